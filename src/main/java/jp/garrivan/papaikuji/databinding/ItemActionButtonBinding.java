/*
 * Binds the item_action_button layout: the root LinearLayout and two descendants, an ImageView and
 * a TextView, are found by id and kept in final fields. Both inflate overloads end in bind, which
 * builds the object only if both views exist and otherwise throws a NullPointerException naming
 * the missing id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButtonImageView;

  @NonNull
  public final TextView actionButtonTextView;

  private ItemActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionButtonImageView, @NonNull TextView actionButtonTextView) {
    this.rootView = rootView;
    this.actionButtonImageView = actionButtonImageView;
    this.actionButtonTextView = actionButtonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the failing view; if actionButtonImageView
    // is missing, the text view is never looked up.
    missingId: {
      id = R.id.actionButtonImageView;
      ImageView actionButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonImageView == null) {
        break missingId;
      }

      id = R.id.actionButtonTextView;
      TextView actionButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemActionButtonBinding((LinearLayout) rootView, actionButtonImageView,
          actionButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
