/*
 * Binds the statistics screen's root RelativeLayout and its three required children, a progress
 * bar, a list and a layout holding list progress, so callers use fields instead of id lookups.
 * inflate creates the layout and delegates to bind, which resolves each id and either builds the
 * binding or throws a NullPointerException naming the first view it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final ListView statisticalList;

  @NonNull
  public final LinearLayout statisticalListProgress;

  /**
   * Called only from bind, after all three views are confirmed non-null.
   */
  private FragmentStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbHeaderProgress, @NonNull ListView statisticalList,
      @NonNull LinearLayout statisticalListProgress) {
    this.rootView = rootView;
    this.pbHeaderProgress = pbHeaderProgress;
    this.statisticalList = statisticalList;
    this.statisticalListProgress = statisticalListProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; doing it below with addView lets bind get the layout root
    // instead of parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookup order is pbHeaderProgress, statistical_list, then statistical_list_progress, so if
    // the list and its progress layout are both absent the list's id is reported.
    missingId: {
      id = R.id.pbHeaderProgress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.statistical_list;
      ListView statisticalList = ViewBindings.findChildViewById(rootView, id);
      if (statisticalList == null) {
        break missingId;
      }

      id = R.id.statistical_list_progress;
      LinearLayout statisticalListProgress = ViewBindings.findChildViewById(rootView, id);
      if (statisticalListProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragmentStatisticsBinding((RelativeLayout) rootView, pbHeaderProgress,
          statisticalList, statisticalListProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
