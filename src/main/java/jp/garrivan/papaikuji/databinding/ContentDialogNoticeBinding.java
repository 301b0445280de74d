/*
 * Binds the notice dialog layout, a ScrollView root holding an OK button and a text view for the
 * notice body. Both inflate overloads end in bind, which looks up the two children in order and
 * throws if either is missing.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentDialogNoticeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvNoticeContent;

  private ContentDialogNoticeBinding(@NonNull ScrollView rootView, @NonNull Button btnOK,
      @NonNull TextView tvNoticeContent) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvNoticeContent = tvNoticeContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a view with no parent, so the caller must add getRoot() to a container or a dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content_dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDialogNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnOK;
      // The assignment casts the generic lookup result to Button; if the view with this id is of
      // another class, it throws a ClassCastException.
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws.
      return new ContentDialogNoticeBinding((ScrollView) rootView, btnOK, tvNoticeContent);
    }
    // If btnOK is missing, the loop stops before tvNoticeContent is checked, so the message names
    // btnOK only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
