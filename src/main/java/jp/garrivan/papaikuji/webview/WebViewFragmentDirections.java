/*
 * Builds navigation directions for leaving the web view screen: one from a local action ID, one
 * delegated to shared graph directions.
 */
package jp.garrivan.papaikuji.webview;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSettingDirections;
import jp.garrivan.papaikuji.R;

public class WebViewFragmentDirections {
  /**
   * Private so the class is never instantiated.
   */
  private WebViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections showActionsFragment() {
    return new ActionOnlyNavDirections(R.id.showActionsFragment);
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSettingDirections.showWebViewFragment();
  }
}
