/*
 * Static factory for the navigation actions leaving the actions screen; it has no instances. Two
 * methods build actions from this screen's own ids. The other four return the actions from
 * NavigationActionDirections unchanged, so their targets are defined there.
 */
package jp.garrivan.papaikuji.actions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationActionDirections;
import jp.garrivan.papaikuji.R;

public class ActionsFragmentDirections {
  private ActionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections showStartupFragment() {
    // ActionOnlyNavDirections carries only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.showStartupFragment);
  }

  @NonNull
  public static NavDirections showSortIconFragment() {
    return new ActionOnlyNavDirections(R.id.showSortIconFragment);
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    return NavigationActionDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationActionDirections.showOffersFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationActionDirections.showWebViewFragment();
  }

  @NonNull
  public static NavDirections showActions() {
    return NavigationActionDirections.showActions();
  }
}
