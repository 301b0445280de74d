/*
 * Binds the graph detail screen: a header that gets its own nested binding and a
 * StatisticsGraphDetailView, under a RelativeLayout root. inflate builds the layout and calls
 * bind, which finds each required child by id, fails with a NullPointerException naming the first
 * absent one, and otherwise builds the binding.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.statisticsdetail.StatisticsGraphDetailView;

public final class FragmentStatisticsGraphDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the header as a ContentStatisticsDetailHeaderBinding, so its inner views are reached
   * through this object rather than through a plain View.
   */
  @NonNull
  public final ContentStatisticsDetailHeaderBinding topBar;

  @NonNull
  public final StatisticsGraphDetailView viewStatisticsGraphDetail;

  private FragmentStatisticsGraphDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentStatisticsDetailHeaderBinding topBar,
      @NonNull StatisticsGraphDetailView viewStatisticsGraphDetail) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewStatisticsGraphDetail = viewStatisticsGraphDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsGraphDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsGraphDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects;
    // attaching, if asked, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics_graph_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsGraphDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The header view found under topBar is passed to the nested binding's bind and only that
      // result is kept; this happens before the chart view is looked up.
      ContentStatisticsDetailHeaderBinding binding_topBar = ContentStatisticsDetailHeaderBinding.bind(topBar);

      id = R.id.viewStatisticsGraphDetail;
      StatisticsGraphDetailView viewStatisticsGraphDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsGraphDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentStatisticsGraphDetailBinding((RelativeLayout) rootView, binding_topBar,
          viewStatisticsGraphDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
