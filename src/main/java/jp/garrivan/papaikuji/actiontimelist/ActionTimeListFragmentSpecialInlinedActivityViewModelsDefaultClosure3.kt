/*
 * Supplies the hosting activity's default ViewModel factory, resolved only when invoked;
 * requireActivity throws if the fragment is not attached.
 */
package jp.garrivan.papaikuji.actiontimelist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Default factory producer: the hosting activity's default ViewModelProvider.Factory
class ActionTimeListFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
