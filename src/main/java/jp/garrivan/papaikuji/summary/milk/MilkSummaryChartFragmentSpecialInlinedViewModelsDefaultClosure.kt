/*
 * Returns the same given fragment every time it is invoked.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class MilkSummaryChartFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment): Function0<Fragment> {

    override fun invoke() = fragment
}
