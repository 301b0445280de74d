/*
 * Keeps the view model's current date in step with a scrolling action list. On each scroll it
 * looks next to the first visible row: when scrolling down it reads a header's date, otherwise it
 * reads the first visible action's start time. The view model is updated only when that date falls
 * on another day.
 */
package jp.garrivan.papaikuji.actions

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import jp.garrivan.papaikuji.domain.value.Day

class ActionsCurrentDateChangedListener(
    private val viewModel: ActionsViewModel,
    private val actionsAdapter: ActionsAdapter
)    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Without a layout manager the position falls back to 0, so a downward scroll then checks
        // position -1.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val firstVisibleItem =
            linearLayoutManager?.findFirstVisibleItemPosition()
                ?: 0

        viewModel.currentDate.value?.let {
            if (dy > 0) {
                if (actionsAdapter.isHeaderPosition(firstVisibleItem - 1)) {
                    changeCurrentDateIfNeeded(
                        recyclerView,
                        it,
                        actionsAdapter.getHeaderDate(firstVisibleItem - 1)
                    )
                }
            } else {
                // The header below must be next, and the list must still be able to scroll down.
                if (actionsAdapter.isHeaderPosition(firstVisibleItem + 1) && recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    changeCurrentDateIfNeeded(
                        recyclerView,
                        it,
                        actionsAdapter.getAction(firstVisibleItem )
                            ?.timeStartAction
                    )
                }
            }
        }
    }

    private fun changeCurrentDateIfNeeded(
        recyclerView: RecyclerView,
        currentDate: Date,
        changeDate: Date?
    ) {
        changeDate?.let {
            // Comparing by Day means two times on the same day cause no update.
            if (Day.fromDate(currentDate) != Day.fromDate(changeDate)) {
                Log.d(
                    "ActionsCurrentDateCh",
                    "changeCurrentDateIfNeeded $it"
                )
                // Posting defers the update until after this scroll callback returns.
                recyclerView.post {
                    viewModel.setCurrentDate(it)
                }
            }
        }
    }
}
