/*
 * Wraps an inflated item_daily_task layout, a LinearLayout holding a CustomBarchart and a date
 * TextView, in an object with a typed field for each view. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by id and then either builds
 * the binding or throws, naming the first id it could not find.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.calendar.CustomBarchart;

/**
 * Instances are created only by bind, so every field is set once and is non-null whenever a
 * binding exists.
 */
public final class ItemDailyTaskBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts whatever view it is given to LinearLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBarchart cbcItemDailyTask;

  @NonNull
  public final TextView tvItemDailyTaskDate;

  private ItemDailyTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBarchart cbcItemDailyTask, @NonNull TextView tvItemDailyTaskDate) {
    this.rootView = rootView;
    this.cbcItemDailyTask = cbcItemDailyTask;
    this.tvItemDailyTaskDate = tvItemDailyTaskDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere, so the caller must add it.
   */
  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns this layout's own root rather than parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    // Attaching is a separate step here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // Checks run in declaration order, so the first absent id is the one reported. If
      // cbcItemDailyTask exists but tvItemDailyTask_Date does not, id holds
      // R.id.tvItemDailyTask_Date when the block is left, and the message names that id.
      id = R.id.cbcItemDailyTask;
      CustomBarchart cbcItemDailyTask = ViewBindings.findChildViewById(rootView, id);
      if (cbcItemDailyTask == null) {
        break missingId;
      }

      id = R.id.tvItemDailyTask_Date;
      TextView tvItemDailyTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDailyTaskDate == null) {
        break missingId;
      }

      // Reached only when every lookup found a view.
      return new ItemDailyTaskBinding((LinearLayout) rootView, cbcItemDailyTask,
          tvItemDailyTaskDate);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
