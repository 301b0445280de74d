/*
 * Shows a bottom sheet with a line chart of one action type's records for a given date. The action
 * type and date travel in the fragment arguments. onStart passes them to the view model's start,
 * and the period radio group calls changePeriod. The view model's entries LiveData drives
 * renderChart, which builds a single line data set and sizes the x axis from the chart data's
 * start and end dates. Load errors appear as a Snackbar, and the add button opens
 * ActionTimeListFragment for the same action type.
 */
package jp.garrivan.papaikuji.summary.daily.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.FragmentActionSummaryChartBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

class ActionSummaryChartFragment: BottomSheetDialogFragment() {

    companion object {
        private const val ARG_ACTION_TYPE = "ARG_ACTION_TYPE"
        private const val ARG_DATE = "ARG_DATE"
        /**
         * The type is stored as its int value and the date as a Serializable, so both can be read
         * back from the Bundle when the fragment is recreated.
         */
        fun newInstance(actionType:ActionConstants.ActionType, date:Date): ActionSummaryChartFragment {
            return ActionSummaryChartFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ACTION_TYPE, actionType.value)
                    putSerializable(ARG_DATE, date)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; read through binding, which throws if accessed before that.
     */
    private var _binding: FragmentActionSummaryChartBinding? = null
    private val viewModel by viewModels<ActionSummaryChartViewModel> { getViewModelFactory() }

    /**
     * Both are reread from the arguments on every access. A missing type key falls back to MEAL,
     * and a missing or non-Date date falls back to the current time.
     */
    private val actionType get() = ActionConstants.ActionType.valueOf(arguments?.getInt(ARG_ACTION_TYPE, ActionConstants.ActionType.MEAL.value))
    private val date get() = (arguments?.getSerializable(ARG_DATE) as? Date) ?: Date()

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentActionSummaryChartBinding.inflate(inflater, container, false)

        (dialog as? BottomSheetDialog)?.behavior?.also {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.skipCollapsed = true // 折りたたみ状態をスキップする
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model gets the arguments' type and date each time the
        // sheet becomes visible again.
        viewModel.start(actionType, date)
    }

    private fun setupUI() {
        initChart()

        val (resId, labelId) = ActionUtil.getActionTypeResource(actionType)
        binding.actionIconImageView.setImageResource(resId)
        binding.actionNameTextView.text = getString(labelId)

        binding.actionAddButton.setOnClickListener {
            showActions(actionType)
        }
        // Checked ids map to a Period through getPeriod, so any id it does not recognise selects
        // WEEK.
        binding.summaryPeriodSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.changePeriod(getPeriod(checkedId))
        }
    }

    private fun initChart() {
        binding.chart.apply {
            description.isEnabled = false
            highlightValue(null)
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(true)

            legend.form = Legend.LegendForm.LINE
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Body temperature uses a fixed 35 to 42 range; forcing 15 labels gives steps of (42 -
            // 35) / 14 = 0.5, which matches the granularity. Other types start at zero with a step
            // of 1.
            if (actionType == ActionConstants.ActionType.BODY_TEMPERATURE) {
                axisLeft.axisMinimum = 35f
                axisLeft.axisMaximum = 42f
                axisLeft.granularity = 0.5f
                axisLeft.isGranularityEnabled = true
                axisLeft.setLabelCount(15, true)
            } else {
                axisLeft.axisMinimum = 0f
                axisLeft.granularity = 1.0f
                axisLeft.isGranularityEnabled = true
            }
            axisRight.isEnabled = false
        }
    }

    private fun showActions(actionType: ActionConstants.ActionType) {
        val fragment = ActionTimeListFragment.newInstance(actionType)
        // Shown on parentFragmentManager and tagged with the class's simple name.
        fragment.show(parentFragmentManager, fragment::class.simpleName)
    }

    private fun getPeriod(@IdRes checkedId: Int): ActionSummaryChartViewModel.Period {
        return when (checkedId) {
            R.id.afterBirthRadioButton -> ActionSummaryChartViewModel.Period.AFTER_BIRTH
            R.id.monthRadioButton -> ActionSummaryChartViewModel.Period.MONTH
            R.id.yearRadioButton -> ActionSummaryChartViewModel.Period.YEAR
            else -> ActionSummaryChartViewModel.Period.WEEK
        }
    }

    private fun setupObserver() {
        viewModel.entries.observe(viewLifecycleOwner, { chartData ->
            // グラフの表示
            renderChart(chartData)
        })
        viewModel.dataLoadingErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.data_loading_error, Snackbar.LENGTH_LONG).show()
        })
    }

    private fun renderChart(chartData: ChartData) {
        val set1 = LineDataSet(chartData.entries, getLegendLabel(actionType)).apply {
            lineWidth = 2f
            setDrawCircles(false)
            setDrawValues(false)
            color = ActionUtil.getActionColor(requireContext(), actionType)
        }
        // The label count comes from the currently checked period, not from chartData. Body
        // temperature adds one label to match the extra day added to axisMaximum below, so WEEK
        // gives 7 labels, or 8 for body temperature. Passing true forces exactly that many evenly
        // spaced labels.
        binding.chart.xAxis.setLabelCount(getLabelCount(getPeriod(binding.summaryPeriodSegmentedGroup.checkedRadioButtonId)) + when(actionType){
            ActionConstants.ActionType.BODY_TEMPERATURE -> 1
            else -> 0
        }, true)
        binding.chart.xAxis.axisMinimum = 0f
        // The x axis runs from 0 at startDate to the day difference, plus one for body
        // temperature; if diffDays returns 6, the maximum is 6, or 7. DateValueFormatter receives
        // startDate so that x offsets can be labelled relative to it.
        binding.chart.xAxis.axisMaximum = DateUtil.diffDays(chartData.endDate, chartData.startDate) + when(actionType){
            ActionConstants.ActionType.BODY_TEMPERATURE -> 1
            else -> 0
        }.toFloat()
        binding.chart.xAxis.valueFormatter = DateValueFormatter(chartData.startDate)
        // MPAndroidChart does not redraw on its own after the data is replaced, so invalidate is
        // needed to show the new set.
        binding.chart.data = LineData(set1)
        binding.chart.invalidate()
    }

    private fun getLegendLabel(actionType: ActionConstants.ActionType): String {
        return when (actionType) {
            ActionConstants.ActionType.MILK -> getString(R.string.summary_chart_legend_bottle)
            ActionConstants.ActionType.BREAST_MILK -> getString(R.string.summary_chart_legend_breast_milk)
            ActionConstants.ActionType.BODY_TEMPERATURE -> getString(R.string.summary_chart_legend_body_temperature)
            ActionConstants.ActionType.SLEEP -> getString(R.string.summary_chart_legend_sleep)
            else -> getString(R.string.summary_chart_legend_count)
        }
    }

    /**
     * Any period not listed here, including WEEK, falls back to 7 labels.
     */
    private fun getLabelCount(period: ActionSummaryChartViewModel.Period): Int {
        return when(period) {
            ActionSummaryChartViewModel.Period.MONTH -> 8
            ActionSummaryChartViewModel.Period.YEAR -> 9
            ActionSummaryChartViewModel.Period.AFTER_BIRTH -> 10
            else -> 7
        }
    }
}
