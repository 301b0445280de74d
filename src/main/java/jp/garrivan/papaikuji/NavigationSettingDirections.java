/*
 * Gives the navigation action to the web view screen as a NavDirections with no arguments; the
 * class holds no state and cannot be instantiated.
 */
package jp.garrivan.papaikuji;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationSettingDirections {
  private NavigationSettingDirections() {
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.showWebViewFragment);
  }
}
