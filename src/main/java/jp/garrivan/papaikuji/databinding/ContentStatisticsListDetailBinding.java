/*
 * Binds the content_statistics_list_detail layout, whose root is itself the action-log ListView,
 * so bind does no child lookup and only casts the view it is given.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;

public final class ContentStatisticsListDetailBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Holds the same ListView object as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final ListView detailStatisticalType2LvActionLog;

  private ContentStatisticsListDetailBinding(@NonNull ListView rootView,
      @NonNull ListView detailStatisticalType2LvActionLog) {
    this.rootView = rootView;
    this.detailStatisticalType2LvActionLog = detailStatisticalType2LvActionLog;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatisticsListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatisticsListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_statistics_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatisticsListDetailBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null view; a
    // view that is not a ListView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView detailStatisticalType2LvActionLog = (ListView) rootView;

    return new ContentStatisticsListDetailBinding((ListView) rootView,
        detailStatisticalType2LvActionLog);
  }
}
