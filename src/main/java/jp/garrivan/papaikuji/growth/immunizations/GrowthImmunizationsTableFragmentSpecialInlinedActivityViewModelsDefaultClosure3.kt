/*
 * Supplies, when invoked, the default ViewModel factory of the fragment's host activity;
 * requireActivity throws if the fragment is not attached.
 */
package jp.garrivan.papaikuji.growth.immunizations

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class GrowthImmunizationsTableFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val ownerFragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerFragment.requireActivity().defaultViewModelProviderFactory
}
