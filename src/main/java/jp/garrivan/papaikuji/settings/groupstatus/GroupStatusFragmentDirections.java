/*
 * Offers the action from this screen to the web view screen by delegating to the shared settings
 * navigation directions.
 */
package jp.garrivan.papaikuji.settings.groupstatus;

import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSettingDirections;

public class GroupStatusFragmentDirections {
  private GroupStatusFragmentDirections() {
  }

  public static NavDirections showWebViewFragment() {
    return NavigationSettingDirections.showWebViewFragment();
  }
}
