/*
 * Binds the group layout, whose root is itself a GroupView, so bind does no child lookups: it
 * checks the root for null, casts it, and wraps it.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.settings.group.GroupView;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final GroupView rootView;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final GroupView viewGroup;

  private FragmentGroupBinding(@NonNull GroupView rootView, @NonNull GroupView viewGroup) {
    this.rootView = rootView;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public GroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what prevents a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a GroupView.
    GroupView viewGroup = (GroupView) rootView;
    return new FragmentGroupBinding((GroupView) rootView, viewGroup);
  }
}
