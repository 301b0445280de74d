/*
 * Collects the eight views of the startup screen layout into final fields, so callers reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind; bind can also
 * be called on an existing root. bind resolves each required id in turn and constructs the binding
 * only after all are found; otherwise it throws a NullPointerException that names the missing
 * resource.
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

public final class FragmentStartupBinding implements ViewBinding {
  /**
   * Layout root, available through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startupAgreementTextView;

  @NonNull
  public final Button startupDataLinkageButton;

  @NonNull
  public final ImageView startupIconsImageView;

  @NonNull
  public final Button startupLoginButton;

  @NonNull
  public final TextView startupLoginTextView;

  @NonNull
  public final Button startupRestoreDataButton;

  @NonNull
  public final Button startupStartUsingButton;

  @NonNull
  public final TextView startupStartUsingTextView;

  /**
   * Reached only from bind once every view has been found, so no field of a built binding is null.
   */
  private FragmentStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startupAgreementTextView, @NonNull Button startupDataLinkageButton,
      @NonNull ImageView startupIconsImageView, @NonNull Button startupLoginButton,
      @NonNull TextView startupLoginTextView, @NonNull Button startupRestoreDataButton,
      @NonNull Button startupStartUsingButton, @NonNull TextView startupStartUsingTextView) {
    this.rootView = rootView;
    this.startupAgreementTextView = startupAgreementTextView;
    this.startupDataLinkageButton = startupDataLinkageButton;
    this.startupIconsImageView = startupIconsImageView;
    this.startupLoginButton = startupLoginButton;
    this.startupLoginTextView = startupLoginTextView;
    this.startupRestoreDataButton = startupRestoreDataButton;
    this.startupStartUsingButton = startupStartUsingButton;
    this.startupStartUsingTextView = startupStartUsingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller attaches getRoot() later.
   */
  @NonNull
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself, which bind needs;
    // parent still supplies layout params, and attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_startup, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, which decides the reported id when several views are missing: with
   * both the login button and the restore data button absent, the login button's id is named.
   */
  @NonNull
  public static FragmentStartupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.startup_agreement_text_view;
      TextView startupAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (startupAgreementTextView == null) {
        break missingId;
      }

      id = R.id.startup_data_linkage_button;
      Button startupDataLinkageButton = ViewBindings.findChildViewById(rootView, id);
      if (startupDataLinkageButton == null) {
        break missingId;
      }

      id = R.id.startup_icons_image_view;
      ImageView startupIconsImageView = ViewBindings.findChildViewById(rootView, id);
      if (startupIconsImageView == null) {
        break missingId;
      }

      id = R.id.startup_login_button;
      Button startupLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (startupLoginButton == null) {
        break missingId;
      }

      id = R.id.startup_login_text_view;
      TextView startupLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (startupLoginTextView == null) {
        break missingId;
      }

      id = R.id.startup_restore_data_button;
      Button startupRestoreDataButton = ViewBindings.findChildViewById(rootView, id);
      if (startupRestoreDataButton == null) {
        break missingId;
      }

      id = R.id.startup_start_using_button;
      Button startupStartUsingButton = ViewBindings.findChildViewById(rootView, id);
      if (startupStartUsingButton == null) {
        break missingId;
      }

      id = R.id.startup_start_using_text_view;
      TextView startupStartUsingTextView = ViewBindings.findChildViewById(rootView, id);
      if (startupStartUsingTextView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the tree's root is
      // another type.
      return new FragmentStartupBinding((ConstraintLayout) rootView, startupAgreementTextView,
          startupDataLinkageButton, startupIconsImageView, startupLoginButton, startupLoginTextView,
          startupRestoreDataButton, startupStartUsingButton, startupStartUsingTextView);
    }
    // Converts the int id of the first missing view into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
