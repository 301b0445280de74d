/*
 * Exposes one NavDirections factory that passes straight through to NavigationOfferDirections; the
 * private constructor blocks instances and nothing is stored.
 */
package jp.garrivan.papaikuji.offers;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationOfferDirections;

public class OffersFragmentDirections {
  private OffersFragmentDirections() {
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationOfferDirections.showWebViewFragment();
  }
}
