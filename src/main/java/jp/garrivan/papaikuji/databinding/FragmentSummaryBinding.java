/*
 * Wraps an inflated fragment_summary layout in an object that holds typed references to its root
 * ConstraintLayout and nine named descendants: three RadioButtons, a SegmentedGroup, two
 * FragmentContainerViews, two FrameLayouts and a RelativeLayout. Both inflate overloads end in
 * bind, which finds each view by id beneath the root and only then calls the private constructor.
 * So every public field of a built instance is non-null and is never reassigned. If any one view
 * cannot be found, bind throws instead of returning a partial object, and the message names the
 * first missing id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton dailySummaryRadioButton;

  @NonNull
  public final RadioButton entirePeriodSummaryRadioButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton milkSummaryRadioButton;

  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final RelativeLayout summaryFooter;

  @NonNull
  public final SegmentedGroup summarySegmentedGroup;

  @NonNull
  public final FragmentContainerView topMenu;

  @NonNull
  public final FrameLayout topMenuContainer;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton dailySummaryRadioButton,
      @NonNull RadioButton entirePeriodSummaryRadioButton,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton milkSummaryRadioButton,
      @NonNull FragmentContainerView restoringMessage, @NonNull RelativeLayout summaryFooter,
      @NonNull SegmentedGroup summarySegmentedGroup, @NonNull FragmentContainerView topMenu,
      @NonNull FrameLayout topMenuContainer) {
    this.rootView = rootView;
    this.dailySummaryRadioButton = dailySummaryRadioButton;
    this.entirePeriodSummaryRadioButton = entirePeriodSummaryRadioButton;
    this.fragmentContainer = fragmentContainer;
    this.milkSummaryRadioButton = milkSummaryRadioButton;
    this.restoringMessage = restoringMessage;
    this.summaryFooter = summaryFooter;
    this.summarySegmentedGroup = summarySegmentedGroup;
    this.topMenu = topMenu;
    this.topMenuContainer = topMenuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root can take layout params
    // made by the parent while any adding is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before its lookup, so breaking out of this labeled
    // block leaves id on the view that failed. Lookups run in field order and stop at the first
    // miss: if topMenu is absent, the error names topMenu and topMenuContainer is never looked up.
    missingId: {
      id = R.id.dailySummaryRadioButton;
      RadioButton dailySummaryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryRadioButton == null) {
        break missingId;
      }

      id = R.id.entirePeriodSummaryRadioButton;
      RadioButton entirePeriodSummaryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (entirePeriodSummaryRadioButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.milkSummaryRadioButton;
      RadioButton milkSummaryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryRadioButton == null) {
        break missingId;
      }

      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      id = R.id.summaryFooter;
      RelativeLayout summaryFooter = ViewBindings.findChildViewById(rootView, id);
      if (summaryFooter == null) {
        break missingId;
      }

      id = R.id.summarySegmentedGroup;
      SegmentedGroup summarySegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (summarySegmentedGroup == null) {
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, dailySummaryRadioButton,
          entirePeriodSummaryRadioButton, fragmentContainer, milkSummaryRadioButton,
          restoringMessage, summaryFooter, summarySegmentedGroup, topMenu, topMenuContainer);
    }
    // The label and this local both use the name missingId without clashing, since Java keeps
    // labels and variables apart; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
