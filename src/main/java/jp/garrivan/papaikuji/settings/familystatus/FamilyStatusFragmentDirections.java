/*
 * Provides navigation actions for the family status screen, delegating the web view action to the
 * settings navigation graph's shared directions.
 */
package jp.garrivan.papaikuji.settings.familystatus;

import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSettingDirections;

public class FamilyStatusFragmentDirections {
    private FamilyStatusFragmentDirections() { }

    public static NavDirections showWebViewFragment() {
        return NavigationSettingDirections.showWebViewFragment();
    }

}
