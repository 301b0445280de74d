/*
 * Wraps the fragment_calendar layout, whose only bound view is its root CalendarView.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.summary.calendar.CalendarView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final CalendarView rootView;

  @NonNull
  public final CalendarView viewCalendar;

  private FragmentCalendarBinding(@NonNull CalendarView rootView,
      @NonNull CalendarView viewCalendar) {
    this.rootView = rootView;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the CalendarView root is what gets returned and bound.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, because the annotation alone does not stop a null passed
    // from Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the calendar, so viewCalendar and rootView refer to the same object. The
    // cast throws ClassCastException if the root is some other view.
    CalendarView viewCalendar = (CalendarView) rootView;

    return new FragmentCalendarBinding((CalendarView) rootView, viewCalendar);
  }
}
