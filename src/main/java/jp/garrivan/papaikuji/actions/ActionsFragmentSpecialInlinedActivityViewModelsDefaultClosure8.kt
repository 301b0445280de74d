/*
 * Supplies CreationExtras for ViewModel creation, using the producer's result when there is a
 * producer and it returns non-null, and the host activity's defaults otherwise.
 */
package jp.garrivan.papaikuji.actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActionsFragmentSpecialInlinedActivityViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
