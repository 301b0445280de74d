/*
 * Returns the captured fragment unchanged each time it is invoked.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.fragment.app.Fragment

class MilkSummaryFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
