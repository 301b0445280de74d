/*
 * Gives the restore screen one navigation action, to the web view, by delegating to the shared
 * settings directions.
 */
package jp.garrivan.papaikuji.settings.restore;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationSettingDirections;

public class RestoreFragmentDirections {
	/**
	 * Private, so the class serves only static factories.
	 */
	private RestoreFragmentDirections() {
	}

	@NonNull
	public static NavDirections showWebViewFragment() {
		return NavigationSettingDirections.showWebViewFragment();
	}
}
