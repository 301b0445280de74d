/*
 * Returns the CreationExtras for a view model scoped to the fragment's host activity, preferring
 * extras from a caller-supplied producer.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MilkSummaryFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * With no producer, requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
