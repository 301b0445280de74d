/*
 * Holds the views of the content_daily_action_timeline layout under a LinearLayout root: an
 * ImageButton, a TextView, a plain View and a RecyclerView, found by ID in bind. The root itself
 * is also exposed as bottomSheetActionEdit, so that field and getRoot return the same object.
 * inflate builds the tree and hands it to bind, which throws with the resource name of the first
 * missing child.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentDailyActionTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns; bind sets it from the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextView dateLabelView;

  @NonNull
  public final View swipeBar;

  @NonNull
  public final RecyclerView timelineRecyclerView;

  private ContentDailyActionTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetActionEdit, @NonNull ImageButton cancelButton,
      @NonNull TextView dateLabelView, @NonNull View swipeBar,
      @NonNull RecyclerView timelineRecyclerView) {
    this.rootView = rootView;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.cancelButton = cancelButton;
    this.dateLabelView = dateLabelView;
    this.swipeBar = swipeBar;
    this.timelineRecyclerView = timelineRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDailyActionTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDailyActionTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_daily_action_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDailyActionTimelineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The root is used as is, with no lookup and no null check; this cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dateLabelView;
      TextView dateLabelView = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelView == null) {
        break missingId;
      }

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      id = R.id.timelineRecyclerView;
      // RecyclerView from androidx; binding supplies only the view, with no adapter or layout
      // manager set.
      RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and bottomSheetActionEdit arguments are
      // the same instance.
      return new ContentDailyActionTimelineBinding((LinearLayout) rootView, bottomSheetActionEdit,
          cancelButton, dateLabelView, swipeBar, timelineRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
