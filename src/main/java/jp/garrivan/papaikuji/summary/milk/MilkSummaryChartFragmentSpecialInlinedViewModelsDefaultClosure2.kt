/*
 * Calls ownerProducer again on every invoke and keeps nothing, so each call can yield a different
 * owner.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class MilkSummaryChartFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<ViewModelStoreOwner>): Function0<ViewModelStoreOwner> {

    override fun invoke() = ownerProducer()
}
