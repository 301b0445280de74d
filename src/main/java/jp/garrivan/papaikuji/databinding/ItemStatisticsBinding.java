/*
 * Binds item_statistics, a LinearLayout root holding one ImageView and three TextViews located by
 * id. inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind fills
 * all four fields or throws naming the first missing id. The binding only holds references;
 * setting the image, name, count and time text is left to the caller through the public fields.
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

public final class ItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final TextView actionNum;

  @NonNull
  public final TextView actionTime;

  private ItemStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView actionName, @NonNull TextView actionNum, @NonNull TextView actionTime) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionName = actionName;
    this.actionNum = actionNum;
    this.actionTime = actionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The addView below does that,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // The checks run action_image, action_name, action_num, then action_time. For example, if
    // action_num and action_time are both missing, the exception names action_num, because the
    // block exits at the first null.
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_name;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.action_num;
      TextView actionNum = ViewBindings.findChildViewById(rootView, id);
      if (actionNum == null) {
        break missingId;
      }

      id = R.id.action_time;
      TextView actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after all
      // four children were found.
      return new ItemStatisticsBinding((LinearLayout) rootView, actionImage, actionName, actionNum,
          actionTime);
    }
    // id still holds the failed lookup here, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
