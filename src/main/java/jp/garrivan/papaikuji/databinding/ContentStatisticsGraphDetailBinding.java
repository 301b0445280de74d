/*
 * Holds typed references to the views of the content_statistics_graph_detail layout: a chart area,
 * a frame for the top chart, start and end period labels, an action-log list, a progress container
 * and a header progress bar. Both inflate overloads funnel into bind. bind resolves the seven
 * children in a fixed order and builds the binding around the RelativeLayout root, or throws
 * naming the first child it could not find. Every field is final and set once in the constructor,
 * so a binding stays tied to the view tree it was bound to.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentStatisticsGraphDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailStatisticalType1ChartArea;

  @NonNull
  public final TextView detailStatisticalType1EndPeriod;

  @NonNull
  public final FrameLayout detailStatisticalType1FlTopChart;

  @NonNull
  public final ListView detailStatisticalType1LvActionLog;

  @NonNull
  public final LinearLayout detailStatisticalType1Progress;

  @NonNull
  public final TextView detailStatisticalType1StartPeriod;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  private ContentStatisticsGraphDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailStatisticalType1ChartArea,
      @NonNull TextView detailStatisticalType1EndPeriod,
      @NonNull FrameLayout detailStatisticalType1FlTopChart,
      @NonNull ListView detailStatisticalType1LvActionLog,
      @NonNull LinearLayout detailStatisticalType1Progress,
      @NonNull TextView detailStatisticalType1StartPeriod, @NonNull ProgressBar pbHeaderProgress) {
    this.rootView = rootView;
    this.detailStatisticalType1ChartArea = detailStatisticalType1ChartArea;
    this.detailStatisticalType1EndPeriod = detailStatisticalType1EndPeriod;
    this.detailStatisticalType1FlTopChart = detailStatisticalType1FlTopChart;
    this.detailStatisticalType1LvActionLog = detailStatisticalType1LvActionLog;
    this.detailStatisticalType1Progress = detailStatisticalType1Progress;
    this.detailStatisticalType1StartPeriod = detailStatisticalType1StartPeriod;
    this.pbHeaderProgress = pbHeaderProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatisticsGraphDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatisticsGraphDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root get layout params suited to that parent;
    // the manual addView then attaches it, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.content_statistics_graph_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatisticsGraphDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each writes its ID to id first, so whichever check
    // breaks out leaves that ID for the error message; with both period labels absent, only the
    // end-period label is reported, because it is looked up first.
    missingId: {
      id = R.id.detailStatisticalType1_chartArea;
      // The found view is assigned to the declared type, so a view of an unrelated class carrying
      // this ID fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout detailStatisticalType1ChartArea = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1ChartArea == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType1_endPeriod;
      TextView detailStatisticalType1EndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1EndPeriod == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType1_flTopChart;
      FrameLayout detailStatisticalType1FlTopChart = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1FlTopChart == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType1_lvActionLog;
      ListView detailStatisticalType1LvActionLog = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1LvActionLog == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType1_progress;
      LinearLayout detailStatisticalType1Progress = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1Progress == null) {
        break missingId;
      }

      id = R.id.detailStatisticalType1_startPeriod;
      TextView detailStatisticalType1StartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (detailStatisticalType1StartPeriod == null) {
        break missingId;
      }

      id = R.id.pbHeaderProgress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ContentStatisticsGraphDetailBinding((RelativeLayout) rootView,
          detailStatisticalType1ChartArea, detailStatisticalType1EndPeriod,
          detailStatisticalType1FlTopChart, detailStatisticalType1LvActionLog,
          detailStatisticalType1Progress, detailStatisticalType1StartPeriod, pbHeaderProgress);
    }
    // getResourceName turns the stored ID into package:type/entry form; for example, an absent
    // header progress bar yields a message ending in id/pbHeaderProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
