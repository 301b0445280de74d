/*
 * Scroll callback that takes the first visible position, looks up that entry in the view model's
 * dates list and passes its calendar year to the view model, but only when the year differs from
 * the stored one.
 */
package jp.garrivan.papaikuji.summary.entireperiod

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

/**
 * Sets the year of the first visible day of the time chart list as the current year.
 */
class CurrentYearChangedListener(
    private val viewModel: EntirePeriodSummaryViewModel
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val dateActions = viewModel.dates.value?.getOrNull(firstVisibleItem) ?: return

        val year = Calendar.getInstance().apply { time = dateActions.date }.get(Calendar.YEAR)
        // Comparing first means scrolling within one year does not set the same value again on
        // every scroll callback.
        if (viewModel.currentYear.value != year) {
            viewModel.setCurrentYear(year)
        }
    }
}
