/*
 * Gathers the twenty-two child views of the content_calendar layout under a RelativeLayout root
 * into one object whose public fields callers use directly. The inflate overloads build the tree
 * from the layout resource and pass its root to bind, and bind can also take a tree inflated
 * elsewhere. bind looks up each view by ID in the order the fields are declared and stops at the
 * first one not found, throwing with that ID's resource name. Every field of a returned object
 * therefore holds a view, and none is looked up again later.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentCalendarBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to RelativeLayout, so a layout whose
   * top element has another type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from calendar_btnDetailDailyLog as a TextView; this is the first lookup bind makes.
   */
  @NonNull
  public final TextView calendarBtnDetailDailyLog;

  /**
   * Five TextViews bound from the IDs calendar_columnChart_1 through calendar_columnChart_5; the
   * number in each field name matches the suffix of its ID.
   */
  @NonNull
  public final TextView calendarColumnChart1;

  @NonNull
  public final TextView calendarColumnChart2;

  @NonNull
  public final TextView calendarColumnChart3;

  @NonNull
  public final TextView calendarColumnChart4;

  @NonNull
  public final TextView calendarColumnChart5;

  /**
   * The Iv, Rl and Tv fields below come in Eat, Sleep and Toilet sets: each set has one ImageView,
   * one RelativeLayout and two TextViews (Capacity and Name).
   */
  @NonNull
  public final ImageView calendarDailyLogIvCategoryEat;

  @NonNull
  public final ImageView calendarDailyLogIvCategorySleep;

  @NonNull
  public final ImageView calendarDailyLogIvCategoryToilet;

  @NonNull
  public final RelativeLayout calendarDailyLogRlCategoryEat;

  @NonNull
  public final RelativeLayout calendarDailyLogRlCategorySleep;

  @NonNull
  public final RelativeLayout calendarDailyLogRlCategoryToilet;

  @NonNull
  public final TextView calendarDailyLogTvCategoryEatCapacity;

  @NonNull
  public final TextView calendarDailyLogTvCategoryEatName;

  @NonNull
  public final TextView calendarDailyLogTvCategorySleepCapacity;

  @NonNull
  public final TextView calendarDailyLogTvCategorySleepName;

  @NonNull
  public final TextView calendarDailyLogTvCategoryToiletCapacity;

  @NonNull
  public final TextView calendarDailyLogTvCategoryToiletName;

  /**
   * Two LinearLayouts; calendarLlColumnChart is looked up separately from the five column
   * TextViews, and bind does not check how they nest.
   */
  @NonNull
  public final LinearLayout calendarLlColumnChart;

  @NonNull
  public final LinearLayout calendarLlIntroduce;

  /**
   * The only ListView here; binding sets no adapter on it and only supplies the view.
   */
  @NonNull
  public final ListView calendarLvChartDailyLog;

  /**
   * Last field and last lookup in bind; reaching it means every earlier lookup succeeded.
   */
  @NonNull
  public final RelativeLayout calendarRlShortDetailDailyLog;

  /**
   * Private, so objects come only from bind, which has already checked every argument for null;
   * the arguments are stored without further checks.
   */
  private ContentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calendarBtnDetailDailyLog, @NonNull TextView calendarColumnChart1,
      @NonNull TextView calendarColumnChart2, @NonNull TextView calendarColumnChart3,
      @NonNull TextView calendarColumnChart4, @NonNull TextView calendarColumnChart5,
      @NonNull ImageView calendarDailyLogIvCategoryEat,
      @NonNull ImageView calendarDailyLogIvCategorySleep,
      @NonNull ImageView calendarDailyLogIvCategoryToilet,
      @NonNull RelativeLayout calendarDailyLogRlCategoryEat,
      @NonNull RelativeLayout calendarDailyLogRlCategorySleep,
      @NonNull RelativeLayout calendarDailyLogRlCategoryToilet,
      @NonNull TextView calendarDailyLogTvCategoryEatCapacity,
      @NonNull TextView calendarDailyLogTvCategoryEatName,
      @NonNull TextView calendarDailyLogTvCategorySleepCapacity,
      @NonNull TextView calendarDailyLogTvCategorySleepName,
      @NonNull TextView calendarDailyLogTvCategoryToiletCapacity,
      @NonNull TextView calendarDailyLogTvCategoryToiletName,
      @NonNull LinearLayout calendarLlColumnChart, @NonNull LinearLayout calendarLlIntroduce,
      @NonNull ListView calendarLvChartDailyLog,
      @NonNull RelativeLayout calendarRlShortDetailDailyLog) {
    // The fields are final and set once here, so a binding always refers to the views it was built
    // with.
    this.rootView = rootView;
    this.calendarBtnDetailDailyLog = calendarBtnDetailDailyLog;
    this.calendarColumnChart1 = calendarColumnChart1;
    this.calendarColumnChart2 = calendarColumnChart2;
    this.calendarColumnChart3 = calendarColumnChart3;
    this.calendarColumnChart4 = calendarColumnChart4;
    this.calendarColumnChart5 = calendarColumnChart5;
    this.calendarDailyLogIvCategoryEat = calendarDailyLogIvCategoryEat;
    this.calendarDailyLogIvCategorySleep = calendarDailyLogIvCategorySleep;
    this.calendarDailyLogIvCategoryToilet = calendarDailyLogIvCategoryToilet;
    this.calendarDailyLogRlCategoryEat = calendarDailyLogRlCategoryEat;
    this.calendarDailyLogRlCategorySleep = calendarDailyLogRlCategorySleep;
    this.calendarDailyLogRlCategoryToilet = calendarDailyLogRlCategoryToilet;
    this.calendarDailyLogTvCategoryEatCapacity = calendarDailyLogTvCategoryEatCapacity;
    this.calendarDailyLogTvCategoryEatName = calendarDailyLogTvCategoryEatName;
    this.calendarDailyLogTvCategorySleepCapacity = calendarDailyLogTvCategorySleepCapacity;
    this.calendarDailyLogTvCategorySleepName = calendarDailyLogTvCategorySleepName;
    this.calendarDailyLogTvCategoryToiletCapacity = calendarDailyLogTvCategoryToiletCapacity;
    this.calendarDailyLogTvCategoryToiletName = calendarDailyLogTvCategoryToiletName;
    this.calendarLlColumnChart = calendarLlColumnChart;
    this.calendarLlIntroduce = calendarLlIntroduce;
    this.calendarLvChartDailyLog = calendarLvChartDailyLog;
    this.calendarRlShortDetailDailyLog = calendarRlShortDetailDailyLog;
  }

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ContentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root instead of parent;
    // addView below attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source. For example, a tree missing calendar_columnChart_3 passes the
   * first three lookups, then throws naming that ID without looking at the rest.
   */
  @NonNull
  public static ContentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.calendar_btnDetailDailyLog;
      TextView calendarBtnDetailDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (calendarBtnDetailDailyLog == null) {
        break missingId;
      }

      // The five column TextViews are looked up one by one from 1 to 5; a gap at any number stops
      // binding there.
      id = R.id.calendar_columnChart_1;
      TextView calendarColumnChart1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarColumnChart1 == null) {
        break missingId;
      }

      id = R.id.calendar_columnChart_2;
      TextView calendarColumnChart2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarColumnChart2 == null) {
        break missingId;
      }

      id = R.id.calendar_columnChart_3;
      TextView calendarColumnChart3 = ViewBindings.findChildViewById(rootView, id);
      if (calendarColumnChart3 == null) {
        break missingId;
      }

      id = R.id.calendar_columnChart_4;
      TextView calendarColumnChart4 = ViewBindings.findChildViewById(rootView, id);
      if (calendarColumnChart4 == null) {
        break missingId;
      }

      id = R.id.calendar_columnChart_5;
      TextView calendarColumnChart5 = ViewBindings.findChildViewById(rootView, id);
      if (calendarColumnChart5 == null) {
        break missingId;
      }

      // ImageView lookups for the three categories. A view found under one of these IDs that is
      // not an ImageView fails at the assignment with a ClassCastException, not with the
      // missing-view error.
      id = R.id.calendar_dailyLog_ivCategoryEat;
      ImageView calendarDailyLogIvCategoryEat = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogIvCategoryEat == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_ivCategorySleep;
      ImageView calendarDailyLogIvCategorySleep = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogIvCategorySleep == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_ivCategoryToilet;
      ImageView calendarDailyLogIvCategoryToilet = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogIvCategoryToilet == null) {
        break missingId;
      }

      // The RelativeLayout lookups come after all three ImageViews, so if two IDs are missing, the
      // error names whichever comes first in this sequence.
      id = R.id.calendar_dailyLog_rlCategoryEat;
      RelativeLayout calendarDailyLogRlCategoryEat = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogRlCategoryEat == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_rlCategorySleep;
      RelativeLayout calendarDailyLogRlCategorySleep = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogRlCategorySleep == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_rlCategoryToilet;
      RelativeLayout calendarDailyLogRlCategoryToilet = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogRlCategoryToilet == null) {
        break missingId;
      }

      // The Capacity and Name TextViews alternate per category, in the order Eat, Sleep, Toilet.
      id = R.id.calendar_dailyLog_tvCategoryEatCapacity;
      TextView calendarDailyLogTvCategoryEatCapacity = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategoryEatCapacity == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_tvCategoryEatName;
      TextView calendarDailyLogTvCategoryEatName = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategoryEatName == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_tvCategorySleepCapacity;
      TextView calendarDailyLogTvCategorySleepCapacity = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategorySleepCapacity == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_tvCategorySleepName;
      TextView calendarDailyLogTvCategorySleepName = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategorySleepName == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_tvCategoryToiletCapacity;
      TextView calendarDailyLogTvCategoryToiletCapacity = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategoryToiletCapacity == null) {
        break missingId;
      }

      id = R.id.calendar_dailyLog_tvCategoryToiletName;
      TextView calendarDailyLogTvCategoryToiletName = ViewBindings.findChildViewById(rootView, id);
      if (calendarDailyLogTvCategoryToiletName == null) {
        break missingId;
      }

      // The two LinearLayouts, the ListView and the last RelativeLayout close the sequence.
      id = R.id.calendar_llColumnChart;
      LinearLayout calendarLlColumnChart = ViewBindings.findChildViewById(rootView, id);
      if (calendarLlColumnChart == null) {
        break missingId;
      }

      id = R.id.calendar_llIntroduce;
      LinearLayout calendarLlIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (calendarLlIntroduce == null) {
        break missingId;
      }

      id = R.id.calendar_lvChartDailyLog;
      ListView calendarLvChartDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (calendarLvChartDailyLog == null) {
        break missingId;
      }

      id = R.id.calendar_rlShortDetailDailyLog;
      RelativeLayout calendarRlShortDetailDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (calendarRlShortDetailDailyLog == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the arguments follow the constructor
      // order, which matches the field order.
      return new ContentCalendarBinding((RelativeLayout) rootView, calendarBtnDetailDailyLog,
          calendarColumnChart1, calendarColumnChart2, calendarColumnChart3, calendarColumnChart4,
          calendarColumnChart5, calendarDailyLogIvCategoryEat, calendarDailyLogIvCategorySleep,
          calendarDailyLogIvCategoryToilet, calendarDailyLogRlCategoryEat,
          calendarDailyLogRlCategorySleep, calendarDailyLogRlCategoryToilet,
          calendarDailyLogTvCategoryEatCapacity, calendarDailyLogTvCategoryEatName,
          calendarDailyLogTvCategorySleepCapacity, calendarDailyLogTvCategorySleepName,
          calendarDailyLogTvCategoryToiletCapacity, calendarDailyLogTvCategoryToiletName,
          calendarLlColumnChart, calendarLlIntroduce, calendarLvChartDailyLog,
          calendarRlShortDetailDailyLog);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
