/*
 * Binds the restore-data screen to ten typed final fields. Its ConstraintLayout root holds a back
 * button group (image, text and its own layout), a login button with two texts, and a restore
 * button with three texts. inflate builds the tree from the layout resource, optionally attaches
 * it, and always returns through bind. bind walks the ten ids one by one and breaks out of the
 * labelled block at the first null, so the shared id variable names the missing view in the
 * exception. If all ten resolve, it calls the private constructor, so every field on a binding is
 * non-null.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentRestoreDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView restoreDataBackButtonImageView;

  @NonNull
  public final ConstraintLayout restoreDataBackButtonLayout;

  @NonNull
  public final TextView restoreDataBackButtonTextView;

  @NonNull
  public final Button restoreDataLoginButton;

  @NonNull
  public final TextView restoreDataLoginExplanationTextView;

  @NonNull
  public final TextView restoreDataLoginTextView;

  @NonNull
  public final Button restoreDataRestoreButton;

  @NonNull
  public final TextView restoreDataRestoreExplanation0TextView;

  @NonNull
  public final TextView restoreDataRestoreExplanation1TextView;

  @NonNull
  public final TextView restoreDataRestoreTextView;

  /**
   * Private and called only from bind with views that passed the null checks. Many parameters
   * share the TextView type, so a swapped argument in that call would still compile but would
   * store the wrong view in a field.
   */
  private FragmentRestoreDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView restoreDataBackButtonImageView,
      @NonNull ConstraintLayout restoreDataBackButtonLayout,
      @NonNull TextView restoreDataBackButtonTextView, @NonNull Button restoreDataLoginButton,
      @NonNull TextView restoreDataLoginExplanationTextView,
      @NonNull TextView restoreDataLoginTextView, @NonNull Button restoreDataRestoreButton,
      @NonNull TextView restoreDataRestoreExplanation0TextView,
      @NonNull TextView restoreDataRestoreExplanation1TextView,
      @NonNull TextView restoreDataRestoreTextView) {
    this.rootView = rootView;
    this.restoreDataBackButtonImageView = restoreDataBackButtonImageView;
    this.restoreDataBackButtonLayout = restoreDataBackButtonLayout;
    this.restoreDataBackButtonTextView = restoreDataBackButtonTextView;
    this.restoreDataLoginButton = restoreDataLoginButton;
    this.restoreDataLoginExplanationTextView = restoreDataLoginExplanationTextView;
    this.restoreDataLoginTextView = restoreDataLoginTextView;
    this.restoreDataRestoreButton = restoreDataRestoreButton;
    this.restoreDataRestoreExplanation0TextView = restoreDataRestoreExplanation0TextView;
    this.restoreDataRestoreExplanation1TextView = restoreDataRestoreExplanation1TextView;
    this.restoreDataRestoreTextView = restoreDataRestoreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, which leaves the caller to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the returned view is the layout root. An attach, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restore_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches the views below rootView. The id variable is overwritten before every
      // lookup, so a break leaves the id that failed behind.
      id = R.id.restore_data_back_button_image_view;
      ImageView restoreDataBackButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataBackButtonImageView == null) {
        break missingId;
      }

      // The back button layout is looked up separately from its image and text, so each of the
      // three ids must exist under the root on its own.
      id = R.id.restore_data_back_button_layout;
      ConstraintLayout restoreDataBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.restore_data_back_button_text_view;
      TextView restoreDataBackButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataBackButtonTextView == null) {
        break missingId;
      }

      id = R.id.restore_data_login_button;
      Button restoreDataLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataLoginButton == null) {
        break missingId;
      }

      id = R.id.restore_data_login_explanation_text_view;
      TextView restoreDataLoginExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataLoginExplanationTextView == null) {
        break missingId;
      }

      id = R.id.restore_data_login_text_view;
      TextView restoreDataLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataLoginTextView == null) {
        break missingId;
      }

      id = R.id.restore_data_restore_button;
      Button restoreDataRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataRestoreButton == null) {
        break missingId;
      }

      id = R.id.restore_data_restore_explanation_0_text_view;
      TextView restoreDataRestoreExplanation0TextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataRestoreExplanation0TextView == null) {
        break missingId;
      }

      id = R.id.restore_data_restore_explanation_1_text_view;
      TextView restoreDataRestoreExplanation1TextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataRestoreExplanation1TextView == null) {
        break missingId;
      }

      id = R.id.restore_data_restore_text_view;
      TextView restoreDataRestoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDataRestoreTextView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // even after all ten lookups succeed.
      return new FragmentRestoreDataBinding((ConstraintLayout) rootView,
          restoreDataBackButtonImageView, restoreDataBackButtonLayout, restoreDataBackButtonTextView,
          restoreDataLoginButton, restoreDataLoginExplanationTextView, restoreDataLoginTextView,
          restoreDataRestoreButton, restoreDataRestoreExplanation0TextView,
          restoreDataRestoreExplanation1TextView, restoreDataRestoreTextView);
    }
    // For example, if the login button and the restore button are both missing, the message names
    // restore_data_login_button because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
