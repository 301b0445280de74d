/*
 * Exposes three NavDirections factories, each passing straight through to
 * NavigationGrowthDirections, so the actions and their ids are defined there; the private
 * constructor blocks instances and nothing is stored.
 */
package jp.garrivan.papaikuji.growth.heightweight;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationGrowthDirections;

public class GrowthHeightWeightFragmentDirections {
  private GrowthHeightWeightFragmentDirections() {
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    return NavigationGrowthDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationGrowthDirections.showWebViewFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationGrowthDirections.showOffersFragment();
  }
}
