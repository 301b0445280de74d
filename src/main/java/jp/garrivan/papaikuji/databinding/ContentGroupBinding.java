/*
 * Binds the family-sync intro layout: a LinearLayout root with three text views and a start
 * button. Callers get an instance from one of the inflate overloads or from bind on an existing
 * view. bind checks the four children in field order and stops at the first one it cannot find.
 * The cast of the root to LinearLayout is the last step, done only after every child has been
 * found.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView syncWithFamilyDesc;

  @NonNull
  public final TextView syncWithFamilyFAQ;

  @NonNull
  public final TextView syncWithFamilyNotice;

  @NonNull
  public final Button syncWithFamilyStartButton;

  private ContentGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView syncWithFamilyDesc,
      @NonNull TextView syncWithFamilyFAQ, @NonNull TextView syncWithFamilyNotice,
      @NonNull Button syncWithFamilyStartButton) {
    this.rootView = rootView;
    this.syncWithFamilyDesc = syncWithFamilyDesc;
    this.syncWithFamilyFAQ = syncWithFamilyFAQ;
    this.syncWithFamilyNotice = syncWithFamilyNotice;
    this.syncWithFamilyStartButton = syncWithFamilyStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view. Layout params that depend on a container are not computed,
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the attachToParent check below
    // decides that. It relies on parent being non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.sync_with_family_desc;
      TextView syncWithFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (syncWithFamilyDesc == null) {
        break missingId;
      }

      // The FAQ text view is required like the others. A layout variant without it makes bind
      // throw rather than leave the field null.
      id = R.id.sync_with_family_FAQ;
      TextView syncWithFamilyFAQ = ViewBindings.findChildViewById(rootView, id);
      if (syncWithFamilyFAQ == null) {
        break missingId;
      }

      id = R.id.sync_with_family_notice;
      TextView syncWithFamilyNotice = ViewBindings.findChildViewById(rootView, id);
      if (syncWithFamilyNotice == null) {
        break missingId;
      }

      id = R.id.sync_with_family_start_button;
      // The lookup is generic, so the Button type is checked only at this assignment. A view of
      // another class under this id throws a ClassCastException.
      Button syncWithFamilyStartButton = ViewBindings.findChildViewById(rootView, id);
      if (syncWithFamilyStartButton == null) {
        break missingId;
      }

      // Every child has been found by now, so each @NonNull field gets a real view. The root still
      // has to be a LinearLayout for the cast to succeed.
      return new ContentGroupBinding((LinearLayout) rootView, syncWithFamilyDesc, syncWithFamilyFAQ,
          syncWithFamilyNotice, syncWithFamilyStartButton);
    }
    // id was last set just before the failed check. If syncWithFamilyNotice were missing, the
    // message would name R.id.sync_with_family_notice, even though the two children before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
