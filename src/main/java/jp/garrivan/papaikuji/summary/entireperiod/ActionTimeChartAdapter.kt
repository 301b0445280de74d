package jp.garrivan.papaikuji.summary.entireperiod

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.databinding.ItemActionTimeChartBinding
import jp.garrivan.papaikuji.domain.summary.entireperiod.DateActions
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * One row per day of the entire-period summary: the date and a 24 h time chart of the day's actions
 * whose group is selected. A tap opens the day's summary.
 */
class ActionTimeChartAdapter(private val viewModel: EntirePeriodSummaryViewModel) :
    RecyclerView.Adapter<ActionTimeChartAdapter.ViewHolder>() {

    private var horizontalChartMargin = 0

    /**
     * Sets the left and right margin of the charts, so that 0 h and 24 h sit under the hour labels.
     */
    fun setHorizontalChartMargin(margin: Int) {
        horizontalChartMargin = margin
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemActionTimeChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = viewModel.dates.value?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dateActions = viewModel.dates.value?.getOrNull(position) ?: return
        holder.bind(dateActions, position == 0)
    }

    inner class ViewHolder(private val binding: ItemActionTimeChartBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dateActions: DateActions, isFirst: Boolean) {
            val context = binding.root.context
            val date = dateActions.date
            val isMonthStart = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH) == 1
            binding.dateTextView.text = DateUtil.toString(date, if (isFirst || isMonthStart) "M/d" else "d")

            val selectedGroups = viewModel.selectedActionTypeGroups.value ?: emptySet()
            binding.timeChartView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = horizontalChartMargin
                marginEnd = horizontalChartMargin
            }
            binding.timeChartView.date = date
            binding.timeChartView.entries = dateActions.actions
                .filter { getGroup(it.actionType) in selectedGroups }
                .map {
                    TimeChartView.Entry(
                        ActionUtil.getActionColor(context, it.actionType),
                        it.timeStartAction,
                        it.timeFinishAction ?: DateUtil.plusMinutes(it.timeStartAction, MINUTES_WITHOUT_FINISH)
                    )
                }
            binding.timeChartView.invalidate()
            binding.root.setOnClickListener {
                viewModel.openDailySummary(dateActions)
            }
        }
    }

    companion object {
        // Width, in minutes, of an action that has no finish time
        private const val MINUTES_WITHOUT_FINISH = 10

        /**
         * The check box group an action type is shown under.
         */
        fun getGroup(actionType: ActionType): ActionType = when (actionType) {
            ActionType.SLEEP -> ActionType.SLEEP
            ActionType.MEAL -> ActionType.MEAL
            ActionType.BREAST_MILK, ActionType.MILK, ActionType.MILKING -> ActionType.BREAST_MILK
            ActionType.TOILET, ActionType.PISS, ActionType.CHANGING_DIAPERS -> ActionType.TOILET
            else -> ActionType.OTHER
        }
    }
}
