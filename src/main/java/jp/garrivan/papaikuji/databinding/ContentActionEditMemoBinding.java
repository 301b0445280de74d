/*
 * Binds the content_action_edit_memo layout, whose only typed child is a memo EditText, and keeps
 * the root as a LinearLayout. inflate builds the view, and bind finds the EditText by id, throwing
 * a NullPointerException with its resource name if it is absent.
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

public final class ContentActionEditMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A required view: bind never returns a binding with this field null.
   */
  @NonNull
  public final EditText actionEditMemoEditText;

  private ContentActionEditMemoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actionEditMemoEditText) {
    this.rootView = rootView;
    this.actionEditMemoEditText = actionEditMemoEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionEditMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActionEditMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_action_edit_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionEditMemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionEditMemoEditText;
      EditText actionEditMemoEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditMemoEditText == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeds. A root that is not a LinearLayout
      // therefore fails with ClassCastException instead of a missing-id error.
      return new ContentActionEditMemoBinding((LinearLayout) rootView, actionEditMemoEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
