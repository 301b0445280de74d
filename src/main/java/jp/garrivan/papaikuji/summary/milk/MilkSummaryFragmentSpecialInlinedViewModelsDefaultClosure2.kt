/*
 * Defers to the wrapped producer on every call, so the owner is resolved only when invoked.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.ViewModelStoreOwner

class MilkSummaryFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
