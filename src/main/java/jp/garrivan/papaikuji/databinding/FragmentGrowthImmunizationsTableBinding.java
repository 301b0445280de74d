/*
 * Binds the fragment_growth_immunizations_table layout, whose LinearLayout root holds a header
 * LinearLayout and a RecyclerView. Both inflate overloads end in bind. bind checks the two
 * children in order and throws naming the first missing id. The root is also exposed as
 * fragmentGrowthHeightWeight, the same object getRoot returns.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentGrowthImmunizationsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final LinearLayout fragmentGrowthHeightWeight;

  @NonNull
  public final LinearLayout growthImmunizationsTableHeader;

  @NonNull
  public final RecyclerView growthImmunizationsTableRecyclerView;

  /**
   * Private, so only bind creates instances, once both child lookups have returned non-null.
   */
  private FragmentGrowthImmunizationsTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentGrowthHeightWeight,
      @NonNull LinearLayout growthImmunizationsTableHeader,
      @NonNull RecyclerView growthImmunizationsTableRecyclerView) {
    this.rootView = rootView;
    this.fragmentGrowthHeightWeight = fragmentGrowthHeightWeight;
    this.growthImmunizationsTableHeader = growthImmunizationsTableHeader;
    this.growthImmunizationsTableRecyclerView = growthImmunizationsTableRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthImmunizationsTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthImmunizationsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it while attaching stays a separate
    // step. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_growth_immunizations_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthImmunizationsTableBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before either child
      // lookup runs.
      LinearLayout fragmentGrowthHeightWeight = (LinearLayout) rootView;

      // Checked before the RecyclerView, so if both are missing the message names
      // growthImmunizationsTableHeader.
      id = R.id.growthImmunizationsTableHeader;
      LinearLayout growthImmunizationsTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsTableHeader == null) {
        break missingId;
      }

      id = R.id.growthImmunizationsTableRecyclerView;
      RecyclerView growthImmunizationsTableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsTableRecyclerView == null) {
        break missingId;
      }

      return new FragmentGrowthImmunizationsTableBinding((LinearLayout) rootView,
          fragmentGrowthHeightWeight, growthImmunizationsTableHeader,
          growthImmunizationsTableRecyclerView);
    }
    // id still holds the lookup that came back null, which getResourceName turns into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
