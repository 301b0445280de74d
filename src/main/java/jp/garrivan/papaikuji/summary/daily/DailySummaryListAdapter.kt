/*
 * Builds a two-section, collapsible RecyclerView list of a day's activity summaries, read from the
 * view model's dailySummary value. Rows run in this order: a header for the seven-day comparison,
 * one comparison row per activity type with any nonzero figure, a second header, then one row per
 * entry of dailyTotalAndAverages. Each position-to-row mapping is computed from the two expand
 * flags and the visible-type list, not stored. getItemCount rebuilds that list on every call, and
 * the position lookups in getItemViewType and onBindViewHolder rely on it being current. Header
 * taps flip a flag and send insert or remove notifications, while row taps go to the view model;
 * top-level helpers format percentages and durations.
 */
package jp.garrivan.papaikuji.summary.daily

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ItemDailySumamry7daysBinding
import jp.garrivan.papaikuji.databinding.ItemDailySumamry7daysBottleBinding
import jp.garrivan.papaikuji.databinding.ItemDailySumamryOtherBinding
import jp.garrivan.papaikuji.databinding.ItemDailySummaryHeaderBinding
import jp.garrivan.papaikuji.domain.summary.daily.Constants
import jp.garrivan.papaikuji.domain.value.BreastMilkDailyTotalAndAverages
import jp.garrivan.papaikuji.domain.value.DailyTotalAndAverage
import jp.garrivan.papaikuji.domain.value.MilkDailyTotalAndAverages
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * Holds the expand state of both sections and the list of comparison types. Most view holders
 * receive already-resolved data and a click lambda; OtherViewHolder instead calls the view model
 * itself.
 */
class DailySummaryListAdapter(
    private val context: Context,
    private val viewModel: DailySummaryListViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val comparisonWithLast7DaysDataStartPosition = 1 // 先頭がHeader
    /**
     * Index of the top header. The first section's data rows start right after it, at
     * comparisonWithLast7DaysDataStartPosition.
     */
    private var comparisonWithLast7DaysHeaderPosition = 0
    /**
     * Number of positions taken by comparison rows. It is 0 when the section is collapsed, which
     * moves the second header up to position 1.
     */
    private fun getVisibleComparisonWithLast7DaysSummariesCount() =
        if (expandComparisonWithLast7DaysSection) {
            visibleComparisonWithLast7DaysSummaries.size
        } else {
            0
        }

    /**
     * The second header follows the first header plus the visible comparison rows. For example, 3
     * visible rows put it at position 4, and a collapsed section puts it at 1.
     */
    private fun getOtherHeaderPosition() =
        getVisibleComparisonWithLast7DaysSummariesCount() + 1

    /**
     * Number of rows under the second header. A null summary or a null list counts as 0.
     */
    private fun getOtherSummariesCount() =
        if (expandOtherSection) {
            viewModel.dailySummary.value?.dailyTotalAndAverages?.size ?: 0
        } else {
            0
        }

    /**
     * Ordered action types shown in the comparison section; index i is drawn at adapter position i
     * + 1. It is refilled by initComparisonWithLast7DaysSummaries.
     */
    private val visibleComparisonWithLast7DaysSummaries =
        mutableListOf<ActionConstants.ActionType>()
    /**
     * Both sections start expanded, and these flags exist only in this adapter instance.
     */
    private var expandComparisonWithLast7DaysSection = true
    private var expandOtherSection = true

    /**
     * Rebuilds the visible list in a fixed order: sleep, breast milk, milk, meal, piss, toilet,
     * changing diapers. Breast milk and milk are judged by their total figures only.
     */
    private fun initComparisonWithLast7DaysSummaries() {
        // Clearing first stops repeated calls from getItemCount from adding duplicates. With no
        // summary or no comparison data, the list stays empty.
        visibleComparisonWithLast7DaysSummaries.clear()
        viewModel.dailySummary.value?.comparisonPast7Days?.let {
            if (shouldDisplayComparison(it.sleep)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.SLEEP)
            }
            if (shouldDisplayComparison(it.breastMilk.total)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.BREAST_MILK)
            }
            if (shouldDisplayComparison(it.milk.total)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.MILK)
            }
            if (shouldDisplayComparison(it.meal)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.MEAL)
            }
            if (shouldDisplayComparison(it.piss)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.PISS)
            }
            if (shouldDisplayComparison(it.toilet)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.TOILET)
            }
            if (shouldDisplayComparison(it.changingDiapers)) {
                visibleComparisonWithLast7DaysSummaries.add(ActionConstants.ActionType.CHANGING_DIAPERS)
            }
        }
    }

    /**
     * A type is shown when the largest of today's count, the average count and the average value
     * is above zero. For example, 0, 0.0, 0.0 hides it, while 0, 0.3, 0.0 shows it;
     * dailyTotalValue is not consulted. The elvis binds tighter than the comparison, so the test
     * is (max ?: 0f) > 0.
     */
    private fun shouldDisplayComparison(data: DailyTotalAndAverage): Boolean {
        return listOf(
            data.dailyActionCount.toFloat(),
            data.averageActionCount,
            data.averageValue
        ).maxOrNull() ?: 0f > 0
    }

    /**
     * Headers are checked first, so neither header position reaches the list lookup. Positions
     * between the headers are resolved through getComparisonActionType, and every position after
     * the second header is an other row.
     */
    override fun getItemViewType(position: Int) =
        if (isHeaderPosition(position)) {
            VIEW_TYPE_HEADER
        } else if (position < getOtherHeaderPosition()) {
            if (isComparisonBrestMilkPosition(position)) {
                VIEW_TYPE_COMPARISON_BREAST_MILK
            } else if (isComparisonMilkBottlePosition(position)) {
                VIEW_TYPE_COMPARISON_MILK_BOTTLE
            } else {
                VIEW_TYPE_COMPARISON
            }

        } else {
            VIEW_TYPE_OTHER
        }

    private fun isHeaderPosition(position: Int) =
        position == comparisonWithLast7DaysHeaderPosition || position == getOtherHeaderPosition()

    private fun isComparisonBrestMilkPosition(position: Int) =
        getComparisonActionType(position) == ActionConstants.ActionType.BREAST_MILK

    private fun isComparisonMilkBottlePosition(position: Int) =
        getComparisonActionType(position) == ActionConstants.ActionType.MILK

    /**
     * Converts an adapter position into an index of the visible list by subtracting the leading
     * header, so position 2 reads index 1. Callers only pass positions that lie between the two
     * headers.
     */
    private fun getComparisonActionType(position: Int) =
        visibleComparisonWithLast7DaysSummaries[position - comparisonWithLast7DaysDataStartPosition]

    /**
     * View type codes passed from getItemViewType to onCreateViewHolder; the values only need to
     * be distinct.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 10
        const val VIEW_TYPE_COMPARISON = 20
        const val VIEW_TYPE_COMPARISON_BREAST_MILK = 30
        const val VIEW_TYPE_COMPARISON_MILK_BOTTLE = 40
        const val VIEW_TYPE_OTHER = 50
    }

    /**
     * Unknown codes fall through to OtherViewHolder. Only that holder receives the view model,
     * because its click handler chooses between two view model calls itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder.from(parent)
            VIEW_TYPE_COMPARISON -> ComparisonViewHolder.from(parent)
            VIEW_TYPE_COMPARISON_BREAST_MILK -> ComparisonBreastMilkViewHolder.from(parent)
            VIEW_TYPE_COMPARISON_MILK_BOTTLE -> ComparisonMilkBottleViewHolder.from(parent)
            else -> OtherViewHolder.from(parent, viewModel)
        }
    }

    /**
     * Recomputes the comparison list on every call, so the count and later position lookups follow
     * the current dailySummary value.
     */
    override fun getItemCount() = run {
        initComparisonWithLast7DaysSummaries()
        // Both headers are always counted, even when a section is empty or collapsed. For example,
        // 3 comparison rows and 5 other rows, both expanded, give 10; both sections collapsed give
        // 2.
        var count = 2 /* 2つのHeader */
        if (expandComparisonWithLast7DaysSection) count += getVisibleComparisonWithLast7DaysSummariesCount()
        if (expandOtherSection) count += getOtherSummariesCount()
        count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == comparisonWithLast7DaysHeaderPosition) {
            (holder as HeaderViewHolder).bind(
                expandComparisonWithLast7DaysSection,
                context.getString(R.string.summary_daily_section_title_7days)
            ) {
                // The flag is flipped before notifying, so the new layout is already in effect
                // when RecyclerView re-queries counts and view types.
                expandComparisonWithLast7DaysSection = !expandComparisonWithLast7DaysSection
                // The row count passed here is the visible list size, which is exactly what
                // getItemCount adds or drops for this section.
                changeItemRangeVisibility(
                    expandComparisonWithLast7DaysSection,
                    comparisonWithLast7DaysHeaderPosition,
                    visibleComparisonWithLast7DaysSummaries.size
                )
            }
        } else if (position == getOtherHeaderPosition()) {
            (holder as HeaderViewHolder).bind(
                expandOtherSection,
                context.getString(R.string.summary_daily_section_title_other)
            ) {
                // Toggling this section does not move its own header, since getOtherHeaderPosition
                // depends only on the first section's state.
                expandOtherSection = !expandOtherSection
                changeItemRangeVisibility(
                    expandOtherSection,
                    getOtherHeaderPosition(),
                    viewModel.dailySummary.value?.dailyTotalAndAverages?.size ?: 0
                )
            }
        } else if (
            position >= comparisonWithLast7DaysDataStartPosition &&
            position < getOtherHeaderPosition()
        ) {
            // With no comparison data, the row is left without a bind.
            viewModel.dailySummary.value?.comparisonPast7Days?.let {
                val actionType = getComparisonActionType(position)
                // Each branch must match the view type chosen in getItemViewType, because each one
                // casts the holder to the class created for that type.
                when (actionType) {
                    ActionConstants.ActionType.SLEEP,
                    ActionConstants.ActionType.MEAL,
                    ActionConstants.ActionType.PISS,
                    ActionConstants.ActionType.TOILET,
                    ActionConstants.ActionType.CHANGING_DIAPERS -> {
                        // Picks the DailyTotalAndAverage for the generic comparison types. Breast
                        // milk and milk carry split data and go to their own holders.
                        val data = when (actionType) {
                            ActionConstants.ActionType.SLEEP -> it.sleep
                            ActionConstants.ActionType.MEAL -> it.meal
                            ActionConstants.ActionType.PISS -> it.piss
                            ActionConstants.ActionType.TOILET -> it.toilet
                            ActionConstants.ActionType.CHANGING_DIAPERS -> it.changingDiapers
                            else -> it.changingDiapers
                        }
                        (holder as ComparisonViewHolder).bind(
                            actionType,
                            data
                        ) { viewModel.openActionSummaryChart(actionType) }
                    }
                    ActionConstants.ActionType.BREAST_MILK -> {
                        (holder as ComparisonBreastMilkViewHolder).bind(
                            it.breastMilk
                        ) { viewModel.openActionSummaryChart(actionType) }
                    }
                    ActionConstants.ActionType.MILK -> {
                        (holder as ComparisonMilkBottleViewHolder).bind(
                            it.milk
                        ) { viewModel.openActionSummaryChart(actionType) }
                    }
                    else -> {}
                }
            }
        } else {
            // Other rows are indexed from the row after the second header; with that header at 4,
            // position 5 reads list index 0. A null entry skips binding.
            viewModel.dailySummary.value?.dailyTotalAndAverages?.let { list ->
                list[position - getOtherHeaderPosition() - 1]?.let {
                    (holder as OtherViewHolder).bind(it)
                }
            }
        }
    }

    /**
     * The header itself is refreshed so its arrow icon flips, then the rows directly below it are
     * inserted or removed. The header's position is the same in both cases.
     */
    private fun changeItemRangeVisibility(visible: Boolean, position: Int, itemCount: Int) {
        notifyItemChanged(position)
        if (visible) {
            notifyItemRangeInserted(position + 1, itemCount)
        } else {
            notifyItemRangeRemoved(position + 1, itemCount)
        }
    }

    /**
     * Header row: shows the title and an open or closed arrow, and forwards a tap anywhere on the
     * row to the adapter's toggle.
     */
    private class HeaderViewHolder private constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = ItemDailySummaryHeaderBinding.bind(view)

        fun bind(isOpen: Boolean, title: String, onClick: () -> Unit) {
            binding.arrowImageView.setImageResource(
                if (isOpen) R.mipmap.ic_arrow_open_black else R.mipmap.ic_arrow_close_black
            )
            binding.titleTextView.text = title
            // The listener is replaced on every bind, so a recycled header runs only the lambda
            // for its current position.
            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_daily_summary_header, parent, false)
                return HeaderViewHolder(view)
            }
        }
    }

    /**
     * Generic comparison row for sleep, meal, piss, toilet and changing diapers. It shows the
     * average against today as text, and today as a percentage of the average on a gauge.
     */
    private class ComparisonViewHolder private constructor(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = ItemDailySumamry7daysBinding.bind(view)

        fun bind(
            actionType: ActionConstants.ActionType,
            dailyTotalAndAverage: DailyTotalAndAverage,
            onClick: () -> Unit,
        ) {
            val actionTypeResource = ActionUtil.getActionTypeResource(actionType)
            binding.actionIconImageView.setImageResource(actionTypeResource.first)
            binding.actionNameTextView.text = view.context.getString(actionTypeResource.second)
            // Sleep shows durations, with averageValue and dailyTotalValue read as minutes. Other
            // types show counts, both formatted with the decimal count string.
            binding.average7DaysAndTodaySumTextView.text = if (actionType == ActionConstants.ActionType.SLEEP) {
                view.context.getString(
                    R.string.summary_daily_7days_average_and_daily_total,
                    getHourMinuteLabel(view.context, dailyTotalAndAverage.averageValue.toLong()),
                    getHourMinuteLabel(view.context, dailyTotalAndAverage.dailyTotalValue)
                )
            } else {
                view.context.getString(
                    R.string.summary_daily_7days_average_and_daily_total,
                    view.context.getString(
                        R.string.decimal_count, dailyTotalAndAverage.averageActionCount
                    ),
                    view.context.getString(
                        R.string.decimal_count, dailyTotalAndAverage.dailyActionCount.toFloat()
                    )
                )
            }
            // The gauge compares the same measures as the text. Sleep with a total of 450 against
            // an average of 500.0 gives 90 percent; a count of 6 against an average of 4.0 gives
            // 150.
            val percentage = if (actionType == ActionConstants.ActionType.SLEEP) {
                getPercentage(
                    dailyActionValue = dailyTotalAndAverage.dailyTotalValue,
                    averageValue = dailyTotalAndAverage.averageValue
                )
            } else {
                getPercentage(
                    dailyActionValue = dailyTotalAndAverage.dailyActionCount,
                    averageValue = dailyTotalAndAverage.averageActionCount
                )
            }
            binding.actionPercentTextView.setPercentageValue(percentage)
            // The gauge color follows the action type, while the percentage text color depends
            // only on the value (see setPercentageValue).
            binding.actionGaugeView.setColor(
                ActionUtil.getActionColor(view.context, actionType)
            )
            binding.actionGaugeView.setValue(percentage)
            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        companion object {
            fun from(parent: ViewGroup): ComparisonViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_daily_sumamry_7days, parent, false)
                return ComparisonViewHolder(view)
            }
        }
    }

    /**
     * Bottle row: three percentage gauges for milk, breast milking and their total, all in the
     * same milk color, plus the total amounts in milliliters.
     */
    private class ComparisonMilkBottleViewHolder private constructor(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = ItemDailySumamry7daysBottleBinding.bind(view)

        fun bind(
            data: MilkDailyTotalAndAverages,
            onClick: () -> Unit,
        ) {

            // Icon and labels are fixed here. The layout is shared with
            // ComparisonBreastMilkViewHolder, which writes its own labels into the same views.
            binding.actionIconImageView.setImageResource(R.mipmap.ic_milk)
            binding.actionNameTextView.text = view.context.getString(R.string.ac_babyBottle)
            binding.labelTextView1.text = view.context.getString(R.string.ac_Milk)
            getPercentage(
                dailyActionValue = data.milk.dailyTotalValue,
                averageValue = data.milk.averageValue
            ).let { percentage ->
                binding.percentTextView1.setPercentageValue(percentage)
                binding.graphView1.setColor(
                    view.context.getColor(R.color.summary_daily_list_graph_milk)
                )
                binding.graphView1.setValue(percentage)
            }

            binding.labelTextView2.text =
                view.context.getString(R.string.ac_milk_type_breast_milking)

            getPercentage(
                dailyActionValue = data.breastMilking.dailyTotalValue,
                averageValue = data.breastMilking.averageValue
            ).let { percentage ->
                binding.percentTextView2.setPercentageValue(percentage)
                binding.graphView2.setColor(
                    view.context.getColor(R.color.summary_daily_list_graph_milk)
                )
                binding.graphView2.setValue(percentage)
            }

            binding.sumLabelTextView.text = view.context.getString(R.string.sum)
            getPercentage(
                dailyActionValue = data.total.dailyTotalValue,
                averageValue = data.total.averageValue
            ).let { percentage ->
                binding.sumPercentTextView.setPercentageValue(percentage)
                binding.sumGraphView.setColor(
                    view.context.getColor(R.color.summary_daily_list_graph_milk)
                )
                binding.sumGraphView.setValue(percentage)
            }

            // The average is truncated to whole milliliters before formatting, so 612.8 is
            // formatted as 612.
            binding.average7DaysAndTodaySumTextView.text = view.context.getString(
                R.string.summary_daily_7days_average_and_daily_total,
                view.context.getString(
                    R.string.milliliter, data.total.averageValue.toInt()
                ),
                view.context.getString(
                    R.string.milliliter, data.total.dailyTotalValue
                )
            )
            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        companion object {
            fun from(parent: ViewGroup): ComparisonMilkBottleViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.item_daily_sumamry_7days_bottle, parent, false)
                return ComparisonMilkBottleViewHolder(view)
            }
        }
    }

    /**
     * Breast milk row that reuses the bottle layout: left, right and total gauges in the breast
     * milk action color, with totals shown as minutes and seconds.
     */
    private class ComparisonBreastMilkViewHolder private constructor(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = ItemDailySumamry7daysBottleBinding.bind(view)

        fun bind(
            data: BreastMilkDailyTotalAndAverages,
            onClick: () -> Unit,
        ) {
            // The color is looked up once per bind and shared by all three gauges.
            val actionColor = ActionUtil.getActionColor(
                view.context, ActionConstants.ActionType.BREAST_MILK
            )

            binding.actionIconImageView.setImageResource(R.mipmap.ic_breast_milk)
            binding.actionNameTextView.text = view.context.getString(R.string.ac_Breast_Milk)
            binding.labelTextView1.text =
                view.context.getString(R.string.actionLog_breast_milk_left)
            getPercentage(
                dailyActionValue = data.left.dailyTotalValue,
                averageValue = data.left.averageValue
            ).let { percentage ->
                binding.percentTextView1.setPercentageValue(percentage)
                binding.graphView1.setColor(actionColor)
                binding.graphView1.setValue(percentage)
            }
            binding.labelTextView2.text =
                view.context.getString(R.string.actionLog_breast_milk_right)
            getPercentage(
                dailyActionValue = data.right.dailyTotalValue,
                averageValue = data.right.averageValue
            ).let { percentage ->
                binding.percentTextView2.setPercentageValue(percentage)
                binding.graphView2.setColor(actionColor)
                binding.graphView2.setValue(percentage)
            }
            binding.sumLabelTextView.text = view.context.getString(R.string.sum)

            getPercentage(
                dailyActionValue = data.total.dailyTotalValue,
                averageValue = data.total.averageValue
            ).let { percentage ->
                binding.sumPercentTextView.setPercentageValue(percentage)
                binding.sumGraphView.setColor(actionColor)
                binding.sumGraphView.setValue(percentage)
            }

            // These values go to getMinuteSecondLabel, so they are read as seconds. For example,
            // an average of 725.6 becomes 725 seconds, shown as 12 minutes 5 seconds.
            binding.average7DaysAndTodaySumTextView.text = view.context.getString(
                R.string.summary_daily_7days_average_and_daily_total,
                getMinuteSecondLabel(view.context, data.total.averageValue.toLong()),
                getMinuteSecondLabel(view.context, data.total.dailyTotalValue)
            )

            binding.root.setOnClickListener {
                onClick.invoke()
            }
        }

        companion object {
            fun from(parent: ViewGroup): ComparisonBreastMilkViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.item_daily_sumamry_7days_bottle, parent, false)
                return ComparisonBreastMilkViewHolder(view)
            }
        }
    }

    /**
     * One row per entry of dailyTotalAndAverages: today's count and the seven-day average count,
     * plus durations for time-measured actions.
     */
    class OtherViewHolder private constructor(
        private val view: View,
        private val viewModel: DailySummaryListViewModel
    ) : RecyclerView.ViewHolder(view) {
        private val binding = ItemDailySumamryOtherBinding.bind(view)

        fun bind(dailyTotalAndAverage: DailyTotalAndAverage) {
            val actionTypeResource = ActionUtil.getActionTypeResource(dailyTotalAndAverage.actionType)
            binding.actionIconImageView.setImageResource(actionTypeResource.first)
            binding.actionNameTextView.text = view.context.getString(actionTypeResource.second)
            // The graph icon marks body temperature, the only type whose tap opens a chart.
            // INVISIBLE keeps the row's layout unchanged for other types.
            binding.graphIconImageView.visibility =
                if (dailyTotalAndAverage.actionType == ActionConstants.ActionType.BODY_TEMPERATURE) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            // Duration labels are filled only for types in TIME_MEASUREMENT_ACTIONS. For other
            // types they are hidden and keep whatever text they had, which is not shown.
            if (Constants.TIME_MEASUREMENT_ACTIONS.contains(dailyTotalAndAverage.actionType)) {
                binding.todayTimeTextView.text =
                    getHourMinuteLabel(
                        binding.root.context,
                        dailyTotalAndAverage.dailyTotalValue
                    )
                binding.todayTimeTextView.visibility = View.VISIBLE
                binding.past7DaysTimeTextView.text =
                    getHourMinuteLabel(
                        binding.root.context,
                        dailyTotalAndAverage.averageValue.toLong()
                    )
                binding.past7DaysTimeTextView.visibility = View.VISIBLE
            } else {
                binding.todayTimeTextView.visibility = View.INVISIBLE
                binding.past7DaysTimeTextView.visibility = View.INVISIBLE
            }
            // Today's count uses the integer count string and the average uses the decimal one,
            // matching the Long and Float values.
            binding.todayCountTextView.text =
                view.context.getString(R.string.count, dailyTotalAndAverage.dailyActionCount)
            binding.past7DaysCountTextView.text = view.context.getString(
                R.string.decimal_count,
                dailyTotalAndAverage.averageActionCount
            )

            // Body temperature opens its summary chart; every other type opens the list of actions
            // of that type.
            binding.root.setOnClickListener {
                if (dailyTotalAndAverage.actionType == ActionConstants.ActionType.BODY_TEMPERATURE) {
                    viewModel.openActionSummaryChart(dailyTotalAndAverage.actionType)
                } else {
                    viewModel.openActions(dailyTotalAndAverage.actionType)
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup, viewModel: DailySummaryListViewModel): OtherViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.item_daily_sumamry_other, parent, false)
                return OtherViewHolder(view, viewModel)
            }
        }
    }
}

/**
 * Writes the value with the percent string and colors it red at 100 or more, black below 100.
 */
fun TextView.setPercentageValue(
    value: Int,
) {
    text = context.getString(R.string.percent, value)
    setTextColor(
        ResourcesCompat.getColor(
            context.resources,
            if (value >= 100) R.color.red else R.color.black, null,
        ),
    )
}

/**
 * Splits a minute total into hours and minutes. For example, 135 gives 2 hours plus 15 minutes,
 * 120 gives only the hour part, and 45 or 0 give only the minute part.
 */
internal fun getHourMinuteLabel(
    context: Context,
    totalMinutes: Long,
): String {
    val minutesPerHour = 60
    // Integer division and remainder on Long, so no rounding occurs.
    val hours = totalMinutes / minutesPerHour
    val minutes = totalMinutes % minutesPerHour
    return if (hours > 0 && minutes > 0) {
        context.getString(R.string.hour, hours) + context.getString(R.string.minute, minutes)
    } else if (hours > 0) {
        context.getString(R.string.hour, hours)
    } else {
        context.getString(R.string.minute, minutes)
    }
}

/**
 * Same split one unit lower: 75 seconds gives 1 minute plus 15 seconds, 60 gives only 1 minute,
 * and 40 gives only 40 seconds.
 */
internal fun getMinuteSecondLabel(
    context: Context,
    totalSeconds: Long,
): String {
    val secondsPerMinute = 60
    val minutes = totalSeconds / secondsPerMinute
    val seconds = totalSeconds % secondsPerMinute
    return if (minutes > 0 && seconds > 0) {
        context.getString(R.string.minute, minutes) + context.getString(R.string.second, seconds)
    } else if (minutes > 0) {
        context.getString(R.string.minute, minutes)
    } else {
        context.getString(R.string.second, seconds)
    }
}

/**
 * Returns today's value as a whole percentage of the average, truncated toward zero; 5 against 3.0
 * gives 166. All comparison holders use it.
 */
fun getPercentage(
    dailyActionValue: Long,
    averageValue: Float,
): Int {
    return when {
        // Nothing today means 0 percent whatever the average, which also avoids dividing when both
        // values are zero.
        dailyActionValue <= 0 -> 0
        // Activity today with a zero or negative average is reported as exactly 100 instead of
        // being divided.
        averageValue <= 0 -> 100
        else -> (dailyActionValue.toDouble() / averageValue * 100).toInt()
    }
}
