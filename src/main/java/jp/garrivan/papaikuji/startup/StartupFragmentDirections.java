/*
 * Supplies the startup screen's navigation actions: three local ones built directly from action
 * ids, and four that forward to the shared action-graph directions, the same set the start-using
 * screen exposes.
 */
package jp.garrivan.papaikuji.startup;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.garrivan.papaikuji.NavigationActionDirections;
import jp.garrivan.papaikuji.R;

public class StartupFragmentDirections {
	private StartupFragmentDirections() {
	}

	@NonNull
	public static NavDirections showStartUsingFragment() {
		// ActionOnlyNavDirections pairs the id with an empty argument bundle, so the destination
		// receives no arguments.
		return new ActionOnlyNavDirections(R.id.showStartUsingFragment);
	}

	@NonNull
	public static NavDirections showDataLinkageFragment() {
		return new ActionOnlyNavDirections(R.id.showDataLinkageFragment);
	}

	@NonNull
	public static NavDirections showRestoreDataFragment() {
		return new ActionOnlyNavDirections(R.id.showRestoreDataFragment);
	}

	/**
	 * From here down, the methods reuse the shared actions rather than local ids.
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
