package jp.garrivan.papaikuji.summary.calendar

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

// Supplies the default factory of the navigation graph's back stack entry.
class CalendarFragmentSpecialInlinedNavGraphViewModelsDefaultClosure4(
	private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory =
		backStackEntryDelegate.value.defaultViewModelProviderFactory
}
