/*
 * Binds the growth diary photo layout, whose root is a ConstraintLayout, to typed view fields.
 * inflate loads the layout unattached, optionally adds it to a parent, then calls bind. bind casts
 * the root first, then looks up the photo list, the tab bar container, two fragment containers and
 * the top menu container in that order. All found yields a binding built through the private
 * constructor; the first one missing stops the search with a NullPointerException naming its id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class FragmentGrowthDiaryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself under a second name, cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout fragmentGrowthHeightWeight;

  @NonNull
  public final RecyclerView growthDiaryPhotoRecyclerView;

  @NonNull
  public final RelativeLayout growthTabBarContainer;

  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  /**
   * Looked up by its own id, separately from topMenu; bind does not check how the two are nested.
   */
  @NonNull
  public final FrameLayout topMenuContainer;

  private FragmentGrowthDiaryPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentGrowthHeightWeight,
      @NonNull RecyclerView growthDiaryPhotoRecyclerView,
      @NonNull RelativeLayout growthTabBarContainer,
      @NonNull FragmentContainerView restoringMessage,
      @NonNull FragmentContainerView topMenu,
      @NonNull FrameLayout topMenuContainer) {
    this.rootView = rootView;
    this.fragmentGrowthHeightWeight = fragmentGrowthHeightWeight;
    this.growthDiaryPhotoRecyclerView = growthDiaryPhotoRecyclerView;
    this.growthTabBarContainer = growthTabBarContainer;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
    this.topMenuContainer = topMenuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthDiaryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthDiaryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the return value the inflated root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_growth_diary_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthDiaryPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing; for
    // example a layout without growthTabBarContainer or topMenu reports growthTabBarContainer.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id error.
      ConstraintLayout fragmentGrowthHeightWeight = (ConstraintLayout) rootView;

      id = R.id.growthDiaryPhotoRecyclerView;
      RecyclerView growthDiaryPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (growthDiaryPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.growthTabBarContainer;
      RelativeLayout growthTabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (growthTabBarContainer == null) {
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

      id = R.id.topMenuContainer;
      FrameLayout topMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (topMenuContainer == null) {
        break missingId;
      }

      return new FragmentGrowthDiaryPhotoBinding((ConstraintLayout) rootView,
          fragmentGrowthHeightWeight, growthDiaryPhotoRecyclerView, growthTabBarContainer,
          restoringMessage, topMenu, topMenuContainer);
    }
    // Turns the failed int id into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
