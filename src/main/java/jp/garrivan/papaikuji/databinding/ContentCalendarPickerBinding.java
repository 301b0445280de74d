/*
 * Holds the views of the content_calendar_picker layout under a LinearLayout root: the imported
 * library CalendarView, a Button and a plain View. inflate creates the tree and passes it to bind.
 * bind finds the three children by ID in field order and throws with the resource name of the
 * first one missing.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;

import jp.garrivan.papaikuji.R;

public final class ContentCalendarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the CalendarView from com.applandeo.materialcalendarview, not
   * android.widget.CalendarView; the import decides which class the lookup casts to.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button returnThisMonthButton;

  /**
   * Typed as a plain View, so any kind of view under the swipeBar ID binds; only its presence is
   * checked.
   */
  @NonNull
  public final View swipeBar;

  private ContentCalendarPickerBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull Button returnThisMonthButton,
      @NonNull View swipeBar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.returnThisMonthButton = returnThisMonthButton;
    this.swipeBar = swipeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout's root. The parent, when given,
    // only supplies layout parameters, and addView does the attaching.
    View root = inflater.inflate(R.layout.content_calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.returnThisMonthButton;
      Button returnThisMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (returnThisMonthButton == null) {
        break missingId;
      }

      id = R.id.swipeBar;
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      return new ContentCalendarPickerBinding((LinearLayout) rootView, calendarView,
          returnThisMonthButton, swipeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
