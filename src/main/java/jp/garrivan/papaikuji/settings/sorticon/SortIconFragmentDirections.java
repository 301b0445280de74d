/*
 * Builds the one navigation action the icon-sorting screen can take, toward the custom-name
 * screen.
 */
package jp.garrivan.papaikuji.settings.sorticon;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.R;

public class SortIconFragmentDirections {
    private SortIconFragmentDirections() {
    }

    @NonNull
    public static NavDirections showCustomNameFragment() {
        // Carries only the action id, with no arguments.
        return new ActionOnlyNavDirections(R.id.showCustomNameFragment);
    }
}
