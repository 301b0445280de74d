/*
 * Gathers the line chart detail screen's views, a header layout with a title text, a TextView with
 * id detailButton and a StatisticsLineChartDetailView, under a RelativeLayout root. inflate
 * creates the layout and passes its root to bind; bind can also take an existing root. bind looks
 * up each of the four required ids and returns a binding only when all exist; otherwise it throws
 * a NullPointerException naming the missing resource.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.statisticsdetail.StatisticsLineChartDetailView;

public final class FragmentStatisticsLineChartDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final RelativeLayout statisticsDetailHeader;

  @NonNull
  public final TextView statisticsTopBarTitleTextView;

  @NonNull
  public final StatisticsLineChartDetailView viewStatisticsLineChartDetail;

  /**
   * Only bind calls this, with all four views already checked non-null.
   */
  private FragmentStatisticsLineChartDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailButton, @NonNull RelativeLayout statisticsDetailHeader,
      @NonNull TextView statisticsTopBarTitleTextView,
      @NonNull StatisticsLineChartDetailView viewStatisticsLineChartDetail) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.statisticsDetailHeader = statisticsDetailHeader;
    this.statisticsTopBarTitleTextView = statisticsTopBarTitleTextView;
    this.viewStatisticsLineChartDetail = viewStatisticsLineChartDetail;
  }

  /**
   * Returns the same RelativeLayout object that bind received as rootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsLineChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsLineChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the return value at the layout root; parent, if given, only sets
    // layout params until addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics_line_chart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, detailButton first; with both the header and the chart view
   * missing, the header's id is the one named in the exception.
   */
  @NonNull
  public static FragmentStatisticsLineChartDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.statisticsDetailHeader;
      RelativeLayout statisticsDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsDetailHeader == null) {
        break missingId;
      }

      id = R.id.statisticsTopBarTitleTextView;
      TextView statisticsTopBarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTopBarTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewStatisticsLineChartDetail;
      StatisticsLineChartDetailView viewStatisticsLineChartDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsLineChartDetail == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout makes this cast throw ClassCastException.
      return new FragmentStatisticsLineChartDetailBinding((RelativeLayout) rootView, detailButton,
          statisticsDetailHeader, statisticsTopBarTitleTextView, viewStatisticsLineChartDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
