/*
 * Three static factories each wrap one action id in an ActionOnlyNavDirections, which carries no
 * arguments. They lead to the add/edit baby, offers and web view screens, and a private
 * constructor stops anyone creating an instance.
 */
package jp.garrivan.papaikuji;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationSummaryDirections {
  private NavigationSummaryDirections() {
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    return new ActionOnlyNavDirections(R.id.showAddEditBabyFragment);
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return new ActionOnlyNavDirections(R.id.showOffersFragment);
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.showWebViewFragment);
  }
}
