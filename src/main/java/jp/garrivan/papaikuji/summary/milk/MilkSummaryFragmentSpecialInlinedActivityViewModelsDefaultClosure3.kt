/*
 * Returns the hosting activity's default ViewModelProvider.Factory, read at invoke time, so the
 * fragment must be attached by then.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MilkSummaryFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
