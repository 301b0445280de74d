/*
 * Holds typed references to the views of the content_action_edit_height_weight layout: two
 * EditText fields, a nested top-bar binding, and the LinearLayout root, which is also exposed as
 * bottomSheetActionEdit. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the holder, or throws a NullPointerException naming the first id it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentActionEditHeightWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  @NonNull
  public final EditText heightTextView;

  /**
   * The included sub-layout is held as its own binding, built by passing the found view to
   * ContentActionEditTopBarBinding.bind, not as a raw View.
   */
  @NonNull
  public final ContentActionEditTopBarBinding topBar;

  @NonNull
  public final EditText weightTextView;

  private ContentActionEditHeightWeightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetActionEdit, @NonNull EditText heightTextView,
      @NonNull ContentActionEditTopBarBinding topBar, @NonNull EditText weightTextView) {
    this.rootView = rootView;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.heightTextView = heightTextView;
    this.topBar = topBar;
    this.weightTextView = weightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditHeightWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditHeightWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params while
    // bind still receives the new root itself. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.content_action_edit_height_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditHeightWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.heightTextView;
      EditText heightTextView = ViewBindings.findChildViewById(rootView, id);
      if (heightTextView == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

      id = R.id.weightTextView;
      EditText weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      return new ContentActionEditHeightWeightBinding((LinearLayout) rootView,
          bottomSheetActionEdit, heightTextView, binding_topBar, weightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
