/*
 * Binds the content_statistics_line_chart_detail layout: start and end period labels, an image
 * view and a RelativeLayout chart container under a RelativeLayout root. Either inflate overload
 * goes through bind. bind requires all four children and fails fast with the resource name of the
 * first one that is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentStatisticsLineChartDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailStatisticalType3EndPeriod;

  @NonNull
  public final RelativeLayout detailStatisticalType3FlChart;

  @NonNull
  public final ImageView detailStatisticalType3IvChart;

  @NonNull
  public final TextView detailStatisticalType3StartPeriod;

  private ContentStatisticsLineChartDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailStatisticalType3EndPeriod,
      @NonNull RelativeLayout detailStatisticalType3FlChart,
      @NonNull ImageView detailStatisticalType3IvChart,
      @NonNull TextView detailStatisticalType3StartPeriod) {
    this.rootView = rootView;
    this.detailStatisticalType3EndPeriod = detailStatisticalType3EndPeriod;
    this.detailStatisticalType3FlChart = detailStatisticalType3FlChart;
    this.detailStatisticalType3IvChart = detailStatisticalType3IvChart;
    this.detailStatisticalType3StartPeriod = detailStatisticalType3StartPeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatisticsLineChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatisticsLineChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the addView call below attaches the view,
    // so passing attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.content_statistics_line_chart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatisticsLineChartDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so when a check breaks out the message
    // names that view. For example, if the image view is missing, the first two lookups succeed,
    // the third breaks with id equal to R.id.detailStatisticalType3_ivChart, and the message ends
    // in id/detailStatisticalType3_ivChart.
    missingId: {
      id = R.id.detailStatisticalType3_endPeriod;
      TextView detailStatisticalType3EndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType3EndPeriod == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType3_flChart;
      // This view is typed as RelativeLayout; a view of another class under this ID fails at this
      // assignment with ClassCastException instead of reaching the missing-view message.
      RelativeLayout detailStatisticalType3FlChart = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType3FlChart == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType3_ivChart;
      ImageView detailStatisticalType3IvChart = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType3IvChart == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType3_startPeriod;
      TextView detailStatisticalType3StartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType3StartPeriod == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root cast requires the layout's root
      // to be a RelativeLayout.
      return new ContentStatisticsLineChartDetailBinding((RelativeLayout) rootView,
          detailStatisticalType3EndPeriod, detailStatisticalType3FlChart, detailStatisticalType3IvChart,
          detailStatisticalType3StartPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
