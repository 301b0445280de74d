/*
 * Static factory for the navigation action that opens the web view screen; the private constructor
 * stops anyone creating an instance.
 */
package jp.garrivan.papaikuji;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationOfferDirections {
  private NavigationOfferDirections() {
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.showWebViewFragment);
  }
}
