/*
 * Binds the group status layout, whose root view is itself a GroupStatusView: inflate loads it
 * unattached, adds it to a parent only on request, and bind wraps that root with no child lookups.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.settings.groupstatus.GroupStatusView;

public final class FragmentGroupStatusBinding implements ViewBinding {
  @NonNull
  private final GroupStatusView rootView;

  /**
   * Same object as rootView; both are filled from the root passed to bind.
   */
  @NonNull
  public final GroupStatusView viewGroupStatus;

  private FragmentGroupStatusBinding(@NonNull GroupStatusView rootView,
      @NonNull GroupStatusView viewGroupStatus) {
    this.rootView = rootView;
    this.viewGroupStatus = viewGroupStatus;
  }

  @Override
  @NonNull
  public GroupStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the return value the inflated root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupStatusBinding bind(@NonNull View rootView) {
    // A null root would pass both casts unchanged, so this check stops a binding from holding null
    // views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a GroupStatusView.
    GroupStatusView viewGroupStatus = (GroupStatusView) rootView;
    return new FragmentGroupStatusBinding((GroupStatusView) rootView, viewGroupStatus);
  }
}
