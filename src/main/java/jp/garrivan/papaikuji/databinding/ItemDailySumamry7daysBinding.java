/*
 * Binds the item_daily_sumamry_7days layout, whose root is a ConstraintLayout, to typed references
 * for eight required child views: a LinearGaugeView, two ImageViews, a RelativeLayout, three
 * TextViews and a second ConstraintLayout. inflate creates the view tree, and bind checks the ids
 * one by one, stopping at the first one it cannot find. A binding object exists only when every
 * lookup succeeded, so callers may use all public fields without null checks.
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

public final class ItemDailySumamry7daysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup casts the found view to LinearGaugeView, so the layout must declare this id with
   * that class or a subclass.
   */
  @NonNull
  public final LinearGaugeView actionGaugeView;

  @NonNull
  public final ImageView actionIconImageView;

  @NonNull
  public final RelativeLayout actionIconWrapper;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final TextView actionPercentTextView;

  /**
   * Held separately from rootView even though both are ConstraintLayouts; getRoot returns the
   * root, not this one.
   */
  @NonNull
  public final ConstraintLayout actionWrapper;

  @NonNull
  public final TextView average7DaysAndTodaySumTextView;

  @NonNull
  public final ImageView graphIconImageView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemDailySumamry7daysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearGaugeView actionGaugeView, @NonNull ImageView actionIconImageView,
      @NonNull RelativeLayout actionIconWrapper, @NonNull TextView actionNameTextView,
      @NonNull TextView actionPercentTextView, @NonNull ConstraintLayout actionWrapper,
      @NonNull TextView average7DaysAndTodaySumTextView, @NonNull ImageView graphIconImageView) {
    this.rootView = rootView;
    this.actionGaugeView = actionGaugeView;
    this.actionIconImageView = actionIconImageView;
    this.actionIconWrapper = actionIconWrapper;
    this.actionNameTextView = actionNameTextView;
    this.actionPercentTextView = actionPercentTextView;
    this.actionWrapper = actionWrapper;
    this.average7DaysAndTodaySumTextView = average7DaysAndTodaySumTextView;
    this.graphIconImageView = graphIconImageView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * parent and the view stays detached.
   */
  @NonNull
  public static ItemDailySumamry7daysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent true only with a non-null parent; the inflater never attaches, and addView
   * is called here instead.
   */
  @NonNull
  public static ItemDailySumamry7daysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_sumamry_7days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySumamry7daysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the ids. The first null jumps straight to the throw
    // below, so later views are not searched.
    missingId: {
      id = R.id.actionGaugeView;
      LinearGaugeView actionGaugeView = ViewBindings.findChildViewById(rootView, id);
      if (actionGaugeView == null) {
        break missingId;
      }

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

      id = R.id.actionPercentTextView;
      TextView actionPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionPercentTextView == null) {
        break missingId;
      }

      // Example: if both actionWrapper and graphIconImageView are absent, the break here leaves id
      // at R.id.actionWrapper and only that one is named.
      id = R.id.actionWrapper;
      ConstraintLayout actionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionWrapper == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDailySumamry7daysBinding((ConstraintLayout) rootView, actionGaugeView,
          actionIconImageView, actionIconWrapper, actionNameTextView, actionPercentTextView,
          actionWrapper, average7DaysAndTodaySumTextView, graphIconImageView);
    }
    // Gives a message such as "Missing required view with ID: <package>:id/actionWrapper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
