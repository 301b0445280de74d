/*
 * Binds the item_action_daily_header layout, whose root is a LinearLayout, to a typed reference
 * for its single required TextView. Both inflate overloads end in bind, which finds that TextView
 * under the root and either builds the binding or throws a NullPointerException naming the missing
 * id.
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

public final class ItemActionDailyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionItemHeaderDateTextView;

  private ItemActionDailyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionItemHeaderDateTextView) {
    this.rootView = rootView;
    this.actionItemHeaderDateTextView = actionItemHeaderDateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionDailyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionDailyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Attaching happens below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_daily_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionDailyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.actionItemHeaderDateTextView;
      TextView actionItemHeaderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionItemHeaderDateTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemActionDailyHeaderBinding((LinearLayout) rootView,
          actionItemHeaderDateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
