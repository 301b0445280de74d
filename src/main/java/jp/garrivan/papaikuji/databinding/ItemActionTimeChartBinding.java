/*
 * Binds the item_action_time_chart layout, whose root is a LinearLayout, to typed references for
 * its dateTextView TextView and its TimeChartView. The inflate overloads inflate the layout,
 * attach it when asked, and hand the root to bind. bind checks both views in turn and throws a
 * NullPointerException naming the first one missing.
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
import jp.garrivan.papaikuji.summary.entireperiod.TimeChartView;

public final class ItemActionTimeChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TimeChartView timeChartView;

  private ItemActionTimeChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull TimeChartView timeChartView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.timeChartView = timeChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static ItemActionTimeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionTimeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_time_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionTimeChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If dateTextView is missing the check stops here and timeChartView is never looked up, so
      // only the first missing id is reported.
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.timeChartView;
      TimeChartView timeChartView = ViewBindings.findChildViewById(rootView, id);
      if (timeChartView == null) {
        break missingId;
      }

      return new ItemActionTimeChartBinding((LinearLayout) rootView, dateTextView, timeChartView);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName gives the
    // package:type/entry form, for example ending in id/timeChartView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
