/*
 * Binds the restore layout, whose root is itself a RestoreView, so no child lookup is needed. bind
 * only null-checks and casts the view, and both getRoot() and viewRestore return that same object.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.settings.restore.RestoreView;

public final class FragmentRestoreBinding implements ViewBinding {
  @NonNull
  private final RestoreView rootView;

  @NonNull
  public final RestoreView viewRestore;

  private FragmentRestoreBinding(@NonNull RestoreView rootView,
      @NonNull RestoreView viewRestore) {
    this.rootView = rootView;
    this.viewRestore = viewRestore;
  }

  @Override
  @NonNull
  public RestoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, since bind has no id lookup that would otherwise
    // fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RestoreView throws ClassCastException here; the same reference then
    // fills both constructor arguments.
    RestoreView viewRestore = (RestoreView) rootView;

    return new FragmentRestoreBinding((RestoreView) rootView, viewRestore);
  }
}
