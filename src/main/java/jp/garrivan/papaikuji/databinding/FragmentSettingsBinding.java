/*
 * Binds the settings layout: a ConstraintLayout root holding a FragmentContainerView for the
 * restoring message, a FrameLayout top menu container and a SettingsView. inflate creates and
 * optionally attaches the tree and then calls bind. bind finds the three children in order and
 * throws, naming the first missing id. Instances exist only through bind, so all three fields are
 * non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.settings.SettingsView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only stores this container view; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FrameLayout topMenuContainer;

  @NonNull
  public final SettingsView viewSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView restoringMessage, @NonNull FrameLayout topMenuContainer,
      @NonNull SettingsView viewSettings) {
    this.rootView = rootView;
    this.restoringMessage = restoringMessage;
    this.topMenuContainer = topMenuContainer;
    this.viewSettings = viewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root. An attach, if
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      id = R.id.topMenuContainer;
      FrameLayout topMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (topMenuContainer == null) {
        break missingId;
      }

      id = R.id.viewSettings;
      // The lookup result is assigned to a SettingsView, so the view with this id must be that
      // class or a subclass, or the assignment throws ClassCastException.
      SettingsView viewSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSettings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, restoringMessage,
          topMenuContainer, viewSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
