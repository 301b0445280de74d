/*
 * Binds an item_growth_immunizations_event layout, rooted in a ConstraintLayout, to two ImageViews
 * and two TextViews, numbered 1 and 2. inflate builds the tree and forwards its root to bind. bind
 * resolves the four children by id and then either returns the binding or throws, naming the first
 * id it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Built only by bind, so holding an instance means all four numbered views exist.
 */
public final class ItemGrowthImmunizationsEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each numbered field is a separate view with its own id. Nothing here ties ImageView1 to
   * TextView1, so each view is updated through its own field.
   */
  @NonNull
  public final ImageView immunizationActionExistsImageView1;

  @NonNull
  public final ImageView immunizationActionExistsImageView2;

  @NonNull
  public final TextView immunizationCountTextView1;

  @NonNull
  public final TextView immunizationCountTextView2;

  private ItemGrowthImmunizationsEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView immunizationActionExistsImageView1,
      @NonNull ImageView immunizationActionExistsImageView2,
      @NonNull TextView immunizationCountTextView1,
      @NonNull TextView immunizationCountTextView2) {
    this.rootView = rootView;
    this.immunizationActionExistsImageView1 = immunizationActionExistsImageView1;
    this.immunizationActionExistsImageView2 = immunizationActionExistsImageView2;
    this.immunizationCountTextView1 = immunizationCountTextView1;
    this.immunizationCountTextView2 = immunizationCountTextView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attaching.
   */
  @NonNull
  public static ItemGrowthImmunizationsEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthImmunizationsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's own ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_growth_immunizations_event, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthImmunizationsEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The order is both image views first, then both count text views. If
      // immunizationCountTextView1 is absent, the two image lookups pass and the message names
      // immunizationCountTextView1.
      id = R.id.immunizationActionExistsImageView1;
      ImageView immunizationActionExistsImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (immunizationActionExistsImageView1 == null) {
        break missingId;
      }

      id = R.id.immunizationActionExistsImageView2;
      ImageView immunizationActionExistsImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (immunizationActionExistsImageView2 == null) {
        break missingId;
      }

      id = R.id.immunizationCountTextView1;
      TextView immunizationCountTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (immunizationCountTextView1 == null) {
        break missingId;
      }

      id = R.id.immunizationCountTextView2;
      TextView immunizationCountTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (immunizationCountTextView2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemGrowthImmunizationsEventBinding((ConstraintLayout) rootView,
          immunizationActionExistsImageView1, immunizationActionExistsImageView2,
          immunizationCountTextView1, immunizationCountTextView2);
    }
    // id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
