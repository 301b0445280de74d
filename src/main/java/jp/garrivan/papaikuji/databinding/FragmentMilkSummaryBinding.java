/*
 * Binds the fragment_milk_summary layout to typed fields. Its views are a ViewPager2, seven day
 * text views numbered 0 to 6, two month text views, two guidelines, previous and next image
 * buttons, two ConstraintLayout containers for the week selector and its text area, and a week
 * text view. Callers go through inflate, which always ends in bind, or call bind directly on an
 * inflated root. bind looks up all seventeen children in a fixed order. It either returns a
 * binding holding every one or throws a NullPointerException naming the first missing id. Unlike
 * the growth bindings, no field stands for the root; only getRoot returns it.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jp.garrivan.papaikuji.R;

/**
 * Seventeen public final view fields plus the private root, each set once in the constructor and
 * never reassigned.
 */
public final class FragmentMilkSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ViewPager2 is looked up first in bind, so its absence is reported ahead of any other
   * missing view.
   */
  @NonNull
  public final ViewPager2 milkSummaryViewpager;

  /**
   * The day views are seven separate fields from day0 to day6, not an array, so code that handles
   * them by index has to list all seven.
   */
  @NonNull
  public final TextView milkSummaryWeekDay0TextView;

  @NonNull
  public final TextView milkSummaryWeekDay1TextView;

  @NonNull
  public final TextView milkSummaryWeekDay2TextView;

  @NonNull
  public final TextView milkSummaryWeekDay3TextView;

  @NonNull
  public final TextView milkSummaryWeekDay4TextView;

  @NonNull
  public final TextView milkSummaryWeekDay5TextView;

  @NonNull
  public final TextView milkSummaryWeekDay6TextView;

  /**
   * Bound like any other view, so the layout must keep a Guideline with the id
   * milk_summary_week_guideline or bind fails.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline milkSummaryWeekGuideline;

  /**
   * The two month views are likewise separate fields, month0 and month1, with no shared container
   * in this class.
   */
  @NonNull
  public final TextView milkSummaryWeekMonth0TextView;

  @NonNull
  public final TextView milkSummaryWeekMonth1TextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline milkSummaryWeekMonthGuideline;

  /**
   * Declared as ImageButton, so a plain ImageView with this id would fail the typed assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final ImageButton milkSummaryWeekNextButton;

  @NonNull
  public final ImageButton milkSummaryWeekPrevButton;

  /**
   * A ConstraintLayout child of the root, bound separately from the views inside it; holding this
   * field does not give access to its children.
   */
  @NonNull
  public final ConstraintLayout milkSummaryWeekSelector;

  @NonNull
  public final ConstraintLayout milkSummaryWeekTextArea;

  @NonNull
  public final TextView milkSummaryWeekTextView;

  /**
   * Takes the views in the same order bind finds them. It is private, so only bind, after its null
   * checks, creates instances.
   */
  private FragmentMilkSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 milkSummaryViewpager, @NonNull TextView milkSummaryWeekDay0TextView,
      @NonNull TextView milkSummaryWeekDay1TextView, @NonNull TextView milkSummaryWeekDay2TextView,
      @NonNull TextView milkSummaryWeekDay3TextView, @NonNull TextView milkSummaryWeekDay4TextView,
      @NonNull TextView milkSummaryWeekDay5TextView, @NonNull TextView milkSummaryWeekDay6TextView,
      @NonNull androidx.constraintlayout.widget.Guideline milkSummaryWeekGuideline,
      @NonNull TextView milkSummaryWeekMonth0TextView,
      @NonNull TextView milkSummaryWeekMonth1TextView,
      @NonNull androidx.constraintlayout.widget.Guideline milkSummaryWeekMonthGuideline,
      @NonNull ImageButton milkSummaryWeekNextButton,
      @NonNull ImageButton milkSummaryWeekPrevButton,
      @NonNull ConstraintLayout milkSummaryWeekSelector,
      @NonNull ConstraintLayout milkSummaryWeekTextArea, @NonNull TextView milkSummaryWeekTextView) {
    this.rootView = rootView;
    this.milkSummaryViewpager = milkSummaryViewpager;
    this.milkSummaryWeekDay0TextView = milkSummaryWeekDay0TextView;
    this.milkSummaryWeekDay1TextView = milkSummaryWeekDay1TextView;
    this.milkSummaryWeekDay2TextView = milkSummaryWeekDay2TextView;
    this.milkSummaryWeekDay3TextView = milkSummaryWeekDay3TextView;
    this.milkSummaryWeekDay4TextView = milkSummaryWeekDay4TextView;
    this.milkSummaryWeekDay5TextView = milkSummaryWeekDay5TextView;
    this.milkSummaryWeekDay6TextView = milkSummaryWeekDay6TextView;
    this.milkSummaryWeekGuideline = milkSummaryWeekGuideline;
    this.milkSummaryWeekMonth0TextView = milkSummaryWeekMonth0TextView;
    this.milkSummaryWeekMonth1TextView = milkSummaryWeekMonth1TextView;
    this.milkSummaryWeekMonthGuideline = milkSummaryWeekMonthGuideline;
    this.milkSummaryWeekNextButton = milkSummaryWeekNextButton;
    this.milkSummaryWeekPrevButton = milkSummaryWeekPrevButton;
    this.milkSummaryWeekSelector = milkSummaryWeekSelector;
    this.milkSummaryWeekTextArea = milkSummaryWeekTextArea;
    this.milkSummaryWeekTextView = milkSummaryWeekTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, narrower than View, so callers can treat it as a
    // ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMilkSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the caller to attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilkSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching happens separately below, and
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_milk_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilkSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order decides the message: if both milk_summary_viewpager and milk_summary_week_text_view
      // were absent, only milk_summary_viewpager would be named.
      id = R.id.milk_summary_viewpager;
      ViewPager2 milkSummaryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryViewpager == null) {
        break missingId;
      }

      // The day views are checked from day0 to day6, so with day3 and day5 both missing, the error
      // names milk_summary_week_day3_text_view.
      id = R.id.milk_summary_week_day0_text_view;
      TextView milkSummaryWeekDay0TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay0TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day1_text_view;
      TextView milkSummaryWeekDay1TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay1TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day2_text_view;
      TextView milkSummaryWeekDay2TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay2TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day3_text_view;
      TextView milkSummaryWeekDay3TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay3TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day4_text_view;
      TextView milkSummaryWeekDay4TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay4TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day5_text_view;
      TextView milkSummaryWeekDay5TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay5TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_day6_text_view;
      TextView milkSummaryWeekDay6TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekDay6TextView == null) {
        break missingId;
      }

      // The two guidelines are not checked next to each other; the month text views fall between
      // them, so a missing month0 view is reported before a missing month guideline.
      id = R.id.milk_summary_week_guideline;
      androidx.constraintlayout.widget.Guideline milkSummaryWeekGuideline = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekGuideline == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_month0_text_view;
      TextView milkSummaryWeekMonth0TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekMonth0TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_month1_text_view;
      TextView milkSummaryWeekMonth1TextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekMonth1TextView == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_month_guideline;
      androidx.constraintlayout.widget.Guideline milkSummaryWeekMonthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekMonthGuideline == null) {
        break missingId;
      }

      // The next button is looked up before the previous one, so if both are absent the message
      // names milk_summary_week_next_button.
      id = R.id.milk_summary_week_next_button;
      ImageButton milkSummaryWeekNextButton = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekNextButton == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_prev_button;
      ImageButton milkSummaryWeekPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekPrevButton == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_selector;
      ConstraintLayout milkSummaryWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekSelector == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_text_area;
      ConstraintLayout milkSummaryWeekTextArea = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekTextArea == null) {
        break missingId;
      }

      id = R.id.milk_summary_week_text_view;
      TextView milkSummaryWeekTextView = ViewBindings.findChildViewById(rootView, id);
      if (milkSummaryWeekTextView == null) {
        break missingId;
      }

      // This cast is the only type check on the root in this method. A root of another class
      // throws ClassCastException here even though every child was found.
      return new FragmentMilkSummaryBinding((ConstraintLayout) rootView, milkSummaryViewpager,
          milkSummaryWeekDay0TextView, milkSummaryWeekDay1TextView, milkSummaryWeekDay2TextView,
          milkSummaryWeekDay3TextView, milkSummaryWeekDay4TextView, milkSummaryWeekDay5TextView,
          milkSummaryWeekDay6TextView, milkSummaryWeekGuideline, milkSummaryWeekMonth0TextView,
          milkSummaryWeekMonth1TextView, milkSummaryWeekMonthGuideline, milkSummaryWeekNextButton,
          milkSummaryWeekPrevButton, milkSummaryWeekSelector, milkSummaryWeekTextArea,
          milkSummaryWeekTextView);
    }
    // Reached only through a break. id holds the lookup that returned null, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
