/*
 * Returns the ViewModelStore of a lazily resolved owner; reading ownerDelegate.value resolves that
 * owner on first use.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class MilkSummaryChartFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
