/*
 * Wraps the inflated item_immunization layout in a typed holder whose root must be a
 * FlexboxLayout. Both inflate overloads end in bind. Because this layout exposes no child views,
 * bind only checks for null and casts the root.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.garrivan.papaikuji.R;

public final class ItemImmunizationBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private ItemImmunizationBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImmunizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImmunizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_immunization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImmunizationBinding bind(@NonNull View rootView) {
    // This is the only check, since no children are looked up. A root that is not a FlexboxLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemImmunizationBinding((FlexboxLayout) rootView);
  }
}
