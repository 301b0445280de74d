/*
 * Binds item_statistics_action: a LinearLayout root plus one icon ImageView and four TextViews,
 * each found by id. inflate creates the tree and passes it to bind, which fills the fields in a
 * fixed order and throws on the first id that is absent. img1 is never looked up. It is the root
 * cast to LinearLayout, so img1 and getRoot() return the same object.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ItemStatisticsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root rather than searching for it
   * by id.
   */
  @NonNull
  public final LinearLayout img1;

  @NonNull
  public final ImageView itemActionLogIvActionIcon;

  @NonNull
  public final TextView itemActionLogTvActionCapacity;

  @NonNull
  public final TextView itemActionLogTvActionName;

  @NonNull
  public final TextView itemActionLogTvAdditionInfor;

  @NonNull
  public final TextView itemActionLogTvStartTimeAction;

  private ItemStatisticsActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout img1,
      @NonNull ImageView itemActionLogIvActionIcon, @NonNull TextView itemActionLogTvActionCapacity,
      @NonNull TextView itemActionLogTvActionName, @NonNull TextView itemActionLogTvAdditionInfor,
      @NonNull TextView itemActionLogTvStartTimeAction) {
    this.rootView = rootView;
    this.img1 = img1;
    this.itemActionLogIvActionIcon = itemActionLogIvActionIcon;
    this.itemActionLogTvActionCapacity = itemActionLogTvActionCapacity;
    this.itemActionLogTvActionName = itemActionLogTvActionName;
    this.itemActionLogTvAdditionInfor = itemActionLogTvAdditionInfor;
    this.itemActionLogTvStartTimeAction = itemActionLogTvStartTimeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params while the inflater is told not to attach. The addView below
    // attaches instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsActionBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken from the root rather than searched for, because findChildViewById only looks among
      // the root's children and so could not return the root itself. This step cannot fail, so
      // img1 never appears in the error message.
      LinearLayout img1 = (LinearLayout) rootView;

      // Five lookups follow in order. If itemActionLog_tvActionCapacity is missing, for example,
      // the exception names it and the three lookups after it are never tried.
      id = R.id.itemActionLog_ivActionIcon;
      ImageView itemActionLogIvActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemActionLogIvActionIcon == null) {
        break missingId;
      }

      id = R.id.itemActionLog_tvActionCapacity;
      TextView itemActionLogTvActionCapacity = ViewBindings.findChildViewById(rootView, id);
      if (itemActionLogTvActionCapacity == null) {
        break missingId;
      }

      id = R.id.itemActionLog_tvActionName;
      TextView itemActionLogTvActionName = ViewBindings.findChildViewById(rootView, id);
      if (itemActionLogTvActionName == null) {
        break missingId;
      }

      id = R.id.itemActionLog_tvAdditionInfor;
      TextView itemActionLogTvAdditionInfor = ViewBindings.findChildViewById(rootView, id);
      if (itemActionLogTvAdditionInfor == null) {
        break missingId;
      }

      id = R.id.itemActionLog_tvStartTimeAction;
      TextView itemActionLogTvStartTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (itemActionLogTvStartTimeAction == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same reference as img1, so both fields point at one
      // view.
      return new ItemStatisticsActionBinding((LinearLayout) rootView, img1, itemActionLogIvActionIcon,
          itemActionLogTvActionCapacity, itemActionLogTvActionName, itemActionLogTvAdditionInfor,
          itemActionLogTvStartTimeAction);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
