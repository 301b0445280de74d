/*
 * Backs a ViewPager2 with one MilkSummaryChartFragment per page; the owning fragment turns each
 * page position into the date passed to that chart.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class MilkSummaryPagerAdapter(
    private val fragment: MilkSummaryFragment
)
    : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Makes the page count effectively unbounded.
         */
        const val ITEM_COUNT = Int.MAX_VALUE
    }

    override fun getItemCount(): Int = ITEM_COUNT

    override fun createFragment(position: Int): Fragment {
        val date = fragment.getFirstDayOfWeekByPosition(position)
        return MilkSummaryChartFragment.newInstance(date)
    }
}
