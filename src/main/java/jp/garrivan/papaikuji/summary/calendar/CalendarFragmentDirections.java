/*
 * Supplies the calendar screen's navigation actions by passing each of its three calls to the
 * matching action in NavigationSummaryDirections, which builds the NavDirections.
 */
package jp.garrivan.papaikuji.summary.calendar;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSummaryDirections;

public class CalendarFragmentDirections {
  private CalendarFragmentDirections() {
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }
}
