/*
 * Returns the default ViewModelProvider.Factory of the activity hosting the given fragment;
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package jp.garrivan.papaikuji.ui.restoringmessage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel provider factory.
 */
class RestoringMessageFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
