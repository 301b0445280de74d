/*
 * Forces the lazy owner on the first call, then keeps returning that same owner's ViewModelStore.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MilkSummaryFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
