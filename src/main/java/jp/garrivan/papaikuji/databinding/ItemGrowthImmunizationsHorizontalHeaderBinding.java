/*
 * Binds an item_growth_immunizations_horizontal_header layout, rooted in a LinearLayout, to its
 * single ageTextView child. Either inflate overload produces the tree and passes the root to bind.
 * bind then returns the binding, or throws a NullPointerException naming ageTextView if that view
 * is absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * There is only one child lookup, so a failure can only report R.id.ageTextView.
 */
public final class ItemGrowthImmunizationsHorizontalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTextView;

  private ItemGrowthImmunizationsHorizontalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ageTextView) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the header root stays unattached.
   */
  @NonNull
  public static ItemGrowthImmunizationsHorizontalHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthImmunizationsHorizontalHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the header's own LinearLayout root.
    View root = inflater.inflate(R.layout.item_growth_immunizations_horizontal_header, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthImmunizationsHorizontalHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.ageTextView;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout.
      return new ItemGrowthImmunizationsHorizontalHeaderBinding((LinearLayout) rootView,
          ageTextView);
    }
    // getResourceName formats the id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
