/*
 * Binds the three-year growth chart layout to typed view fields. inflate loads the layout
 * unattached, optionally adds it to a parent, then calls bind. bind casts the root, then looks up
 * the curve image, the chart and two fragment containers in order. When every lookup succeeds it
 * returns a new binding, and the first failure raises a NullPointerException naming the missing
 * id.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.ui.LineChartView;

public final class FragmentGrowthHeightWeight3yearsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, cast from rootView in bind instead of found by id.
   */
  @NonNull
  public final LinearLayout fragmentGrowthHeightWeight;

  @NonNull
  public final ImageView growthCurve;

  /**
   * The lookup's generic result is assigned straight to this class, so a view of another type
   * under lineChart fails with ClassCastException.
   */
  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final FragmentContainerView restoringMessage;

  @NonNull
  public final FragmentContainerView topMenu;

  private FragmentGrowthHeightWeight3yearsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentGrowthHeightWeight, @NonNull ImageView growthCurve,
      @NonNull LineChartView lineChart, @NonNull FragmentContainerView restoringMessage,
      @NonNull FragmentContainerView topMenu) {
    this.rootView = rootView;
    this.fragmentGrowthHeightWeight = fragmentGrowthHeightWeight;
    this.growthCurve = growthCurve;
    this.lineChart = lineChart;
    this.restoringMessage = restoringMessage;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthHeightWeight3yearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthHeightWeight3yearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_growth_height_weight_3years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthHeightWeight3yearsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it at the view that was missing, and
    // the throw reports only that first gap.
    missingId: {
      // Runs before the lookups, so a root that is not a LinearLayout fails here first.
      LinearLayout fragmentGrowthHeightWeight = (LinearLayout) rootView;

      id = R.id.growthCurve;
      ImageView growthCurve = ViewBindings.findChildViewById(rootView, id);
      if (growthCurve == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.restoring_message;
      FragmentContainerView restoringMessage = ViewBindings.findChildViewById(rootView, id);
      if (restoringMessage == null) {
        break missingId;
      }

      id = R.id.topMenu;
      FragmentContainerView topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      return new FragmentGrowthHeightWeight3yearsBinding((LinearLayout) rootView,
          fragmentGrowthHeightWeight, growthCurve, lineChart, restoringMessage, topMenu);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
