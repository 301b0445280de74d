/*
 * Binds the item_daily_sumamry_7days_bottle layout, whose root is a ConstraintLayout, to typed
 * references for eighteen required child views. Besides six icon, name and wrapper views it holds
 * three parallel groups: one suffixed 1, one suffixed 2 and one prefixed sum. Each group has a
 * LinearGaugeView, a label TextView, a percent TextView and a ConstraintLayout wrapper. inflate
 * builds the view tree and passes the root to bind, which checks every id in turn and throws on
 * the first one absent.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.ui.LinearGaugeView;

public final class ItemDailySumamry7daysBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIconImageView;

  /**
   * A RelativeLayout, unlike the ConstraintLayout wrappers below; the lookup casts to this exact
   * type.
   */
  @NonNull
  public final RelativeLayout actionIconWrapper;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final TextView average7DaysAndTodaySumTextView;

  @NonNull
  public final ImageView graphIconImageView;

  /**
   * Views with suffix 1 and suffix 2 are looked up the same way and are independent fields.
   * Nothing here ties a gauge to its label or wrapper beyond the shared suffix.
   */
  @NonNull
  public final LinearGaugeView graphView1;

  @NonNull
  public final LinearGaugeView graphView2;

  @NonNull
  public final TextView labelTextView1;

  @NonNull
  public final TextView labelTextView2;

  /**
   * nameIconWrapper is a ConstraintLayout while actionIconWrapper is a RelativeLayout. Swapping
   * these two ids in the layout would make the casts in bind fail.
   */
  @NonNull
  public final ConstraintLayout nameIconWrapper;

  @NonNull
  public final TextView percentTextView1;

  @NonNull
  public final TextView percentTextView2;

  /**
   * The sum group names its views with a sum prefix rather than a number suffix, for example
   * sumGraphView next to graphView1.
   */
  @NonNull
  public final LinearGaugeView sumGraphView;

  @NonNull
  public final TextView sumLabelTextView;

  @NonNull
  public final TextView sumPercentTextView;

  @NonNull
  public final ConstraintLayout sumWrapper;

  @NonNull
  public final ConstraintLayout wrapper1;

  @NonNull
  public final ConstraintLayout wrapper2;

  /**
   * Private, and it takes all nineteen references: the root first, then the others in field order.
   * Only bind calls it, after every lookup has returned non-null.
   */
  private ItemDailySumamry7daysBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIconImageView, @NonNull RelativeLayout actionIconWrapper,
      @NonNull TextView actionNameTextView, @NonNull TextView average7DaysAndTodaySumTextView,
      @NonNull ImageView graphIconImageView, @NonNull LinearGaugeView graphView1,
      @NonNull LinearGaugeView graphView2, @NonNull TextView labelTextView1,
      @NonNull TextView labelTextView2, @NonNull ConstraintLayout nameIconWrapper,
      @NonNull TextView percentTextView1, @NonNull TextView percentTextView2,
      @NonNull LinearGaugeView sumGraphView, @NonNull TextView sumLabelTextView,
      @NonNull TextView sumPercentTextView, @NonNull ConstraintLayout sumWrapper,
      @NonNull ConstraintLayout wrapper1, @NonNull ConstraintLayout wrapper2) {
    this.rootView = rootView;
    this.actionIconImageView = actionIconImageView;
    this.actionIconWrapper = actionIconWrapper;
    this.actionNameTextView = actionNameTextView;
    this.average7DaysAndTodaySumTextView = average7DaysAndTodaySumTextView;
    this.graphIconImageView = graphIconImageView;
    this.graphView1 = graphView1;
    this.graphView2 = graphView2;
    this.labelTextView1 = labelTextView1;
    this.labelTextView2 = labelTextView2;
    this.nameIconWrapper = nameIconWrapper;
    this.percentTextView1 = percentTextView1;
    this.percentTextView2 = percentTextView2;
    this.sumGraphView = sumGraphView;
    this.sumLabelTextView = sumLabelTextView;
    this.sumPercentTextView = sumPercentTextView;
    this.sumWrapper = sumWrapper;
    this.wrapper1 = wrapper1;
    this.wrapper2 = wrapper2;
  }

  /**
   * Returns the ConstraintLayout root with its concrete type, so callers can add it to a parent
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params.
   */
  @NonNull
  public static ItemDailySumamry7daysBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. addView attaches the root only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ItemDailySumamry7daysBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_sumamry_7days_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySumamry7daysBottleBinding bind(@NonNull View rootView) {
    int id;
    // The id local always holds the id of the lookup in progress, so a break from any of the
    // eighteen checks reports that exact view.
    missingId: {
      id = R.id.actionIconImageView;
      ImageView actionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconImageView == null) {
        break missingId;
      }

      id = R.id.actionIconWrapper;
      RelativeLayout actionIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionIconWrapper == null) {
        break missingId;
      }

      id = R.id.actionNameTextView;
      TextView actionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNameTextView == null) {
        break missingId;
      }

      id = R.id.average7DaysAndTodaySumTextView;
      TextView average7DaysAndTodaySumTextView = ViewBindings.findChildViewById(rootView, id);
      if (average7DaysAndTodaySumTextView == null) {
        break missingId;
      }

      id = R.id.graphIconImageView;
      ImageView graphIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (graphIconImageView == null) {
        break missingId;
      }

      // Example: with graphView1 missing, the break here skips the remaining twelve lookups and
      // the message names graphView1.
      id = R.id.graphView1;
      LinearGaugeView graphView1 = ViewBindings.findChildViewById(rootView, id);
      if (graphView1 == null) {
        break missingId;
      }

      id = R.id.graphView2;
      LinearGaugeView graphView2 = ViewBindings.findChildViewById(rootView, id);
      if (graphView2 == null) {
        break missingId;
      }

      id = R.id.labelTextView1;
      TextView labelTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView1 == null) {
        break missingId;
      }

      id = R.id.labelTextView2;
      TextView labelTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView2 == null) {
        break missingId;
      }

      id = R.id.nameIconWrapper;
      ConstraintLayout nameIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameIconWrapper == null) {
        break missingId;
      }

      id = R.id.percentTextView1;
      TextView percentTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView1 == null) {
        break missingId;
      }

      id = R.id.percentTextView2;
      TextView percentTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView2 == null) {
        break missingId;
      }

      id = R.id.sumGraphView;
      LinearGaugeView sumGraphView = ViewBindings.findChildViewById(rootView, id);
      if (sumGraphView == null) {
        break missingId;
      }

      id = R.id.sumLabelTextView;
      TextView sumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumLabelTextView == null) {
        break missingId;
      }

      id = R.id.sumPercentTextView;
      TextView sumPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumPercentTextView == null) {
        break missingId;
      }

      id = R.id.sumWrapper;
      ConstraintLayout sumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sumWrapper == null) {
        break missingId;
      }

      id = R.id.wrapper1;
      ConstraintLayout wrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper1 == null) {
        break missingId;
      }

      id = R.id.wrapper2;
      ConstraintLayout wrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper2 == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDailySumamry7daysBottleBinding((ConstraintLayout) rootView, actionIconImageView,
          actionIconWrapper, actionNameTextView, average7DaysAndTodaySumTextView, graphIconImageView,
          graphView1, graphView2, labelTextView1, labelTextView2, nameIconWrapper, percentTextView1,
          percentTextView2, sumGraphView, sumLabelTextView, sumPercentTextView, sumWrapper,
          wrapper1, wrapper2);
    }
    // getResourceName turns the int id into a package:type/entry string, such as
    // <package>:id/wrapper2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, which the caller of inflate or bind
    // receives unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
