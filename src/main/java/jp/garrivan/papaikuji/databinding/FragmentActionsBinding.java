/*
 * Holds typed references to the views of the fragment_actions layout so callers can reach each
 * child without their own lookups. Callers get an instance either from inflate, which builds
 * R.layout.fragment_actions and hands its root to bind, or from bind directly on a root they
 * already have. bind looks up all 31 child IDs in a fixed order. It stops at the first ID not
 * found and throws, and otherwise passes every view to the private constructor. The resulting
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.actions.VerticalSwipeableLayout;

public final class FragmentActionsBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed through getRoot, which returns it as a
   * CoordinatorLayout rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is assigned once in the constructor. When built through bind, each is
   * non-null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout actionButtonsPageControl;

  @NonNull
  public final VerticalSwipeableLayout actionButtonsSwipeableLayout;

  @NonNull
  public final ViewPager2 actionButtonsViewPager;

  @NonNull
  public final TextView actionNotRegisteredTextView;

  @NonNull
  public final LinearLayout actionsBreastMilkLeftTimeContainer;

  @NonNull
  public final TextView actionsBreastMilkLeftTimeTextView;

  @NonNull
  public final TextView actionsBreastMilkRightTimeTextView;

  @NonNull
  public final TextView actionsCurrentDateTextView;

  @NonNull
  public final ImageButton actionsDateBackButton;

  @NonNull
  public final ImageButton actionsDateNextButton;

  @NonNull
  public final FrameLayout actionsMilkSummary;

  @NonNull
  public final View actionsMilkSummaryBadge;

  @NonNull
  public final TextView actionsMilkSummaryCount;

  @NonNull
  public final TextView actionsMilkSummaryTime;

  @NonNull
  public final LinearLayout actionsPissSummary;

  @NonNull
  public final TextView actionsPissSummaryCount;

  @NonNull
  public final TextView actionsPissSummaryTime;

  @NonNull
  public final FrameLayout actionsPooSummary;

  @NonNull
  public final View actionsPooSummaryBadge;

  @NonNull
  public final TextView actionsPooSummaryCount;

  @NonNull
  public final TextView actionsPooSummaryTime;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  @NonNull
  public final LinearLayout actionsSleepSummary;

  @NonNull
  public final TextView actionsSleepSummaryCount;

  @NonNull
  public final ImageView actionsSleepSummaryImage;

  @NonNull
  public final TextView actionsSleepSummaryTime;

  @NonNull
  public final SwipeRefreshLayout actionsSwipeRefresh;

  @NonNull
  public final ImageButton cryAnalysisButton;

  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  @NonNull
  public final ImageButton videoLinkButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself does no checks and stores each view in the matching field.
   */
  private FragmentActionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionButtonsPageControl,
      @NonNull VerticalSwipeableLayout actionButtonsSwipeableLayout,
      @NonNull ViewPager2 actionButtonsViewPager, @NonNull TextView actionNotRegisteredTextView,
      @NonNull LinearLayout actionsBreastMilkLeftTimeContainer,
      @NonNull TextView actionsBreastMilkLeftTimeTextView,
      @NonNull TextView actionsBreastMilkRightTimeTextView,
      @NonNull TextView actionsCurrentDateTextView, @NonNull ImageButton actionsDateBackButton,
      @NonNull ImageButton actionsDateNextButton, @NonNull FrameLayout actionsMilkSummary,
      @NonNull View actionsMilkSummaryBadge, @NonNull TextView actionsMilkSummaryCount,
      @NonNull TextView actionsMilkSummaryTime, @NonNull LinearLayout actionsPissSummary,
      @NonNull TextView actionsPissSummaryCount, @NonNull TextView actionsPissSummaryTime,
      @NonNull FrameLayout actionsPooSummary, @NonNull View actionsPooSummaryBadge,
      @NonNull TextView actionsPooSummaryCount, @NonNull TextView actionsPooSummaryTime,
      @NonNull RecyclerView actionsRecyclerView, @NonNull LinearLayout actionsSleepSummary,
      @NonNull TextView actionsSleepSummaryCount, @NonNull ImageView actionsSleepSummaryImage,
      @NonNull TextView actionsSleepSummaryTime,
      @NonNull SwipeRefreshLayout actionsSwipeRefresh, @NonNull ImageButton cryAnalysisButton,
      @NonNull FragmentContainerView restoringMessage, @NonNull FragmentContainerView topMenu,
      @NonNull ImageButton videoLinkButton) {
    this.rootView = rootView;
    this.actionButtonsPageControl = actionButtonsPageControl;
    this.actionButtonsSwipeableLayout = actionButtonsSwipeableLayout;
    this.actionButtonsViewPager = actionButtonsViewPager;
    this.actionNotRegisteredTextView = actionNotRegisteredTextView;
    this.actionsBreastMilkLeftTimeContainer = actionsBreastMilkLeftTimeContainer;
    this.actionsBreastMilkLeftTimeTextView = actionsBreastMilkLeftTimeTextView;
    this.actionsBreastMilkRightTimeTextView = actionsBreastMilkRightTimeTextView;
    this.actionsCurrentDateTextView = actionsCurrentDateTextView;
    this.actionsDateBackButton = actionsDateBackButton;
    this.actionsDateNextButton = actionsDateNextButton;
    this.actionsMilkSummary = actionsMilkSummary;
    this.actionsMilkSummaryBadge = actionsMilkSummaryBadge;
    this.actionsMilkSummaryCount = actionsMilkSummaryCount;
    this.actionsMilkSummaryTime = actionsMilkSummaryTime;
    this.actionsPissSummary = actionsPissSummary;
    this.actionsPissSummaryCount = actionsPissSummaryCount;
    this.actionsPissSummaryTime = actionsPissSummaryTime;
    this.actionsPooSummary = actionsPooSummary;
    this.actionsPooSummaryBadge = actionsPooSummaryBadge;
    this.actionsPooSummaryCount = actionsPooSummaryCount;
    this.actionsPooSummaryTime = actionsPooSummaryTime;
    this.actionsRecyclerView = actionsRecyclerView;
    this.actionsSleepSummary = actionsSleepSummary;
    this.actionsSleepSummaryCount = actionsSleepSummaryCount;
    this.actionsSleepSummaryImage = actionsSleepSummaryImage;
    this.actionsSleepSummaryTime = actionsSleepSummaryTime;
    this.actionsSwipeRefresh = actionsSwipeRefresh;
    this.cryAnalysisButton = cryAnalysisButton;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
    this.videoLinkButton = videoLinkButton;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. With no parent the inflater has nothing to build layout
   * parameters for the root from, and nothing is attached.
   */
  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true, a null parent
   * makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. A non-null parent still supplies layout parameters for the root, and attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_actions, parent, false);
    // addView with no index appends, so the root becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree whose top must be the CoordinatorLayout of
   * fragment_actions. Every one of its children is found by ID and must be present, so a layout
   * variant that drops any of these views fails here instead of later at use.
   */
  @NonNull
  public static FragmentActionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    // Labeled block: a break skips the constructor call below and falls through to the error path,
    // with no flag or nested ifs needed.
    missingId: {
      // Lookups run in alphabetical order of field name. When several views are missing, the error
      // names the first in that order; for example, actionButtonsPageControl is reported before
      // topMenu.
      id = R.id.actionButtonsPageControl;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // with this ID but of another class throws ClassCastException here rather than breaking out
      // of the block.
      LinearLayout actionButtonsPageControl = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsPageControl == null) {
        break missingId;
      }

      id = R.id.actionButtonsSwipeableLayout;
      // The expected type is the app's own VerticalSwipeableLayout, so the view with this ID must
      // be that class or a subclass.
      VerticalSwipeableLayout actionButtonsSwipeableLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsSwipeableLayout == null) {
        break missingId;
      }

      id = R.id.actionButtonsViewPager;
      ViewPager2 actionButtonsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsViewPager == null) {
        break missingId;
      }

      id = R.id.actionNotRegisteredTextView;
      TextView actionNotRegisteredTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNotRegisteredTextView == null) {
        break missingId;
      }

      id = R.id.actionsBreastMilkLeftTimeContainer;
      LinearLayout actionsBreastMilkLeftTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsBreastMilkLeftTimeContainer == null) {
        break missingId;
      }

      id = R.id.actionsBreastMilkLeftTimeTextView;
      TextView actionsBreastMilkLeftTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionsBreastMilkLeftTimeTextView == null) {
        break missingId;
      }

      id = R.id.actionsBreastMilkRightTimeTextView;
      TextView actionsBreastMilkRightTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionsBreastMilkRightTimeTextView == null) {
        break missingId;
      }

      id = R.id.actionsCurrentDateTextView;
      TextView actionsCurrentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionsCurrentDateTextView == null) {
        break missingId;
      }

      id = R.id.actionsDateBackButton;
      ImageButton actionsDateBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsDateBackButton == null) {
        break missingId;
      }

      id = R.id.actionsDateNextButton;
      ImageButton actionsDateNextButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsDateNextButton == null) {
        break missingId;
      }

      id = R.id.actionsMilkSummary;
      FrameLayout actionsMilkSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionsMilkSummary == null) {
        break missingId;
      }

      id = R.id.actionsMilkSummaryBadge;
      // Typed as plain View, so any view class with this ID is accepted and only its presence is
      // checked.
      View actionsMilkSummaryBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionsMilkSummaryBadge == null) {
        break missingId;
      }

      id = R.id.actionsMilkSummaryCount;
      TextView actionsMilkSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (actionsMilkSummaryCount == null) {
        break missingId;
      }

      id = R.id.actionsMilkSummaryTime;
      TextView actionsMilkSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (actionsMilkSummaryTime == null) {
        break missingId;
      }

      id = R.id.actionsPissSummary;
      LinearLayout actionsPissSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionsPissSummary == null) {
        break missingId;
      }

      id = R.id.actionsPissSummaryCount;
      TextView actionsPissSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (actionsPissSummaryCount == null) {
        break missingId;
      }

      id = R.id.actionsPissSummaryTime;
      TextView actionsPissSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (actionsPissSummaryTime == null) {
        break missingId;
      }

      id = R.id.actionsPooSummary;
      FrameLayout actionsPooSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionsPooSummary == null) {
        break missingId;
      }

      id = R.id.actionsPooSummaryBadge;
      // Like actionsMilkSummaryBadge, this is a plain View, so its class is not checked.
      View actionsPooSummaryBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionsPooSummaryBadge == null) {
        break missingId;
      }

      id = R.id.actionsPooSummaryCount;
      TextView actionsPooSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (actionsPooSummaryCount == null) {
        break missingId;
      }

      id = R.id.actionsPooSummaryTime;
      TextView actionsPooSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (actionsPooSummaryTime == null) {
        break missingId;
      }

      id = R.id.actionsRecyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.actionsSleepSummary;
      LinearLayout actionsSleepSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionsSleepSummary == null) {
        break missingId;
      }

      id = R.id.actionsSleepSummaryCount;
      TextView actionsSleepSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (actionsSleepSummaryCount == null) {
        break missingId;
      }

      id = R.id.actionsSleepSummaryImage;
      ImageView actionsSleepSummaryImage = ViewBindings.findChildViewById(rootView, id);
      if (actionsSleepSummaryImage == null) {
        break missingId;
      }

      id = R.id.actionsSleepSummaryTime;
      TextView actionsSleepSummaryTime = ViewBindings.findChildViewById(rootView, id);
      if (actionsSleepSummaryTime == null) {
        break missingId;
      }

      id = R.id.actionsSwipeRefresh;
      SwipeRefreshLayout actionsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (actionsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.cryAnalysisButton;
      ImageButton cryAnalysisButton = ViewBindings.findChildViewById(rootView, id);
      if (cryAnalysisButton == null) {
        break missingId;
      }

      // This ID is written with underscores while the field is restoringMessage, so searching for
      // the field name will not find the ID. The same holds for video_link_button below.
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

      id = R.id.video_link_button;
      ImageButton videoLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkButton == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast of rootView throws ClassCastException
      // if the root is not a CoordinatorLayout, and that check happens only after all children
      // were found.
      return new FragmentActionsBinding((CoordinatorLayout) rootView, actionButtonsPageControl,
          actionButtonsSwipeableLayout, actionButtonsViewPager, actionNotRegisteredTextView,
          actionsBreastMilkLeftTimeContainer, actionsBreastMilkLeftTimeTextView,
          actionsBreastMilkRightTimeTextView, actionsCurrentDateTextView, actionsDateBackButton,
          actionsDateNextButton, actionsMilkSummary, actionsMilkSummaryBadge,
          actionsMilkSummaryCount, actionsMilkSummaryTime, actionsPissSummary,
          actionsPissSummaryCount, actionsPissSummaryTime, actionsPooSummary, actionsPooSummaryBadge,
          actionsPooSummaryCount, actionsPooSummaryTime, actionsRecyclerView, actionsSleepSummary,
          actionsSleepSummaryCount, actionsSleepSummaryImage, actionsSleepSummaryTime,
          actionsSwipeRefresh, cryAnalysisButton, restoringMessage, topMenu, videoLinkButton);
    }
    // id still holds the last ID tried, which is the one not found. getResourceName turns it into
    // the package:type/entry form; for instance, the name ends in id/topMenu when the topMenu
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
