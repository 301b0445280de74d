/*
 * Flattens the view model's timeline days into one RecyclerView list in which each day contributes
 * a header row followed by one row per action. A cached map from adapter position to Section (day
 * index plus the header's position) drives view types, binding and the public lookups getAction,
 * getHeaderDate and getSectionOffset. buildSectionPositions rebuilds the map only when the item
 * count or the per-day action sizes change. getAction and getHeaderDate read the map without
 * rebuilding it first.
 */
package jp.garrivan.papaikuji.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.ItemActionDailyHeaderBinding
import jp.garrivan.papaikuji.ui.TimelineActionViewHolder
import jp.garrivan.papaikuji.utils.DateUtil

class ActionsAdapter(private val actionsViewModel: ActionsViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * sectionIndex indexes timelineDays, and adapterPosition is the position of that day's header;
     * the header and all of its action rows share one instance.
     */
    data class Section(val sectionIndex: Int = 0, val adapterPosition: Int = 0)

    companion object {
        const val VIEW_TYPE_HEADER = 10
        const val VIEW_TYPE_ACTION = 20
    }

    /**
     * Together with sectionSizes, this holds the state the map was last built from, so
     * buildSectionPositions can tell when to rebuild.
     */
    private var numOfItems: Int = 0
    private var sectionSizes: List<Int>? = null
    /**
     * Has one entry per adapter position; for example, days with 2 and 1 actions map positions 0
     * to 2 to Section(0,0) and positions 3 to 4 to Section(1,3).
     */
    private val sections = mutableMapOf<Int, Section>()

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            VIEW_TYPE_HEADER
        } else VIEW_TYPE_ACTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder.from(parent)
        } else {
            TimelineActionViewHolder.from(parent, actionsViewModel)
        }
    }

    // One header per day plus one row per action
    override fun getItemCount(): Int {
        // Both counts fall back to 0 while timelineDays has no value, giving an empty list.
        val numOfHeader = actionsViewModel.timelineDays.value?.size ?: 0
        val numOfActions = actionsViewModel.timelineDays.value?.map { it.actions.size }?.sum() ?: 0
        return numOfHeader + numOfActions
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The map must match current data before the position is translated, or rows would bind to
        // stale days.
        buildSectionPositions()

        val curSectionAndAdapterPosition = getSectionIndexAndPositionInSection(position)
        if (curSectionAndAdapterPosition != null) {
            val timelineDay =
                actionsViewModel.timelineDays.value?.get(curSectionAndAdapterPosition.first)
            if (timelineDay != null) {
                if (isHeaderPosition(position)) {
                    (holder as HeaderViewHolder).bind(timelineDay.day.toDate())
                } else if (0 <= curSectionAndAdapterPosition.second && curSectionAndAdapterPosition.second < timelineDay.actions.size) {
                    (holder as TimelineActionViewHolder).bind(timelineDay.actions[curSectionAndAdapterPosition.second])
                }
            }
        }
    }

    private fun getSectionIndexAndPositionInSection(adapterPosition: Int): Pair<Int, Int>? {
        return sections[adapterPosition]?.let{
            // The header takes the section's first position, hence the extra minus one: position 4
            // in Section(1,3) gives action index 0, and the header position itself gives -1.
            Pair(it.sectionIndex, adapterPosition - it.adapterPosition - 1)
        }
    }

    fun isHeaderPosition(position: Int): Boolean {
        buildSectionPositions()
        // Positions outside 0 to numOfItems-1 are never headers.
        if (position < 0 || position > numOfItems - 1) return false

        val section = sections[position]
        // Every row of a day maps to the same Section, so only the position equal to its start is
        // the header.
        return section != null && section.adapterPosition == position
    }

    fun getAction(position: Int): Action? {
        val timelineDays =
            actionsViewModel.timelineDays.value ?: return null
        if (timelineDays.isEmpty()) return null

        val curSectionAndAdapterPosition = getSectionIndexAndPositionInSection(position)
        if (curSectionAndAdapterPosition != null) {
            val timelineDay = timelineDays[curSectionAndAdapterPosition.first]
            // This range check turns the -1 index of a header position into a null result.
            if (curSectionAndAdapterPosition.second in 0 until timelineDay.actions.size) {
                return timelineDay.actions[curSectionAndAdapterPosition.second].action
            }
        }

        return null
    }

    fun getHeaderDate(headerPosition: Int): Date? {
        val curSectionAndAdapterPosition = getSectionIndexAndPositionInSection(headerPosition)
        if (curSectionAndAdapterPosition != null) {
            // Any position inside a day's section resolves to that day's date, not only the header
            // position.
            actionsViewModel.timelineDays.value?.get(curSectionAndAdapterPosition.first)?.day?.let {
                return it.toDate()
            }
        }
        return null
    }

    fun getSectionOffset(adapterPosition: Int): Int {
        buildSectionPositions()

        val section = sections[adapterPosition]
        // Gives 0 for a header and n for the day's n-th action, counting from 1; unmapped
        // positions also give 0.
        return section?.let { adapterPosition - it.adapterPosition} ?: 0
    }

    private fun buildSectionPositions() {
        val sizes = actionsViewModel.timelineDays.value?.map { it.actions.size }
        // Here itemCount calls getItemCount, so a change in day count or in any day's action count
        // forces a rebuild.
        if (numOfItems == itemCount && sizes == sectionSizes) return
        numOfItems = itemCount
        sectionSizes = sizes

        var adapterPositionCounter = 0
        // Clearing drops entries for positions beyond a list that has shrunk.
        sections.clear()

        actionsViewModel.timelineDays.value?.forEachIndexed { sectionIndex, day ->
            val section = Section(sectionIndex, adapterPositionCounter)
            sections[adapterPositionCounter++] = section

            repeat(day.actions.size) {
                sections[adapterPositionCounter++] = section
            }
        }
    }

    private class HeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup) :HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_action_daily_header, parent, false)
                return HeaderViewHolder(view)
            }
        }
        private val binding = ItemActionDailyHeaderBinding.bind(view)

        fun bind(day: Date?) {
            // A null date leaves the header text empty.
            binding.actionItemHeaderDateTextView.text =
                day?.let { formatDateWithDayOfWeek(itemView.context, it) } ?: ""
        }

        private fun formatDateWithDayOfWeek(context: Context, date: Date): String {
            return DateUtil.toLocalizedYearMonthDayFormat(context, date)
        }
    }
}
