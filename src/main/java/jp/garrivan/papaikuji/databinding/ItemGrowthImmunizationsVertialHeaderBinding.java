/*
 * Binds an item_growth_immunizations_vertial_header layout, rooted in a ConstraintLayout, to two
 * TextView fields, immunizationNameTextView and vaccineTypeTextView. inflate creates the tree and
 * passes its root to bind. bind finds both children by id and either builds the binding or throws
 * a NullPointerException naming the first missing id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Instances exist only through bind, so both text fields are present whenever a binding is held.
 */
public final class ItemGrowthImmunizationsVertialHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView immunizationNameTextView;

  @NonNull
  public final TextView vaccineTypeTextView;

  private ItemGrowthImmunizationsVertialHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView immunizationNameTextView, @NonNull TextView vaccineTypeTextView) {
    this.rootView = rootView;
    this.immunizationNameTextView = immunizationNameTextView;
    this.vaccineTypeTextView = vaccineTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ItemGrowthImmunizationsVertialHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthImmunizationsVertialHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this header's root, not parent.
    View root = inflater.inflate(R.layout.item_growth_immunizations_vertial_header, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthImmunizationsVertialHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The name view is checked first, so a layout with neither child reports
      // immunizationNameTextView.
      id = R.id.immunizationNameTextView;
      TextView immunizationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (immunizationNameTextView == null) {
        break missingId;
      }

      id = R.id.vaccineTypeTextView;
      TextView vaccineTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (vaccineTypeTextView == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout.
      return new ItemGrowthImmunizationsVertialHeaderBinding((ConstraintLayout) rootView,
          immunizationNameTextView, vaccineTypeTextView);
    }
    // When control arrives here, id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
