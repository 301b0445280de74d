/*
 * Gives typed access to the content_action_edit_milk layout: a TextView for the milk value, a
 * nested top-bar binding, and the LinearLayout root, which is also exposed as
 * bottomSheetActionEdit. bind casts the root and finds the TextView and the top-bar view by id. It
 * wraps the top-bar view with ContentActionEditTopBarBinding.bind and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ContentActionEditMilkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetActionEdit;

  /**
   * Looked up before topBar, so its absence is the one reported even if topBar is also missing.
   */
  @NonNull
  public final TextView milkValueTextView;

  @NonNull
  public final ContentActionEditTopBarBinding topBar;

  private ContentActionEditMilkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetActionEdit, @NonNull TextView milkValueTextView,
      @NonNull ContentActionEditTopBarBinding topBar) {
    this.rootView = rootView;
    this.bottomSheetActionEdit = bottomSheetActionEdit;
    this.milkValueTextView = milkValueTextView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditMilkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditMilkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent-derived layout params apply but leaves
    // adding the view to the branch below. That way bind always gets the inflated root.
    View root = inflater.inflate(R.layout.content_action_edit_milk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditMilkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of another type fails with ClassCastException before
      // any id is checked.
      LinearLayout bottomSheetActionEdit = (LinearLayout) rootView;

      id = R.id.milkValueTextView;
      TextView milkValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (milkValueTextView == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ContentActionEditTopBarBinding binding_topBar = ContentActionEditTopBarBinding.bind(topBar);

      return new ContentActionEditMilkBinding((LinearLayout) rootView, bottomSheetActionEdit,
          milkValueTextView, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
