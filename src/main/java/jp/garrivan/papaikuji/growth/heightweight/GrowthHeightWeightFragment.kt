/*
 * Shows a growth-curve picture for the current baby's gender behind a line chart of its recorded
 * heights and weights, over a span of 3 or 6 years taken from the fragment arguments. The span
 * picks the layout at inflation, sets the segment's checked button and fixes the chart's x range
 * in days. Data comes from an activity-scoped view model: onViewCreated wires the UI and observers
 * before starting it, and showGrowth redraws each list of actions it emits. Switching the segment
 * hands a fresh instance with the other span to show, and edits made in the action list trigger a
 * reload.
 */
package jp.garrivan.papaikuji.growth.heightweight

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentGrowthHeightWeightSegmentBinding
import jp.garrivan.papaikuji.databinding.FragmentGrowthHeightWeight3yearsBinding
import jp.garrivan.papaikuji.databinding.FragmentGrowthHeightWeight6yearsBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.growth.BaseGrowthFragment
import jp.garrivan.papaikuji.ui.LineChartView
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.NumberUtil

/**
 * The growth tab's height and weight: the growth curve of the baby's gender over 3 or 6 years
 * (by the segment) with the recorded heights and weights plotted.
 */
class GrowthHeightWeightFragment : BaseGrowthFragment(), ActionEditListener {

    companion object {
        private const val ARG_YEARS = "ARG_YEARS"
        private const val YEARS_3 = 3
        private const val YEARS_6 = 6
        private const val DAYS_PER_YEAR = 365
        // Tops of the chart's value axes: height in cm, weight in kg
        private const val HEIGHT_MAX = 120f
        private const val WEIGHT_MAX = 30f
        private val COLOR_HEIGHT = Color.RED
        private val COLOR_WEIGHT = Color.BLUE

        /**
         * Stores the span in the arguments so it survives recreation; the years getter reads it
         * back.
         */
        fun newInstance(years: Int) = GrowthHeightWeightFragment().apply {
            arguments = bundleOf(ARG_YEARS to years)
        }
    }

    /**
     * Scoped to the activity, so the 3-year and 6-year instances read the same loaded actions and
     * current baby.
     */
    private val viewModel: GrowthHeightWeightViewModel by activityViewModels { getViewModelFactory() }

    private var growthCurve: ImageView? = null
    private var lineChart: LineChartView? = null

    /**
     * Missing arguments fall back to 3 years, and every check below treats any value other than 6
     * as 3.
     */
    private val years: Int
        get() = arguments?.getInt(ARG_YEARS, YEARS_3) ?: YEARS_3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both layouts expose the same two views, so the rest of the code works off these two
        // fields whichever layout was inflated.
        return if (years == YEARS_6) {
            FragmentGrowthHeightWeight6yearsBinding.inflate(inflater, container, false).also {
                growthCurve = it.growthCurve
                lineChart = it.lineChart
            }.root
        } else {
            FragmentGrowthHeightWeight3yearsBinding.inflate(inflater, container, false).also {
                growthCurve = it.growthCurve
                lineChart = it.lineChart
            }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI(GrowthTab.HEIGHT_WEIGHT)
        setupObserver()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        getAnalytics().logEvent("view_growth_heiwei")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the safe calls in
        // showGrowth then skip drawing.
        growthCurve = null
        lineChart = null
    }

    override fun setupUI(tab: GrowthTab) {
        super.setupUI(tab)
        // Binds the segment header inside the already inflated view, so it needs requireView and
        // runs only after onCreateView.
        val segment = ContentGrowthHeightWeightSegmentBinding.bind(requireView())
        // Checked before the listener is attached, so setting the initial state doesn't fire a
        // switch.
        segment.growthHeightWeightSegmentedGroup.check(
            if (years == YEARS_6) R.id.growth_height_weight_segment_6years else R.id.growth_height_weight_segment_3years
        )
        segment.growthHeightWeightSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            val checkedYears = if (checkedId == R.id.growth_height_weight_segment_6years) YEARS_6 else YEARS_3
            // Tapping the span already shown does nothing; only a real change creates a new
            // instance.
            if (checkedYears != years) show(newInstance(checkedYears))
        }
        segment.actionListButton.setOnClickListener {
            val fragment = ActionTimeListFragment.newInstance(ActionConstants.ActionType.HEIGHT_WEIGHT)
            // Registering this fragment makes the list's create, update and delete callbacks
            // reload the chart.
            fragment.actionEditListener = this
            fragment.show(parentFragmentManager, fragment::class.simpleName)
        }
    }

    private fun setupObserver() {
        viewModel.actions.observe(viewLifecycleOwner) {
            showGrowth(it)
        }
        // A baby change re-reads the current baby in start, which then reloads its actions.
        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.start()
        })
    }

    /**
     * Shows the curve of the baby's gender and plots each record at its days since birth.
     */
    private fun showGrowth(actions: List<Action>) {
        val baby = viewModel.currentBaby
        // A gender of 0 picks the boys' curve; any other value, or no baby at all, shows the
        // girls' curve.
        growthCurve?.setImageResource(if (baby?.gender == 0) R.drawable.boys_growth else R.drawable.girls_growth)

        val heights = mutableListOf<PointF>()
        val weights = mutableListOf<PointF>()
        val birthday = baby?.birthday
        // Without a birthday no point can be placed, so both lines are drawn empty.
        if (birthday != null) {
            // Sorted by start time so each line's points run in time order.
            actions.sortedBy { it.timeStartAction }.forEach { action ->
                val days = DateUtil.getDistanceEachDay(birthday, action.timeStartAction).toFloat()
                val height = NumberUtil.parseFloat(action.height, 0f)
                val weight = NumberUtil.parseFloat(action.weight, 0f)
                // Values of 0 or below, including the 0f fallback of parseFloat, are left out, so
                // a record with only a weight adds a point to the weight line alone.
                if (height > 0) heights.add(PointF(days, height))
                if (weight > 0) weights.add(PointF(days, weight))
            }
        }
        // The x range is the span in days: 3 years gives 1095 and 6 years gives 2190. Each line
        // scales against its own top, 120 cm for height and 30 kg for weight.
        lineChart?.setLines(
            (years * DAYS_PER_YEAR).toFloat(),
            listOf(
                LineChartView.Line(COLOR_HEIGHT, HEIGHT_MAX, heights),
                LineChartView.Line(COLOR_WEIGHT, WEIGHT_MAX, weights)
            )
        )
    }

    override fun onCreated(action: Action) {
        // Each edit callback reloads the current baby's actions rather than patching the list.
        viewModel.reload()
    }

    override fun onUpdated(action: Action) {
        viewModel.reload()
    }

    override fun onDeleted(action: Action) {
        viewModel.reload()
    }
}
