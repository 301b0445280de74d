/*
 * Binds the start-and-end date time layout, a LinearLayout root holding a finish-time area and a
 * finish-time text view. inflate creates the view tree and passes its root to bind. bind looks up
 * both children by ID and either builds the binding or throws, naming the first view it could not
 * find.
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

public final class ContentActionEditStartAndEndDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeFinishActionArea;

  @NonNull
  public final TextView timeFinishActionTextView;

  private ContentActionEditStartAndEndDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeFinishActionArea, @NonNull TextView timeFinishActionTextView) {
    this.rootView = rootView;
    this.timeFinishActionArea = timeFinishActionArea;
    this.timeFinishActionTextView = timeFinishActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditStartAndEndDateTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditStartAndEndDateTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's root, then attaches
    // it manually when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.content_action_edit_start_and_end_date_time, parent,
            false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditStartAndEndDateTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed; timeFinishActionArea is checked first,
    // so it is the one reported when both views are missing.
    missingId: {
      id = R.id.timeFinishActionArea;
      LinearLayout timeFinishActionArea = ViewBindings.findChildViewById(rootView, id);
      if (timeFinishActionArea == null) {
        break missingId;
      }

      id = R.id.timeFinishActionTextView;
      TextView timeFinishActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeFinishActionTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new ContentActionEditStartAndEndDateTimeBinding((LinearLayout) rootView,
          timeFinishActionArea, timeFinishActionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
