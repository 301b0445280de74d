/*
 * Binds the start date time layout: a LinearLayout root with a label text view and a text view for
 * the start time. bind is the one place that resolves the two children by ID. Both inflate
 * overloads end in bind, so a binding returned by any factory has both fields non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditStartDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeStartActionLabelTextView;

  @NonNull
  public final TextView timeStartActionTextView;

  private ContentActionEditStartDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeStartActionLabelTextView, @NonNull TextView timeStartActionTextView) {
    this.rootView = rootView;
    this.timeStartActionLabelTextView = timeStartActionLabelTextView;
    this.timeStartActionTextView = timeStartActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditStartDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is built without a container's layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditStartDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; attaching happens below only
    // when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.content_action_edit_start_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditStartDateTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On a failed lookup the break skips the return, and the code after the block reports id,
    // which by then holds the failing ID.
    missingId: {
      id = R.id.timeStartActionLabelTextView;
      TextView timeStartActionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStartActionLabelTextView == null) {
        break missingId;
      }

      id = R.id.timeStartActionTextView;
      TextView timeStartActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStartActionTextView == null) {
        break missingId;
      }

      return new ContentActionEditStartDateTimeBinding((LinearLayout) rootView,
          timeStartActionLabelTextView, timeStartActionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
