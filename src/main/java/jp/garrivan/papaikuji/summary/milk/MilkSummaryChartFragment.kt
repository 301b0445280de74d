/*
 * Shows a seven-column milk summary chart for one date, with checkboxes that filter it by milk
 * type. Each column index 0 to 6 has its own view-model LiveData for counts, minutes, amounts, a
 * summary list and a stacked bar graph. Observers registered in onViewCreated copy those values
 * into the binding. The shared milkMaxAmount sets the scale for all seven graphs and also drives
 * the progress bar. onStart hands the date from the arguments to the view model, and the observers
 * then redraw the chart as the derived values arrive.
 */
package jp.garrivan.papaikuji.summary.milk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.databinding.ContentMilkSummaryGraphBinding
import jp.garrivan.papaikuji.databinding.FragmentMilkSummaryChartBinding
import jp.garrivan.papaikuji.domain.summary.milk.MilkSummary
import jp.garrivan.papaikuji.ext.getViewModelFactory
import java.util.Date
import kotlin.math.max

/**
 * Column indexes in the view-model member names (0 to 6) match the same indexes in the binding's
 * view names, and milk type indexes 0 to 2 match the three checkboxes.
 */
class MilkSummaryChartFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that callback has run.
     */
    private lateinit var binding: FragmentMilkSummaryChartBinding

    private val viewModel: MilkSummaryChartViewModel by viewModels {
        getViewModelFactory()
    }

    /**
     * Layout ids of the twenty bar segments in one graph, in the same order as
     * createGraphTextViewList. setConstraintVerticalWeight looks up an id by the same index the
     * segment has in that list, so the two lists must keep equal length and order.
     */
    private val graphTextViewResIdList = listOf(
        R.id.milk_summary_graph_text_view_00,
        R.id.milk_summary_graph_text_view_01,
        R.id.milk_summary_graph_text_view_02,
        R.id.milk_summary_graph_text_view_03,
        R.id.milk_summary_graph_text_view_04,
        R.id.milk_summary_graph_text_view_05,
        R.id.milk_summary_graph_text_view_06,
        R.id.milk_summary_graph_text_view_07,
        R.id.milk_summary_graph_text_view_08,
        R.id.milk_summary_graph_text_view_09,
        R.id.milk_summary_graph_text_view_10,
        R.id.milk_summary_graph_text_view_11,
        R.id.milk_summary_graph_text_view_12,
        R.id.milk_summary_graph_text_view_13,
        R.id.milk_summary_graph_text_view_14,
        R.id.milk_summary_graph_text_view_15,
        R.id.milk_summary_graph_text_view_16,
        R.id.milk_summary_graph_text_view_17,
        R.id.milk_summary_graph_text_view_18,
        R.id.milk_summary_graph_text_view_19
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMilkSummaryChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed and are
     * added again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObserver()
        setupUI()
    }

    /**
     * Each helper subscribes to one family of LiveData across all seven columns, or across the
     * three milk types.
     */
    private fun setupObserver() {
        setupObserverBreastMilkCountString()
        setupObserverBreastMilkLeftMinuteString()
        setupObserverBreastMilkRightMinuteString()
        setupObserverAllMilkSummaries()
        setupObserverMilkTotalAmountString()
        setupObserverMilkMaxAmount()
        setupObserverMilkSummaries()
        setupObserverMilkAmountString()
        setupObserverMilkType()
    }

    private fun setupObserverBreastMilkCountString() {
        viewModel.breastMilkCountString0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView0.text = it
        }
        viewModel.breastMilkCountString1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView1.text = it
        }
        viewModel.breastMilkCountString2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView2.text = it
        }
        viewModel.breastMilkCountString3.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView3.text = it
        }
        viewModel.breastMilkCountString4.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView4.text = it
        }
        viewModel.breastMilkCountString5.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView5.text = it
        }
        viewModel.breastMilkCountString6.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkCountTextView6.text = it
        }
    }

    private fun setupObserverBreastMilkLeftMinuteString() {
        viewModel.breastMilkLeftMinuteString0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView0.text = it
        }
        viewModel.breastMilkLeftMinuteString1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView1.text = it
        }
        viewModel.breastMilkLeftMinuteString2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView2.text = it
        }
        viewModel.breastMilkLeftMinuteString3.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView3.text = it
        }
        viewModel.breastMilkLeftMinuteString4.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView4.text = it
        }
        viewModel.breastMilkLeftMinuteString5.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView5.text = it
        }
        viewModel.breastMilkLeftMinuteString6.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkLeftMinuteTextView6.text = it
        }
    }

    private fun setupObserverBreastMilkRightMinuteString() {
        viewModel.breastMilkRightMinuteString0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView0.text = it
        }
        viewModel.breastMilkRightMinuteString1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView1.text = it
        }
        viewModel.breastMilkRightMinuteString2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView2.text = it
        }
        viewModel.breastMilkRightMinuteString3.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView3.text = it
        }
        viewModel.breastMilkRightMinuteString4.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView4.text = it
        }
        viewModel.breastMilkRightMinuteString5.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView5.text = it
        }
        viewModel.breastMilkRightMinuteString6.observe(viewLifecycleOwner) {
            binding.milkSummaryChartBreastMilkRightMinuteTextView6.text = it
        }
    }

    /**
     * When the full summary list for a column changes, only that column is filtered again, and the
     * result comes back through the milkSummariesN observers.
     */
    private fun setupObserverAllMilkSummaries() {
        viewModel.allMilkSummaries0.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries0()
        }
        viewModel.allMilkSummaries1.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries1()
        }
        viewModel.allMilkSummaries2.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries2()
        }
        viewModel.allMilkSummaries3.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries3()
        }
        viewModel.allMilkSummaries4.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries4()
        }
        viewModel.allMilkSummaries5.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries5()
        }
        viewModel.allMilkSummaries6.observe(viewLifecycleOwner) {
            viewModel.filterMilkSummaries6()
        }
    }

    private fun setupObserverMilkTotalAmountString() {
        viewModel.milkTotalAmountString0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView0.text = it
        }
        viewModel.milkTotalAmountString1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView1.text = it
        }
        viewModel.milkTotalAmountString2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView2.text = it
        }
        viewModel.milkTotalAmountString3.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView3.text = it
        }
        viewModel.milkTotalAmountString4.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView4.text = it
        }
        viewModel.milkTotalAmountString5.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView5.text = it
        }
        viewModel.milkTotalAmountString6.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTotalAmountTextView6.text = it
        }
    }

    /**
     * A change of scale affects every column, so all seven graphs are redrawn from their current
     * filtered lists, with null lists treated as empty. A negative value is clamped to 0, which
     * makes showGraph hide every graph while the progress bar stays visible. Any value of 0 or
     * more hides the progress bar.
     */
    private fun setupObserverMilkMaxAmount() {
        viewModel.milkMaxAmount.observe(viewLifecycleOwner) {
            val milkSummaries0 = viewModel.milkSummaries0.value ?: listOf()
            val milkSummaries1 = viewModel.milkSummaries1.value ?: listOf()
            val milkSummaries2 = viewModel.milkSummaries2.value ?: listOf()
            val milkSummaries3 = viewModel.milkSummaries3.value ?: listOf()
            val milkSummaries4 = viewModel.milkSummaries4.value ?: listOf()
            val milkSummaries5 = viewModel.milkSummaries5.value ?: listOf()
            val milkSummaries6 = viewModel.milkSummaries6.value ?: listOf()
            val milkMaxAmount = max(it, 0)
            showGraph(binding.milkSummaryChartMilkGraph0, milkSummaries0, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph1, milkSummaries1, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph2, milkSummaries2, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph3, milkSummaries3, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph4, milkSummaries4, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph5, milkSummaries5, milkMaxAmount)
            showGraph(binding.milkSummaryChartMilkGraph6, milkSummaries6, milkMaxAmount)

            // A negative maximum therefore acts as the loading state; a maximum of 0 hides both
            // the bars and the progress bar.
            if (it >= 0) {
                binding.milkSummaryChartProgressBar.visibility = View.GONE
            } else {
                binding.milkSummaryChartProgressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Redraws a single column when its filtered list changes, scaled by the current shared
     * maximum. If no maximum has been posted yet, 0 is used and the graph is hidden until
     * milkMaxAmount arrives.
     */
    private fun setupObserverMilkSummaries() {
        viewModel.milkSummaries0.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph0, it, milkMaxAmount)
        }
        viewModel.milkSummaries1.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph1, it, milkMaxAmount)
        }
        viewModel.milkSummaries2.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph2, it, milkMaxAmount)
        }
        viewModel.milkSummaries3.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph3, it, milkMaxAmount)
        }
        viewModel.milkSummaries4.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph4, it, milkMaxAmount)
        }
        viewModel.milkSummaries5.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph5, it, milkMaxAmount)
        }
        viewModel.milkSummaries6.observe(viewLifecycleOwner) {
            val milkMaxAmount = viewModel.milkMaxAmount.value ?: 0
            showGraph(binding.milkSummaryChartMilkGraph6, it, milkMaxAmount)
        }
    }

    private fun setupObserverMilkAmountString() {
        viewModel.milkAmountString0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView0.text = it
        }
        viewModel.milkAmountString1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView1.text = it
        }
        viewModel.milkAmountString2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView2.text = it
        }
        viewModel.milkAmountString3.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView3.text = it
        }
        viewModel.milkAmountString4.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView4.text = it
        }
        viewModel.milkAmountString5.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView5.text = it
        }
        viewModel.milkAmountString6.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkAmountTextView6.text = it
        }
    }

    /**
     * Syncs each checkbox with its milk type flag and then filters every column again. Setting
     * isChecked to the value it already has does not fire the change listener in setupUI, so a
     * checkbox toggle that feeds back through the view model does not loop.
     */
    private fun setupObserverMilkType() {
        viewModel.milkType0.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTypeCheckbox0.isChecked = it
            viewModel.filterMilkSummaries()
        }
        viewModel.milkType1.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTypeCheckbox1.isChecked = it
            viewModel.filterMilkSummaries()
        }
        viewModel.milkType2.observe(viewLifecycleOwner) {
            binding.milkSummaryChartMilkTypeCheckbox2.isChecked = it
            viewModel.filterMilkSummaries()
        }
    }

    /**
     * User toggles go only to the view model; the checkbox is updated again by the milkType
     * observers.
     */
    private fun setupUI() {
        binding.milkSummaryChartMilkTypeCheckbox0.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMilkType0(isChecked)
        }
        binding.milkSummaryChartMilkTypeCheckbox1.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMilkType1(isChecked)
        }
        binding.milkSummaryChartMilkTypeCheckbox2.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMilkType2(isChecked)
        }
    }

    /**
     * This runs on every start, not only the first one. If the argument is missing or is not a
     * Date, setup is skipped and the chart keeps whatever state it already has.
     */
    override fun onStart() {
        super.onStart()

        val date = arguments?.getSerializable(ARGS_DATE) as? Date
        date?.apply {
            viewModel.setup(this)
        }
    }

    /**
     * Draws one column. The column's height is its total amount as a fraction of the shared
     * maximum, and each segment is sized by its own amount. For example, with a maximum of 600 and
     * summaries of 100 and 200, the ratio is 300/600 = 0.5. The top guideline goes to 0.5, two
     * segments are shown with weights 100 and 200, and the rest are hidden.
     */
    private fun showGraph(
        graphBinding: ContentMilkSummaryGraphBinding,
        milkSummaries: List<MilkSummary>,
        milkMaxAmount: Int
    ) {
        // Covers both "no data" and the clamped loading state, and avoids dividing by zero below.
        if (milkMaxAmount <= 0) {
            hideGraph(graphBinding)
            return
        }

        val milkTotalAmount = milkSummaries.sumOf { it.amount }
        val milkSummarySize = milkSummaries.size
        // The ratio is 1.0 for the column that holds the maximum, which puts its guideline at 0 so
        // it uses the full height.
        val graphRatio = milkTotalAmount.toFloat() / milkMaxAmount.toFloat()
        graphBinding.milkSummaryGraphTopGuideline.setGuidelinePercent(1 - graphRatio)

        val graphTextViewList = createGraphTextViewList(graphBinding)
        // Only the first twenty summaries can be drawn, because there are exactly twenty segment
        // views; any further entries are ignored.
        graphTextViewList.forEachIndexed { index, textView ->
            if (index < milkSummarySize) {
                val milkSummary = milkSummaries[index]
                textView.text = "${milkSummary.amount}ml"
                textView.setBackgroundResource(getDrawableResId(milkSummary.type))
                setConstraintVerticalWeight(graphBinding, index, milkSummary.amount)
                textView.visibility = View.VISIBLE
            } else {
                // This return exits showGraph itself, not just the lambda, because forEachIndexed
                // is inline. It relies on visible segments always forming a prefix of the list:
                // once an already hidden view is found, all later ones are taken to be hidden as
                // well.
                if (textView.visibility == View.GONE) {
                    return
                } else {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * MILK and BREAST_MILKING each get their own bar background, and every other type shares the
     * third one.
     */
    @DrawableRes
    private fun getDrawableResId(type: MilkType): Int {
        return when (type) {
            MilkType.MILK -> R.drawable.bg_milk_graph_bar_0
            MilkType.BREAST_MILKING -> R.drawable.bg_milk_graph_bar_1
            else -> R.drawable.bg_milk_graph_bar_2
        }
    }

    /**
     * Collapses the column by moving the top guideline to 1.0, then hides the segments. The early
     * return exits hideGraph at the first segment that is already gone, relying on the same
     * visible-prefix rule as showGraph.
     */
    private fun hideGraph(graphBinding: ContentMilkSummaryGraphBinding) {
        graphBinding.milkSummaryGraphTopGuideline.setGuidelinePercent(1.toFloat())

        val graphTextViewList = createGraphTextViewList(graphBinding)
        graphTextViewList.forEach {
            if (it.visibility == View.GONE) {
                return
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a fresh list of the twenty segment views on each call, ordered to match
     * graphTextViewResIdList.
     */
    private fun createGraphTextViewList(graphBinding: ContentMilkSummaryGraphBinding): List<TextView> {
        return listOf(
            graphBinding.milkSummaryGraphTextView00,
            graphBinding.milkSummaryGraphTextView01,
            graphBinding.milkSummaryGraphTextView02,
            graphBinding.milkSummaryGraphTextView03,
            graphBinding.milkSummaryGraphTextView04,
            graphBinding.milkSummaryGraphTextView05,
            graphBinding.milkSummaryGraphTextView06,
            graphBinding.milkSummaryGraphTextView07,
            graphBinding.milkSummaryGraphTextView08,
            graphBinding.milkSummaryGraphTextView09,
            graphBinding.milkSummaryGraphTextView10,
            graphBinding.milkSummaryGraphTextView11,
            graphBinding.milkSummaryGraphTextView12,
            graphBinding.milkSummaryGraphTextView13,
            graphBinding.milkSummaryGraphTextView14,
            graphBinding.milkSummaryGraphTextView15,
            graphBinding.milkSummaryGraphTextView16,
            graphBinding.milkSummaryGraphTextView17,
            graphBinding.milkSummaryGraphTextView18,
            graphBinding.milkSummaryGraphTextView19
        )
    }

    /**
     * Gives one segment a vertical weight equal to its amount in millilitres. Weighted views share
     * space in proportion to their weights, so amounts of 100 and 200 split the space 1:2. The
     * current constraints are cloned before the change, so each call keeps the weights set
     * earlier; it runs once per visible segment.
     */
    private fun setConstraintVerticalWeight(
        graphBinding: ContentMilkSummaryGraphBinding,
        textViewIndex: Int,
        milkAmount: Int
    ) {
        val constraintLayout = graphBinding.milkSummaryGraphConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.setVerticalWeight(graphTextViewResIdList[textViewIndex], milkAmount.toFloat())
        constraintSet.applyTo(constraintLayout)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the date that onStart reads back.
         */
        const val ARGS_DATE = "ARGS_DATE"

        /**
         * Builds the fragment with the date stored as a Serializable argument, which is the form
         * onStart expects when it reads it back as a Date.
         */
        fun newInstance(date: Date): MilkSummaryChartFragment {
            return MilkSummaryChartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_DATE, date)
                }
            }
        }
    }
}
