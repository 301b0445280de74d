/*
 * Binds the re-login dialog layout to typed final fields: a ConstraintLayout root holding two
 * annotation texts, two message texts and backup, logout and restore buttons. inflate creates the
 * view tree, optionally adds it to a parent, then delegates to bind. bind resolves the seven
 * children in a fixed order and either builds the binding or throws, naming the first missing id.
 * The private constructor is reached only from bind, so all seven fields are non-null for any
 * instance.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentReLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reLoginAnnotation0TextView;

  @NonNull
  public final TextView reLoginAnnotation1TextView;

  @NonNull
  public final Button reLoginBackupButton;

  @NonNull
  public final Button reLoginLogoutButton;

  @NonNull
  public final TextView reLoginMessage0TextView;

  @NonNull
  public final TextView reLoginMessage1TextView;

  @NonNull
  public final Button reLoginRestoreButton;

  /**
   * Only bind calls this, after each lookup has returned a non-null view; the root is the same
   * view that was given to bind.
   */
  private FragmentReLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reLoginAnnotation0TextView, @NonNull TextView reLoginAnnotation1TextView,
      @NonNull Button reLoginBackupButton, @NonNull Button reLoginLogoutButton,
      @NonNull TextView reLoginMessage0TextView, @NonNull TextView reLoginMessage1TextView,
      @NonNull Button reLoginRestoreButton) {
    this.rootView = rootView;
    this.reLoginAnnotation0TextView = reLoginAnnotation0TextView;
    this.reLoginAnnotation1TextView = reLoginAnnotation1TextView;
    this.reLoginBackupButton = reLoginBackupButton;
    this.reLoginLogoutButton = reLoginLogoutButton;
    this.reLoginMessage0TextView = reLoginMessage0TextView;
    this.reLoginMessage1TextView = reLoginMessage1TextView;
    this.reLoginRestoreButton = reLoginRestoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // what bind needs. parent only supplies layout parameters, and when attachToParent is true it
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_re_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order: annotations, then buttons, then messages. That order
      // decides which id the exception reports when several views are missing.
      id = R.id.re_login_annotation_0_text_view;
      TextView reLoginAnnotation0TextView = ViewBindings.findChildViewById(rootView, id);
      if (reLoginAnnotation0TextView == null) {
        break missingId;
      }

      id = R.id.re_login_annotation_1_text_view;
      TextView reLoginAnnotation1TextView = ViewBindings.findChildViewById(rootView, id);
      if (reLoginAnnotation1TextView == null) {
        break missingId;
      }

      id = R.id.re_login_backup_button;
      Button reLoginBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (reLoginBackupButton == null) {
        break missingId;
      }

      id = R.id.re_login_logout_button;
      Button reLoginLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (reLoginLogoutButton == null) {
        break missingId;
      }

      id = R.id.re_login_message_0_text_view;
      TextView reLoginMessage0TextView = ViewBindings.findChildViewById(rootView, id);
      if (reLoginMessage0TextView == null) {
        break missingId;
      }

      id = R.id.re_login_message_1_text_view;
      TextView reLoginMessage1TextView = ViewBindings.findChildViewById(rootView, id);
      if (reLoginMessage1TextView == null) {
        break missingId;
      }

      id = R.id.re_login_restore_button;
      Button reLoginRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (reLoginRestoreButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentReLoginDialogBinding((ConstraintLayout) rootView,
          reLoginAnnotation0TextView, reLoginAnnotation1TextView, reLoginBackupButton,
          reLoginLogoutButton, reLoginMessage0TextView, reLoginMessage1TextView,
          reLoginRestoreButton);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. For
    // example, the name ends in id/re_login_logout_button when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
