/*
 * Resolves the factory only when invoked; requireActivity then throws IllegalStateException if the
 * fragment is not yet attached to an activity.
 */
package jp.garrivan.papaikuji.growth.diaryphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default view model factory.
class DiaryPhotoFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
