/*
 * Binds the fragment_growth_immunizations layout to typed fields so callers reach its views
 * without repeated lookups. Callers either use one of the inflate overloads, both of which end in
 * bind, or call bind on a root they inflated themselves. bind looks up ten required children by id
 * in a fixed order and builds the object only when every one is present. Otherwise it throws,
 * naming the first id that was missing. The root ConstraintLayout is held twice, as rootView
 * behind getRoot and as fragmentGrowthHeightWeight, so both refer to the same view.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * views that the bind call creating it found.
 */
public final class FragmentGrowthImmunizationsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as fragmentGrowthHeightWeight.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton earlyChildhoodPeriod;

  /**
   * Not filled by an id lookup: bind sets it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout fragmentGrowthHeightWeight;

  @NonNull
  public final FrameLayout growthHeader;

  @NonNull
  public final Space growthImmunizationsHeaderSpacer;

  @NonNull
  public final SegmentedGroup growthImmunizationsPeriodSegmentedGroup;

  @NonNull
  public final ViewPager2 growthImmunizationsTableViewPager;

  @NonNull
  public final RecyclerView growthImmunizationsVerticalHeaderRecyclerView;

  @NonNull
  public final RelativeLayout growthTabBarContainer;

  @NonNull
  public final RadioButton infancyPeriod;

  /**
   * Bound from the id restoring_message, whose spelling differs from this field name, so a rename
   * on either side must also change the lookup in bind.
   */
  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  /**
   * Private, so instances come only from bind, after it has checked each view for null.
   */
  private FragmentGrowthImmunizationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton earlyChildhoodPeriod,
      @NonNull ConstraintLayout fragmentGrowthHeightWeight, @NonNull FrameLayout growthHeader,
      @NonNull Space growthImmunizationsHeaderSpacer,
      @NonNull SegmentedGroup growthImmunizationsPeriodSegmentedGroup,
      @NonNull ViewPager2 growthImmunizationsTableViewPager,
      @NonNull RecyclerView growthImmunizationsVerticalHeaderRecyclerView,
      @NonNull RelativeLayout growthTabBarContainer, @NonNull RadioButton infancyPeriod,
      @NonNull FragmentContainerView restoringMessage, @NonNull FragmentContainerView topMenu) {
    this.rootView = rootView;
    this.earlyChildhoodPeriod = earlyChildhoodPeriod;
    this.fragmentGrowthHeightWeight = fragmentGrowthHeightWeight;
    this.growthHeader = growthHeader;
    this.growthImmunizationsHeaderSpacer = growthImmunizationsHeaderSpacer;
    this.growthImmunizationsPeriodSegmentedGroup = growthImmunizationsPeriodSegmentedGroup;
    this.growthImmunizationsTableViewPager = growthImmunizationsTableViewPager;
    this.growthImmunizationsVerticalHeaderRecyclerView = growthImmunizationsVerticalHeaderRecyclerView;
    this.growthTabBarContainer = growthTabBarContainer;
    this.infancyPeriod = infancyPeriod;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToParent false, so the returned root is detached and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static FragmentGrowthImmunizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthImmunizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_growth_immunizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root is already attached when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as the required ids sit under it.
   * A view with a matching id but another class fails the typed assignment with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static FragmentGrowthImmunizationsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one. For example, with both growthHeader and topMenu missing it reports growthHeader.
      id = R.id.earlyChildhoodPeriod;
      RadioButton earlyChildhoodPeriod = ViewBindings.findChildViewById(rootView, id);
      if (earlyChildhoodPeriod == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after
      // earlyChildhoodPeriod was found. A missing earlyChildhoodPeriod is therefore reported
      // first.
      ConstraintLayout fragmentGrowthHeightWeight = (ConstraintLayout) rootView;

      id = R.id.growthHeader;
      FrameLayout growthHeader = ViewBindings.findChildViewById(rootView, id);
      if (growthHeader == null) {
        break missingId;
      }

      id = R.id.growthImmunizationsHeaderSpacer;
      Space growthImmunizationsHeaderSpacer = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsHeaderSpacer == null) {
        break missingId;
      }

      id = R.id.growthImmunizationsPeriodSegmentedGroup;
      SegmentedGroup growthImmunizationsPeriodSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsPeriodSegmentedGroup == null) {
        break missingId;
      }

      id = R.id.growthImmunizationsTableViewPager;
      ViewPager2 growthImmunizationsTableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsTableViewPager == null) {
        break missingId;
      }

      id = R.id.growthImmunizationsVerticalHeaderRecyclerView;
      RecyclerView growthImmunizationsVerticalHeaderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (growthImmunizationsVerticalHeaderRecyclerView == null) {
        break missingId;
      }

      id = R.id.growthTabBarContainer;
      RelativeLayout growthTabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (growthTabBarContainer == null) {
        break missingId;
      }

      id = R.id.infancyPeriod;
      RadioButton infancyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (infancyPeriod == null) {
        break missingId;
      }

      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      id = R.id.topMenu;
      FragmentContainerView topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. This second cast of rootView repeats the one
      // that already passed above.
      return new FragmentGrowthImmunizationsBinding((ConstraintLayout) rootView,
          earlyChildhoodPeriod, fragmentGrowthHeightWeight, growthHeader,
          growthImmunizationsHeaderSpacer, growthImmunizationsPeriodSegmentedGroup,
          growthImmunizationsTableViewPager, growthImmunizationsVerticalHeaderRecyclerView,
          growthTabBarContainer, infancyPeriod, restoringMessage, topMenu);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
