/*
 * Binds the fragment_action_summary_chart layout, whose ConstraintLayout root holds views for an
 * action icon, name and add button, a top bar, a line chart, a swipe bar, a segmented group, and
 * week, month, year and after-birth radio buttons. Both inflate overloads share one path: the tree
 * is inflated, optionally added to a parent, and passed to bind. bind resolves the eleven children
 * in alphabetical ID order and builds the binding only when every one is found. Otherwise it
 * throws naming the first absent ID.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.garrivan.papaikuji.R;

public final class FragmentActionSummaryChartBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout with another root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionAddButton;

  @NonNull
  public final ImageView actionIconImageView;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final RadioButton afterBirthRadioButton;

  /**
   * This is the chart library's line chart class; the view under this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final RadioButton monthRadioButton;

  @NonNull
  public final SegmentedGroup summaryPeriodSegmentedGroup;

  /**
   * Typed only as View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View swipeBar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final RadioButton weekRadioButton;

  @NonNull
  public final RadioButton yearRadioButton;

  private FragmentActionSummaryChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionAddButton, @NonNull ImageView actionIconImageView,
      @NonNull TextView actionNameTextView, @NonNull RadioButton afterBirthRadioButton,
      @NonNull LineChart chart, @NonNull RadioButton monthRadioButton,
      @NonNull SegmentedGroup summaryPeriodSegmentedGroup, @NonNull View swipeBar,
      @NonNull LinearLayout topBar, @NonNull RadioButton weekRadioButton,
      @NonNull RadioButton yearRadioButton) {
    this.rootView = rootView;
    this.actionAddButton = actionAddButton;
    this.actionIconImageView = actionIconImageView;
    this.actionNameTextView = actionNameTextView;
    this.afterBirthRadioButton = afterBirthRadioButton;
    this.chart = chart;
    this.monthRadioButton = monthRadioButton;
    this.summaryPeriodSegmentedGroup = summaryPeriodSegmentedGroup;
    this.swipeBar = swipeBar;
    this.topBar = topBar;
    this.weekRadioButton = weekRadioButton;
    this.yearRadioButton = yearRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionSummaryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionSummaryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_action_summary_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionSummaryChartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves the first missing ID in
    // this order. For example, if only yearRadioButton is absent, ten lookups succeed and the last
    // one breaks with id equal to R.id.yearRadioButton. If several views are absent, only the
    // earliest in order is reported.
    missingId: {
      id = R.id.actionAddButton;
      ImageButton actionAddButton = ViewBindings.findChildViewById(rootView, id);
      if (actionAddButton == null) {
        break missingId;
      }

      id = R.id.actionIconImageView;
      ImageView actionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconImageView == null) {
        break missingId;
      }

      id = R.id.actionNameTextView;
      TextView actionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNameTextView == null) {
        break missingId;
      }

      id = R.id.afterBirthRadioButton;
      RadioButton afterBirthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (afterBirthRadioButton == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.monthRadioButton;
      RadioButton monthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (monthRadioButton == null) {
        break missingId;
      }

      id = R.id.summaryPeriodSegmentedGroup;
      // The group is found by ID like the other views, and the radio buttons are looked up
      // separately under the root rather than through the group, so each needs its own ID in the
      // layout.
      SegmentedGroup summaryPeriodSegmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryPeriodSegmentedGroup == null) {
        break missingId;
      }

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.weekRadioButton;
      RadioButton weekRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (weekRadioButton == null) {
        break missingId;
      }

      id = R.id.yearRadioButton;
      RadioButton yearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yearRadioButton == null) {
        break missingId;
      }

      // This point is reached only once all eleven views are non-null, which keeps the @NonNull
      // promise on every public field.
      return new FragmentActionSummaryChartBinding((ConstraintLayout) rootView, actionAddButton,
          actionIconImageView, actionNameTextView, afterBirthRadioButton, chart, monthRadioButton,
          summaryPeriodSegmentedGroup, swipeBar, topBar, weekRadioButton, yearRadioButton);
    }
    // getResourceName gives the ID in package:type/entry form, so the message ends with entries
    // such as id/yearRadioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
