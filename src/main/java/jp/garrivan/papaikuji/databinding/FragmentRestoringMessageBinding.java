/*
 * Binds the restoring-message layout, a ConstraintLayout root with a single required child,
 * messageLayout. inflate builds and optionally attaches the tree, then calls bind. bind checks for
 * that one child and either constructs the binding or throws, naming the child's id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentRestoringMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageLayout;

  /**
   * Only bind calls this, and only after messageLayout was found, so both fields are non-null.
   */
  private FragmentRestoringMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageLayout) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoringMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoringMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root, not the parent, is returned. When attachToParent is true,
    // a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.fragment_restoring_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoringMessageBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; the missing-view case is handled inline with
    // the same message format as the other bindings.
    int id = R.id.message_layout;
    ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
    if (messageLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentRestoringMessageBinding((ConstraintLayout) rootView, messageLayout);
  }
}
