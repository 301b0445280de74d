/*
 * When invoked, returns the default ViewModelProvider.Factory of the given fragment's host
 * activity; requireActivity throws if the fragment is not attached.
 */
package jp.garrivan.papaikuji.actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActionButtonsFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
