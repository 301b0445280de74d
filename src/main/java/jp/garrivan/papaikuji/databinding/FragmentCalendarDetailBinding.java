/*
 * Wraps the calendar detail layout as typed references: a LinearLayout root holding two TextViews,
 * a RelativeLayout header and a CalendarDetailView. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves every required child by ID once, then either returns a fully
 * populated instance or throws. The constructor is private and the fields are final, so an
 * instance never holds a null view and stays tied to one inflated tree.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.calendardetail.CalendarDetailView;

public final class FragmentCalendarDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statisticsCalendarDetailBackButton;

  @NonNull
  public final TextView statisticsCalendarDetailTitle;

  @NonNull
  public final RelativeLayout statisticsDetailHeader;

  /**
   * findChildViewById returns a generic type, so a view that has this ID but is not a
   * CalendarDetailView fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CalendarDetailView viewCalendarDetail;

  private FragmentCalendarDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statisticsCalendarDetailBackButton,
      @NonNull TextView statisticsCalendarDetailTitle,
      @NonNull RelativeLayout statisticsDetailHeader,
      @NonNull CalendarDetailView viewCalendarDetail) {
    this.rootView = rootView;
    this.statisticsCalendarDetailBackButton = statisticsCalendarDetailBackButton;
    this.statisticsCalendarDetailTitle = statisticsCalendarDetailTitle;
    this.statisticsDetailHeader = statisticsDetailHeader;
    this.viewCalendarDetail = viewCalendarDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into layout params, and
   * the returned root is left detached.
   */
  @NonNull
  public static FragmentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so parent is used only to build the root's layout params
   * and attaching is done by addView afterwards. With attachToParent true, parent must not be null
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this labeled block.
    // id then names the first missing view in the order checked here: if only the title is absent,
    // the back button passes and id is left as R.id.statisticsCalendarDetailTitle.
    missingId: {
      id = R.id.statisticsCalendarDetailBackButton;
      TextView statisticsCalendarDetailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCalendarDetailBackButton == null) {
        break missingId;
      }

      id = R.id.statisticsCalendarDetailTitle;
      TextView statisticsCalendarDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCalendarDetailTitle == null) {
        break missingId;
      }

      id = R.id.statisticsDetailHeader;
      RelativeLayout statisticsDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (statisticsDetailHeader == null) {
        break missingId;
      }

      id = R.id.viewCalendarDetail;
      CalendarDetailView viewCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendarDetail == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the inflated root to be a
      // LinearLayout.
      return new FragmentCalendarDetailBinding((LinearLayout) rootView,
          statisticsCalendarDetailBackButton, statisticsCalendarDetailTitle,
          statisticsDetailHeader, viewCalendarDetail);
    }
    // Turns the numeric ID into its resource name, so the exception text names the layout element
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
