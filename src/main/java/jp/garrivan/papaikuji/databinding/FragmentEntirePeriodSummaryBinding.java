/*
 * Holds typed references to the 45 child views of the fragment_entire_period_summary layout, plus
 * its ConstraintLayout root, so screen code can set texts and check boxes and reach the chart list
 * without id lookups. Either inflate overload builds the tree and passes its root to bind. bind
 * fetches each view by id in a fixed order and then either calls the private constructor with all
 * of them or throws on the first absent one. The fields fall into prefix groups: several
 * categories each get an icon wrapper, a count text and a detail layout, five carry a CheckBox,
 * and nine TextViews are hour labels spaced three apart from 0 to 24. The class holds only these
 * references and never changes them after construction.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * Instances exist only after every lookup in bind has succeeded, because the constructor is
 * private; every public field is therefore final and non-null, and nothing here reads or changes
 * view state.
 */
public final class FragmentEntirePeriodSummaryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view bind receives rather than one of the 45
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageButton and its LinearLayout wrapper below are separate views found under separate
   * ids, so a listener or property set on one field does not carry over to the other.
   */
  @NonNull
  public final ImageButton actionListButton;

  @NonNull
  public final LinearLayout actionListButtonWrapper;

  /**
   * Bound as found: nothing in this class sets an adapter or layout manager, so the list lays out
   * nothing until screen code supplies them.
   */
  @NonNull
  public final RecyclerView actionTimeChartRecyclerView;

  @NonNull
  public final LinearLayout actionTypeSelectContainer;

  @NonNull
  public final TextView ageTextView;

  /**
   * Categories repeat one pattern of a RelativeLayout icon wrapper, a TextView count and a
   * ConstraintLayout detail. Breast milk, changing diapers, milk, piss and toilet follow it fully,
   * while sleep has two time texts instead of a count.
   */
  @NonNull
  public final RelativeLayout breastMilkActionIconWrapper;

  /**
   * One of five CheckBoxes, for breast milk, meal, other, sleep and toilet; this class only
   * exposes them and sets no checked state or listener.
   */
  @NonNull
  public final CheckBox breastMilkCheckBox;

  @NonNull
  public final TextView breastMilkCount;

  @NonNull
  public final ConstraintLayout breastMilkDetail;

  @NonNull
  public final ConstraintLayout calendarContainer;

  @NonNull
  public final RelativeLayout changingDiapersActionIconWrapper;

  @NonNull
  public final TextView changingDiapersCount;

  @NonNull
  public final ConstraintLayout changingDiapersDetail;

  /**
   * Unlike the per-category detail containers, which are ConstraintLayouts, this detail container
   * is a RelativeLayout, so casting it to the same type as those would fail.
   */
  @NonNull
  public final RelativeLayout dailyActionDetail;

  @NonNull
  public final TextView dateTextView;

  /**
   * Nine hour labels, hour0 to hour24, in steps of three. Fields are declared and looked up in
   * name order, so hour12 through hour24 come before hour3, hour6 and hour9.
   */
  @NonNull
  public final TextView hour0;

  @NonNull
  public final TextView hour12;

  @NonNull
  public final TextView hour15;

  @NonNull
  public final TextView hour18;

  @NonNull
  public final TextView hour21;

  @NonNull
  public final TextView hour24;

  @NonNull
  public final TextView hour3;

  @NonNull
  public final TextView hour6;

  @NonNull
  public final TextView hour9;

  /**
   * The only CheckBox with no count, icon wrapper or detail view sharing its prefix.
   */
  @NonNull
  public final CheckBox mealCheckBox;

  @NonNull
  public final RelativeLayout milkActionIconWrapper;

  /**
   * Milk carries both an amount text and a count text, and it has no CheckBox of its own.
   */
  @NonNull
  public final TextView milkAmount;

  @NonNull
  public final TextView milkCount;

  @NonNull
  public final ConstraintLayout milkDetail;

  /**
   * The other category has a CheckBox, a count and a separate count label, but no icon wrapper or
   * detail layout.
   */
  @NonNull
  public final CheckBox otherCheckBox;

  @NonNull
  public final TextView otherCount;

  @NonNull
  public final TextView otherCountLabel;

  @NonNull
  public final RelativeLayout pissActionIconWrapper;

  @NonNull
  public final TextView pissCount;

  @NonNull
  public final ConstraintLayout pissDetail;

  @NonNull
  public final RelativeLayout sleepActionIconWrapper;

  @NonNull
  public final CheckBox sleepCheckBox;

  @NonNull
  public final ConstraintLayout sleepDetail;

  /**
   * Sleep has sleepHourMinutes and sleepTime where other categories have a single count text.
   */
  @NonNull
  public final TextView sleepHourMinutes;

  @NonNull
  public final TextView sleepTime;

  @NonNull
  public final RelativeLayout toiletActionIconWrapper;

  @NonNull
  public final CheckBox toiletCheckBox;

  @NonNull
  public final TextView toiletCount;

  @NonNull
  public final ConstraintLayout toiletDetail;

  @NonNull
  public final TextView yearTextView;

  /**
   * Assigns the 46 references, the root plus 45 children, in parameter order and checks none of
   * them, relying on bind, its only caller.
   */
  private FragmentEntirePeriodSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionListButton, @NonNull LinearLayout actionListButtonWrapper,
      @NonNull RecyclerView actionTimeChartRecyclerView,
      @NonNull LinearLayout actionTypeSelectContainer, @NonNull TextView ageTextView,
      @NonNull RelativeLayout breastMilkActionIconWrapper, @NonNull CheckBox breastMilkCheckBox,
      @NonNull TextView breastMilkCount, @NonNull ConstraintLayout breastMilkDetail,
      @NonNull ConstraintLayout calendarContainer,
      @NonNull RelativeLayout changingDiapersActionIconWrapper,
      @NonNull TextView changingDiapersCount, @NonNull ConstraintLayout changingDiapersDetail,
      @NonNull RelativeLayout dailyActionDetail, @NonNull TextView dateTextView,
      @NonNull TextView hour0, @NonNull TextView hour12, @NonNull TextView hour15,
      @NonNull TextView hour18, @NonNull TextView hour21, @NonNull TextView hour24,
      @NonNull TextView hour3, @NonNull TextView hour6, @NonNull TextView hour9,
      @NonNull CheckBox mealCheckBox, @NonNull RelativeLayout milkActionIconWrapper,
      @NonNull TextView milkAmount, @NonNull TextView milkCount,
      @NonNull ConstraintLayout milkDetail, @NonNull CheckBox otherCheckBox,
      @NonNull TextView otherCount, @NonNull TextView otherCountLabel,
      @NonNull RelativeLayout pissActionIconWrapper, @NonNull TextView pissCount,
      @NonNull ConstraintLayout pissDetail, @NonNull RelativeLayout sleepActionIconWrapper,
      @NonNull CheckBox sleepCheckBox, @NonNull ConstraintLayout sleepDetail,
      @NonNull TextView sleepHourMinutes, @NonNull TextView sleepTime,
      @NonNull RelativeLayout toiletActionIconWrapper, @NonNull CheckBox toiletCheckBox,
      @NonNull TextView toiletCount, @NonNull ConstraintLayout toiletDetail,
      @NonNull TextView yearTextView) {
    this.rootView = rootView;
    this.actionListButton = actionListButton;
    this.actionListButtonWrapper = actionListButtonWrapper;
    this.actionTimeChartRecyclerView = actionTimeChartRecyclerView;
    this.actionTypeSelectContainer = actionTypeSelectContainer;
    this.ageTextView = ageTextView;
    this.breastMilkActionIconWrapper = breastMilkActionIconWrapper;
    this.breastMilkCheckBox = breastMilkCheckBox;
    this.breastMilkCount = breastMilkCount;
    this.breastMilkDetail = breastMilkDetail;
    this.calendarContainer = calendarContainer;
    this.changingDiapersActionIconWrapper = changingDiapersActionIconWrapper;
    this.changingDiapersCount = changingDiapersCount;
    this.changingDiapersDetail = changingDiapersDetail;
    this.dailyActionDetail = dailyActionDetail;
    this.dateTextView = dateTextView;
    this.hour0 = hour0;
    this.hour12 = hour12;
    this.hour15 = hour15;
    this.hour18 = hour18;
    this.hour21 = hour21;
    this.hour24 = hour24;
    this.hour3 = hour3;
    this.hour6 = hour6;
    this.hour9 = hour9;
    this.mealCheckBox = mealCheckBox;
    this.milkActionIconWrapper = milkActionIconWrapper;
    this.milkAmount = milkAmount;
    this.milkCount = milkCount;
    this.milkDetail = milkDetail;
    this.otherCheckBox = otherCheckBox;
    this.otherCount = otherCount;
    this.otherCountLabel = otherCountLabel;
    this.pissActionIconWrapper = pissActionIconWrapper;
    this.pissCount = pissCount;
    this.pissDetail = pissDetail;
    this.sleepActionIconWrapper = sleepActionIconWrapper;
    this.sleepCheckBox = sleepCheckBox;
    this.sleepDetail = sleepDetail;
    this.sleepHourMinutes = sleepHourMinutes;
    this.sleepTime = sleepTime;
    this.toiletActionIconWrapper = toiletActionIconWrapper;
    this.toiletCheckBox = toiletCheckBox;
    this.toiletCount = toiletCount;
    this.toiletDetail = toiletDetail;
    this.yearTextView = yearTextView;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout to narrow the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntirePeriodSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntirePeriodSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so LayoutInflater uses it only to build the root's layout
    // params; attaching happens in the next step, so the returned view is always the layout's own
    // root. A true attachToParent needs a non-null parent because it is used directly.
    View root = inflater.inflate(R.layout.fragment_entire_period_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree at once, so a layout version lacking any of the 45 ids throws
    // here instead of producing a binding with gaps.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout whose subtree holds all 45 ids. Each result is checked
   * before the next lookup starts, so work stops at the first gap.
   */
  @NonNull
  public static FragmentEntirePeriodSummaryBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing breaks out with the id of the missing view.
    int id;
    // id always names the view just looked up, so leaving the block early keeps the failing one.
    // Later ids go unchecked: a tree missing both hour3 and hour12 reports hour12, which comes
    // earlier in this order.
    missingId: {
      id = R.id.actionListButton;
      ImageButton actionListButton = ViewBindings.findChildViewById(rootView, id);
      if (actionListButton == null) {
        break missingId;
      }

      id = R.id.actionListButtonWrapper;
      LinearLayout actionListButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionListButtonWrapper == null) {
        break missingId;
      }

      id = R.id.actionTimeChartRecyclerView;
      RecyclerView actionTimeChartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionTimeChartRecyclerView == null) {
        break missingId;
      }

      id = R.id.actionTypeSelectContainer;
      LinearLayout actionTypeSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionTypeSelectContainer == null) {
        break missingId;
      }

      id = R.id.ageTextView;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      // The per-category views are fetched in the same prefix order as the fields, so an absent
      // breast-milk view is reported before any changing-diapers view.
      id = R.id.breastMilkActionIconWrapper;
      RelativeLayout breastMilkActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (breastMilkActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.breastMilkCheckBox;
      CheckBox breastMilkCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (breastMilkCheckBox == null) {
        break missingId;
      }

      id = R.id.breastMilkCount;
      TextView breastMilkCount = ViewBindings.findChildViewById(rootView, id);
      if (breastMilkCount == null) {
        break missingId;
      }

      id = R.id.breastMilkDetail;
      ConstraintLayout breastMilkDetail = ViewBindings.findChildViewById(rootView, id);
      if (breastMilkDetail == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      ConstraintLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.changingDiapersActionIconWrapper;
      RelativeLayout changingDiapersActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (changingDiapersActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.changingDiapersCount;
      TextView changingDiapersCount = ViewBindings.findChildViewById(rootView, id);
      if (changingDiapersCount == null) {
        break missingId;
      }

      id = R.id.changingDiapersDetail;
      ConstraintLayout changingDiapersDetail = ViewBindings.findChildViewById(rootView, id);
      if (changingDiapersDetail == null) {
        break missingId;
      }

      id = R.id.dailyActionDetail;
      RelativeLayout dailyActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (dailyActionDetail == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // Hour labels are fetched in name order: 0, 12, 15, 18, 21, 24, 3, 6, 9.
      id = R.id.hour0;
      TextView hour0 = ViewBindings.findChildViewById(rootView, id);
      if (hour0 == null) {
        break missingId;
      }

      id = R.id.hour12;
      TextView hour12 = ViewBindings.findChildViewById(rootView, id);
      if (hour12 == null) {
        break missingId;
      }

      id = R.id.hour15;
      TextView hour15 = ViewBindings.findChildViewById(rootView, id);
      if (hour15 == null) {
        break missingId;
      }

      id = R.id.hour18;
      TextView hour18 = ViewBindings.findChildViewById(rootView, id);
      if (hour18 == null) {
        break missingId;
      }

      id = R.id.hour21;
      TextView hour21 = ViewBindings.findChildViewById(rootView, id);
      if (hour21 == null) {
        break missingId;
      }

      id = R.id.hour24;
      TextView hour24 = ViewBindings.findChildViewById(rootView, id);
      if (hour24 == null) {
        break missingId;
      }

      id = R.id.hour3;
      TextView hour3 = ViewBindings.findChildViewById(rootView, id);
      if (hour3 == null) {
        break missingId;
      }

      id = R.id.hour6;
      TextView hour6 = ViewBindings.findChildViewById(rootView, id);
      if (hour6 == null) {
        break missingId;
      }

      id = R.id.hour9;
      TextView hour9 = ViewBindings.findChildViewById(rootView, id);
      if (hour9 == null) {
        break missingId;
      }

      // mealCheckBox sits between the hour labels and the milk group because lookups follow name
      // order rather than position on screen.
      id = R.id.mealCheckBox;
      CheckBox mealCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBox == null) {
        break missingId;
      }

      id = R.id.milkActionIconWrapper;
      RelativeLayout milkActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (milkActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.milkAmount;
      TextView milkAmount = ViewBindings.findChildViewById(rootView, id);
      if (milkAmount == null) {
        break missingId;
      }

      id = R.id.milkCount;
      TextView milkCount = ViewBindings.findChildViewById(rootView, id);
      if (milkCount == null) {
        break missingId;
      }

      id = R.id.milkDetail;
      ConstraintLayout milkDetail = ViewBindings.findChildViewById(rootView, id);
      if (milkDetail == null) {
        break missingId;
      }

      id = R.id.otherCheckBox;
      CheckBox otherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (otherCheckBox == null) {
        break missingId;
      }

      id = R.id.otherCount;
      TextView otherCount = ViewBindings.findChildViewById(rootView, id);
      if (otherCount == null) {
        break missingId;
      }

      id = R.id.otherCountLabel;
      TextView otherCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherCountLabel == null) {
        break missingId;
      }

      id = R.id.pissActionIconWrapper;
      RelativeLayout pissActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pissActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.pissCount;
      TextView pissCount = ViewBindings.findChildViewById(rootView, id);
      if (pissCount == null) {
        break missingId;
      }

      id = R.id.pissDetail;
      ConstraintLayout pissDetail = ViewBindings.findChildViewById(rootView, id);
      if (pissDetail == null) {
        break missingId;
      }

      id = R.id.sleepActionIconWrapper;
      RelativeLayout sleepActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sleepActionIconWrapper == null) {
        // Reaching this point means the sleep icon wrapper was found; the sleep CheckBox, detail
        // and both time texts are still checked separately, one at a time.
        break missingId;
      }

      id = R.id.sleepCheckBox;
      CheckBox sleepCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sleepCheckBox == null) {
        break missingId;
      }

      id = R.id.sleepDetail;
      ConstraintLayout sleepDetail = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetail == null) {
        break missingId;
      }

      id = R.id.sleepHourMinutes;
      TextView sleepHourMinutes = ViewBindings.findChildViewById(rootView, id);
      if (sleepHourMinutes == null) {
        break missingId;
      }

      id = R.id.sleepTime;
      TextView sleepTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepTime == null) {
        break missingId;
      }

      id = R.id.toiletActionIconWrapper;
      RelativeLayout toiletActionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toiletActionIconWrapper == null) {
        break missingId;
      }

      id = R.id.toiletCheckBox;
      CheckBox toiletCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (toiletCheckBox == null) {
        break missingId;
      }

      id = R.id.toiletCount;
      TextView toiletCount = ViewBindings.findChildViewById(rootView, id);
      if (toiletCount == null) {
        break missingId;
      }

      id = R.id.toiletDetail;
      ConstraintLayout toiletDetail = ViewBindings.findChildViewById(rootView, id);
      if (toiletDetail == null) {
        break missingId;
      }

      // yearTextView is the last lookup, so getting past it means all 45 children exist.
      id = R.id.yearTextView;
      TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException, which is a different
      // failure from the missing-view exception below.
      return new FragmentEntirePeriodSummaryBinding((ConstraintLayout) rootView, actionListButton,
          actionListButtonWrapper, actionTimeChartRecyclerView, actionTypeSelectContainer,
          ageTextView, breastMilkActionIconWrapper, breastMilkCheckBox, breastMilkCount,
          breastMilkDetail, calendarContainer, changingDiapersActionIconWrapper,
          changingDiapersCount, changingDiapersDetail, dailyActionDetail, dateTextView, hour0,
          hour12, hour15, hour18, hour21, hour24, hour3, hour6, hour9, mealCheckBox,
          milkActionIconWrapper, milkAmount, milkCount, milkDetail, otherCheckBox, otherCount,
          otherCountLabel, pissActionIconWrapper, pissCount, pissDetail, sleepActionIconWrapper,
          sleepCheckBox, sleepDetail, sleepHourMinutes, sleepTime, toiletActionIconWrapper,
          toiletCheckBox, toiletCount, toiletDetail, yearTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry name; an absent year text,
    // for example, yields one ending in id/yearTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller therefore either gets a complete binding or this exception naming the first view
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
