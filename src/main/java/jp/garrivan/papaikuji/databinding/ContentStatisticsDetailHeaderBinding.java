/*
 * Wraps the content_statistics_detail_header layout and gives typed access to its title text, its
 * image-list button and its RelativeLayout root. Both inflate overloads end in bind, which looks
 * up each required child and either builds the binding or throws naming the first ID it could not
 * find.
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

public final class ContentStatisticsDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the layout; bind also stores this same view in statisticsDetailHeader, so both fields
   * refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imageListButton;

  @NonNull
  public final RelativeLayout statisticsDetailHeader;

  @NonNull
  public final TextView statisticsTopBarTitleTextView;

  private ContentStatisticsDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imageListButton, @NonNull RelativeLayout statisticsDetailHeader,
      @NonNull TextView statisticsTopBarTitleTextView) {
    this.rootView = rootView;
    this.imageListButton = imageListButton;
    this.statisticsDetailHeader = statisticsDetailHeader;
    this.statisticsTopBarTitleTextView = statisticsTopBarTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatisticsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatisticsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_statistics_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatisticsDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the ID of the first
    // missing view for the message below; for example, a missing title text reports an ID ending
    // in id/statisticsTopBarTitleTextView.
    missingId: {
      id = R.id.imageListButton;
      TextView imageListButton = ViewBindings.findChildViewById(rootView, id);
      if (imageListButton == null) {
        break missingId;
      }

      // The header field is the root itself rather than a child, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout statisticsDetailHeader = (RelativeLayout) rootView;

      id = R.id.statisticsTopBarTitleTextView;
      TextView statisticsTopBarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTopBarTitleTextView == null) {
        break missingId;
      }

      return new ContentStatisticsDetailHeaderBinding((RelativeLayout) rootView,
          imageListButton, statisticsDetailHeader, statisticsTopBarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
