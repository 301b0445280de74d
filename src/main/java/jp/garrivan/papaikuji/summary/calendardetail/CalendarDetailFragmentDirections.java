/*
 * Supplies the navigation actions for the calendar detail screen by forwarding each one to the
 * summary graph's shared directions; the private constructor leaves it a holder of static methods.
 */
package jp.garrivan.papaikuji.summary.calendardetail;

import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSummaryDirections;

public class CalendarDetailFragmentDirections {
  private CalendarDetailFragmentDirections() {}

  public static NavDirections showAddEditBabyFragment() {
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }
}
