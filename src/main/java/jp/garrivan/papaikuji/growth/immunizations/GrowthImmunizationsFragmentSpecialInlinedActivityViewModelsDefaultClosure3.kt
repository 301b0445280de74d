/*
 * Builds a `ViewModelProvider.Factory` on demand from the fragment's host activity, so it must run
 * only while the fragment is attached.
 */
package jp.garrivan.papaikuji.growth.immunizations

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Default factory producer for the activity-scoped view model.
class GrowthImmunizationsFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
