/*
 * Exposes the start-using screen's four navigation actions, each forwarded unchanged to the shared
 * action-graph directions, so these destinations are defined in one place.
 */
package jp.garrivan.papaikuji.startup;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationActionDirections;

public class StartUsingFragmentDirections {
	private StartUsingFragmentDirections() {
	}

	/**
	 * Callers hand the result to a NavController to navigate; none of these actions take
	 * arguments.
	 */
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
