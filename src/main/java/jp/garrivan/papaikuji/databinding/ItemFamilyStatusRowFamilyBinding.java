/*
 * Binds an item_family_status_row_family layout, whose root is a LinearLayout, to typed fields for
 * a divider View and a name TextView. inflate creates the view tree and passes its root to bind.
 * bind resolves both children by id and returns a binding, or throws a NullPointerException
 * carrying the resource name of the first id it could not find.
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
 * This holder is immutable. Its private constructor is reached only from bind, after both lookups
 * succeed.
 */
public final class ItemFamilyStatusRowFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so any view class with this id satisfies bind's lookup.
   */
  @NonNull
  public final View itemFamilyStatusFamilyDivider;

  @NonNull
  public final TextView itemFamilyStatusFamilyName;

  private ItemFamilyStatusRowFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull View itemFamilyStatusFamilyDivider, @NonNull TextView itemFamilyStatusFamilyName) {
    this.rootView = rootView;
    this.itemFamilyStatusFamilyDivider = itemFamilyStatusFamilyDivider;
    this.itemFamilyStatusFamilyName = itemFamilyStatusFamilyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyStatusRowFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyStatusRowFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the row's own root and not parent, even when
    // parent is given. Here parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_family_status_row_family, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyStatusRowFamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The divider is looked up first, so a layout missing both children reports the divider's
      // id.
      id = R.id.item_family_status_family_divider;
      View itemFamilyStatusFamilyDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyStatusFamilyDivider == null) {
        break missingId;
      }

      id = R.id.item_family_status_family_name;
      TextView itemFamilyStatusFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyStatusFamilyName == null) {
        break missingId;
      }

      // This cast assumes the row's root is a LinearLayout.
      return new ItemFamilyStatusRowFamilyBinding((LinearLayout) rootView,
          itemFamilyStatusFamilyDivider, itemFamilyStatusFamilyName);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
