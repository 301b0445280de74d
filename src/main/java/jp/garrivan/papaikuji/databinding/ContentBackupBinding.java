/*
 * Holds typed references to the views of the content_backup layout: a LinearLayout root, a
 * TextView and an EditText. Either inflate overload builds the view tree and hands it to bind, and
 * bind can also take a tree inflated elsewhere. bind finds each child by ID in field order and
 * throws with the resource name of the first missing one, so a returned object has every field
 * set.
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

public final class ContentBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupButton;

  @NonNull
  public final EditText backupEmailInput;

  private ContentBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView backupButton,
      @NonNull EditText backupEmailInput) {
    this.rootView = rootView;
    this.backupButton = backupButton;
    this.backupEmailInput = backupEmailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the parent only supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.backup_button;
      TextView backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_email_input;
      EditText backupEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (backupEmailInput == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ContentBackupBinding((LinearLayout) rootView, backupButton, backupEmailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
