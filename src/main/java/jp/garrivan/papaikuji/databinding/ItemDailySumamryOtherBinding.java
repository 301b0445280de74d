/*
 * Binds the item_daily_sumamry_other layout, whose root is a ConstraintLayout, to typed references
 * for twelve required child views. Besides the icon, name and graph-icon views there are two
 * matching groups, one with a past7Days prefix and one with a today prefix. Each group holds three
 * TextViews, with Count, plain and Time names, and a ConstraintLayout wrapper. inflate creates the
 * tree and passes its root to bind, which stops at the first id it cannot find.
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

public final class ItemDailySumamryOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIconImageView;

  /**
   * actionIconWrapper is a RelativeLayout while the two group wrappers are ConstraintLayouts; each
   * lookup casts to its declared type.
   */
  @NonNull
  public final RelativeLayout actionIconWrapper;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final ImageView graphIconImageView;

  @NonNull
  public final TextView past7DaysCountTextView;

  @NonNull
  public final TextView past7DaysTextView;

  @NonNull
  public final TextView past7DaysTimeTextView;

  /**
   * Spelled past7daysWrapper with a lowercase d, unlike the other past7Days ids; the layout id
   * must match this spelling exactly.
   */
  @NonNull
  public final ConstraintLayout past7daysWrapper;

  /**
   * The today group mirrors the past7Days group view for view, with todayWrapper as its
   * ConstraintLayout.
   */
  @NonNull
  public final TextView todayCountTextView;

  @NonNull
  public final TextView todayTextView;

  @NonNull
  public final TextView todayTimeTextView;

  @NonNull
  public final ConstraintLayout todayWrapper;

  /**
   * Private and called only from bind, so every field of an instance is non-null.
   */
  private ItemDailySumamryOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIconImageView, @NonNull RelativeLayout actionIconWrapper,
      @NonNull TextView actionNameTextView, @NonNull ImageView graphIconImageView,
      @NonNull TextView past7DaysCountTextView, @NonNull TextView past7DaysTextView,
      @NonNull TextView past7DaysTimeTextView, @NonNull ConstraintLayout past7daysWrapper,
      @NonNull TextView todayCountTextView, @NonNull TextView todayTextView,
      @NonNull TextView todayTimeTextView, @NonNull ConstraintLayout todayWrapper) {
    this.rootView = rootView;
    this.actionIconImageView = actionIconImageView;
    this.actionIconWrapper = actionIconWrapper;
    this.actionNameTextView = actionNameTextView;
    this.graphIconImageView = graphIconImageView;
    this.past7DaysCountTextView = past7DaysCountTextView;
    this.past7DaysTextView = past7DaysTextView;
    this.past7DaysTimeTextView = past7DaysTimeTextView;
    this.past7daysWrapper = past7daysWrapper;
    this.todayCountTextView = todayCountTextView;
    this.todayTextView = todayTextView;
    this.todayTimeTextView = todayTimeTextView;
    this.todayWrapper = todayWrapper;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the root wherever it is needed.
   */
  @NonNull
  public static ItemDailySumamryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then the only
   * attachment and would be called on null.
   */
  @NonNull
  public static ItemDailySumamryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_sumamry_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySumamryOtherBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in case-sensitive alphabetical order of the ids, so past7DaysTimeTextView is
    // looked up before past7daysWrapper.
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

      id = R.id.graphIconImageView;
      ImageView graphIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (graphIconImageView == null) {
        break missingId;
      }

      id = R.id.past7DaysCountTextView;
      TextView past7DaysCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (past7DaysCountTextView == null) {
        break missingId;
      }

      id = R.id.past7DaysTextView;
      TextView past7DaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (past7DaysTextView == null) {
        break missingId;
      }

      id = R.id.past7DaysTimeTextView;
      TextView past7DaysTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (past7DaysTimeTextView == null) {
        break missingId;
      }

      // Example: if past7daysWrapper and todayWrapper are both absent, the break here reports
      // past7daysWrapper and todayWrapper is never searched.
      id = R.id.past7daysWrapper;
      ConstraintLayout past7daysWrapper = ViewBindings.findChildViewById(rootView, id);
      if (past7daysWrapper == null) {
        break missingId;
      }

      id = R.id.todayCountTextView;
      TextView todayCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayCountTextView == null) {
        break missingId;
      }

      id = R.id.todayTextView;
      TextView todayTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayTextView == null) {
        break missingId;
      }

      id = R.id.todayTimeTextView;
      TextView todayTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeTextView == null) {
        break missingId;
      }

      id = R.id.todayWrapper;
      ConstraintLayout todayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (todayWrapper == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDailySumamryOtherBinding((ConstraintLayout) rootView, actionIconImageView,
          actionIconWrapper, actionNameTextView, graphIconImageView, past7DaysCountTextView,
          past7DaysTextView, past7DaysTimeTextView, past7daysWrapper, todayCountTextView,
          todayTextView, todayTimeTextView, todayWrapper);
    }
    // getResourceName yields a package:type/entry name, so the message ends in id/ followed by the
    // missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
