/*
 * Binds a layout whose LinearLayout root holds a restore trigger and an email input, and both are
 * required. bind checks restore_button before restore_email_input, so when both are missing the
 * exception names restore_button.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final EditText restoreEmailInput;

  private ContentRestoreBinding(@NonNull LinearLayout rootView, @NonNull TextView restoreButton,
      @NonNull EditText restoreEmailInput) {
    this.rootView = rootView;
    this.restoreButton = restoreButton;
    this.restoreEmailInput = restoreEmailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRestoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.restore_button;
      // The button is typed as TextView, so any TextView subclass with this id is accepted. A view
      // of an unrelated type makes the implicit cast from the generic lookup throw
      // ClassCastException instead of the missing-view exception.
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restore_email_input;
      EditText restoreEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmailInput == null) {
        break missingId;
      }

      return new ContentRestoreBinding((LinearLayout) rootView, restoreButton, restoreEmailInput);
    }
    // Reached only by a break, when id still holds the id whose lookup returned null.
    // getResourceName gives its full name, for example package:id/restore_email_input, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
