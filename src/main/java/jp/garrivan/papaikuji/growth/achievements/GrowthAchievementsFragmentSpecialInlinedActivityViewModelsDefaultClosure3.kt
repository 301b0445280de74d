/*
 * Hands out a ViewModel factory through a no-argument function, so the activity is looked up only
 * when the function is called.
 */
package jp.garrivan.papaikuji.growth.achievements

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Default factory producer: the hosting activity's default ViewModel factory
class GrowthAchievementsFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
        private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only after attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
