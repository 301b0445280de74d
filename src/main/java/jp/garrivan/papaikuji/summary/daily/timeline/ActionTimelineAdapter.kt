/*
 * Shows the view model's current timelineActions list as RecyclerView rows, each created with the
 * view model and bound by TimelineActionViewHolder.
 */
package jp.garrivan.papaikuji.summary.daily.timeline

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.ui.TimelineActionViewHolder

class ActionTimelineAdapter(private val viewModel: DailyActionTimelineViewModel
) : RecyclerView.Adapter<TimelineActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineActionViewHolder {
        return TimelineActionViewHolder.from(parent, viewModel)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so binding never runs before data arrives.
        return viewModel.timelineActions.value?.count() ?: 0
    }

    override fun onBindViewHolder(holderTimeline: TimelineActionViewHolder, position: Int) {
        // Reads the list at bind time; it must still hold this position or the lookup throws.
        val action = viewModel.timelineActions.value!![position]
        holderTimeline.bind(action)
    }
}
