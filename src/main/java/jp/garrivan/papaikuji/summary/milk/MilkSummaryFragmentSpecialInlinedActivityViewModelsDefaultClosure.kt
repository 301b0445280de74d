/*
 * Returns the hosting activity's ViewModelStore on each call; requireActivity throws if the
 * fragment is not attached.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MilkSummaryFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
