/*
 * Binds the item_action layout, whose root is a LinearLayout, by looking up nine named descendants
 * by id: three ImageViews, four TextViews, a plain View and a FrameLayout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each id in field order and builds an
 * instance only when all nine are found, so every public field is non-null and final. A missing id
 * stops the search at once and is reported in a NullPointerException.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionItemCameraIconImageView;

  @NonNull
  public final ImageView actionItemIconImageView;

  @NonNull
  public final TextView actionItemMemoTextView;

  @NonNull
  public final TextView actionItemNameTextView;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View actionItemPooIconColorView;

  @NonNull
  public final ImageView actionItemPooIconShapeImageView;

  @NonNull
  public final FrameLayout actionItemPooIconView;

  @NonNull
  public final TextView actionItemTimeTextView;

  @NonNull
  public final TextView actionItemValueTextView;

  /**
   * Private, so bind is the only entry point, and each argument it passes has already been
   * null-checked.
   */
  private ItemActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionItemCameraIconImageView, @NonNull ImageView actionItemIconImageView,
      @NonNull TextView actionItemMemoTextView, @NonNull TextView actionItemNameTextView,
      @NonNull View actionItemPooIconColorView, @NonNull ImageView actionItemPooIconShapeImageView,
      @NonNull FrameLayout actionItemPooIconView, @NonNull TextView actionItemTimeTextView,
      @NonNull TextView actionItemValueTextView) {
    this.rootView = rootView;
    this.actionItemCameraIconImageView = actionItemCameraIconImageView;
    this.actionItemIconImageView = actionItemIconImageView;
    this.actionItemMemoTextView = actionItemMemoTextView;
    this.actionItemNameTextView = actionItemNameTextView;
    this.actionItemPooIconColorView = actionItemPooIconColorView;
    this.actionItemPooIconShapeImageView = actionItemPooIconShapeImageView;
    this.actionItemPooIconView = actionItemPooIconView;
    this.actionItemTimeTextView = actionItemTimeTextView;
    this.actionItemValueTextView = actionItemValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row's root is returned detached and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here; the explicit addView
    // that follows runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so breaking out of this labeled block leaves id on the
    // view that was not found. For example, if actionItemPooIconView is absent,
    // actionItemTimeTextView and actionItemValueTextView are not searched and the message names
    // actionItemPooIconView.
    missingId: {
      id = R.id.actionItemCameraIconImageView;
      ImageView actionItemCameraIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemCameraIconImageView == null) {
        break missingId;
      }

      id = R.id.actionItemIconImageView;
      ImageView actionItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemIconImageView == null) {
        break missingId;
      }

      id = R.id.actionItemMemoTextView;
      TextView actionItemMemoTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemMemoTextView == null) {
        break missingId;
      }

      id = R.id.actionItemNameTextView;
      TextView actionItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemNameTextView == null) {
        break missingId;
      }

      id = R.id.actionItemPooIconColorView;
      View actionItemPooIconColorView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemPooIconColorView == null) {
        break missingId;
      }

      id = R.id.actionItemPooIconShapeImageView;
      ImageView actionItemPooIconShapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemPooIconShapeImageView == null) {
        break missingId;
      }

      id = R.id.actionItemPooIconView;
      FrameLayout actionItemPooIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemPooIconView == null) {
        break missingId;
      }

      id = R.id.actionItemTimeTextView;
      TextView actionItemTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemTimeTextView == null) {
        break missingId;
      }

      id = R.id.actionItemValueTextView;
      TextView actionItemValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemValueTextView == null) {
        break missingId;
      }

      // Built only after all nine views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemActionBinding((LinearLayout) rootView, actionItemCameraIconImageView,
          actionItemIconImageView, actionItemMemoTextView, actionItemNameTextView,
          actionItemPooIconColorView, actionItemPooIconShapeImageView, actionItemPooIconView,
          actionItemTimeTextView, actionItemValueTextView);
    }
    // getResourceName turns the saved int id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
