/*
 * Shows a day-by-day time chart of a baby's recorded actions over the whole period, with a detail
 * panel for the selected day and checkboxes that filter action types. The view is inflated, then
 * UI listeners and LiveData observers are wired, and only then is the view model started, so its
 * first load events reach the observers. Loaded dates reach the RecyclerView as range
 * notifications, and loading repeats while the rows are shorter than the view. Scrolling near the
 * end asks for more, and a baby change from the activity-wide top menu restarts loading.
 */
package jp.garrivan.papaikuji.summary.entireperiod

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.databinding.FragmentEntirePeriodSummaryBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.summary.daily.timeline.DailyActionTimelineFragment
import jp.garrivan.papaikuji.ui.OnReachEndListener
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.utils.DateUtil
import kotlin.ranges.coerceAtMost
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType

class EntirePeriodSummaryFragment : Fragment() {

    private var _binding: FragmentEntirePeriodSummaryBinding? = null
    /**
     * Non-null view of the binding; it is only valid once onCreateView has run and throws before
     * that.
     */
    private val binding get() = _binding!!
    private val viewModel: EntirePeriodSummaryViewModel by viewModels { viewModelFactory }
    private val topMenuViewModel: TopMenuViewModel by activityViewModels { viewModelFactory }
    /**
     * Main-thread handler used to run the scroll-range check as a later message, after the adapter
     * notification has been handled.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Buffer value handed to OnReachEndListener, which calls onReachedBelow and so requests
        // the next load.
        private const val ADDITIONAL_LOAD_BUFFER = 5
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEntirePeriodSummaryBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
        // Posted so the hour label has been measured; before layout its width would be 0 and so
        // would the margin.
        binding.actionTimeChartRecyclerView.post {
            setChartMargin()
        }
        // Called after the observers are registered so the events from the first load are
        // observed.
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so returning to this screen counts again.
        analytics.logEvent("view_summary_all")
    }

    private fun setupObservers() {
        viewModel.datesLoadedEvent.observe(viewLifecycleOwner, EventObserver { loadResult ->
            val actionTimeChartRecyclerView = binding.actionTimeChartRecyclerView
            // Only notifies when the list size equals the counts in the event, for example 30
            // before plus 10 added with 40 dates; if dates changed size in between, such as being
            // cleared, the event is ignored.
            if(viewModel.dates.value?.size == loadResult.beforeCount + loadResult.addCount) {
                actionTimeChartRecyclerView.adapter?.notifyItemRangeChanged(loadResult.beforeCount, loadResult.addCount)
                handler.post {
                    // A range above 0 means rows are laid out; a range below the view height means
                    // the rows don't fill it, so no scroll can reach the end. Loading then repeats
                    // through this observer until the view is filled.
                    if (actionTimeChartRecyclerView.computeVerticalScrollRange() > 0
                        && actionTimeChartRecyclerView.computeVerticalScrollRange() < actionTimeChartRecyclerView.height) {
                        viewModel.loadMore()
                    }
                }
            }
        })
        viewModel.datesClearEvent.observe(viewLifecycleOwner) {
            // A clear replaces the whole list, so every row is redrawn rather than a range.
            binding.actionTimeChartRecyclerView.adapter?.notifyDataSetChanged()
        }
        viewModel.currentDailySummary.observe(viewLifecycleOwner) {
            showDailySummary(it)
        }
        viewModel.currentYear.observe(viewLifecycleOwner) {
            showCurrentYear(it)
        }
        viewModel.selectedActionTypeGroups.observe(viewLifecycleOwner) {
            updateActionTypeSelectCheckBoxes(it)
            // The chart rows draw only the selected types, so the visible rows are redrawn after
            // the boxes are synced.
            changeVisibleActionTypeOnTimeChart()
        }
        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            // A different baby means a different date list, so loading starts over through the
            // view model.
            viewModel.start()
        })
    }

    private fun setupUI() {
        // Hidden until the first daily summary arrives; showDailySummary makes it visible.
        binding.dailyActionDetail.visibility = View.GONE
        setupActionTimeChartRecyclerView()
        setupActionTypeSelectCheckBoxes()
        binding.actionListButton.setOnClickListener {
            // Opens the timeline only when both a selected day and a current baby exist; otherwise
            // the tap does nothing.
            viewModel.currentDailySummary.value?.date?.let { date ->
                viewModel.currentBaby?.let { baby ->
                    showDailyActionTimeline(baby, date)
                }
            }
        }
    }

    private fun setupActionTimeChartRecyclerView() {
        binding.actionTimeChartRecyclerView.adapter = ActionTimeChartAdapter(viewModel)
        binding.actionTimeChartRecyclerView.addOnScrollListener(object : OnReachEndListener(ADDITIONAL_LOAD_BUFFER) {
            override fun onReachedBelow(recyclerView: RecyclerView) {
                viewModel.loadMore()
            }

            override fun onReachedAbove(recyclerView: RecyclerView) {
                // Do Nothing
            }
        })
        binding.actionTimeChartRecyclerView.addOnScrollListener(CurrentYearChangedListener(viewModel))
    }

    private fun setupActionTypeSelectCheckBoxes(){
        // Each box toggles one action type in the view model, which then emits
        // selectedActionTypeGroups back to this fragment.
        binding.sleepCheckBox.setOnCheckedChangeListener { _, value ->
            viewModel.changeActionTypeSelection(ActionConstants.ActionType.SLEEP, value)
        }
        binding.mealCheckBox.setOnCheckedChangeListener { _, value ->
            viewModel.changeActionTypeSelection(ActionConstants.ActionType.MEAL, value)
        }
        binding.breastMilkCheckBox.setOnCheckedChangeListener { _, value ->
            viewModel.changeActionTypeSelection(ActionConstants.ActionType.BREAST_MILK, value)
        }
        binding.toiletCheckBox.setOnCheckedChangeListener { _, value ->
            viewModel.changeActionTypeSelection(ActionConstants.ActionType.TOILET, value)
        }
        binding.otherCheckBox.setOnCheckedChangeListener { _, value ->
            viewModel.changeActionTypeSelection(ActionConstants.ActionType.OTHER, value)
        }
    }

    /**
     * Setting isChecked to the value a box already has does not fire its change listener, so
     * syncing from the view model does not call changeActionTypeSelection again for unchanged
     * boxes.
     */
    private fun updateActionTypeSelectCheckBoxes(selectedActionTypes: Set<ActionConstants.ActionType>){
        binding.sleepCheckBox.isChecked = selectedActionTypes.contains(ActionConstants.ActionType.SLEEP)
        binding.mealCheckBox.isChecked = selectedActionTypes.contains(ActionConstants.ActionType.MEAL)
        binding.breastMilkCheckBox.isChecked = selectedActionTypes.contains(ActionConstants.ActionType.BREAST_MILK)
        binding.toiletCheckBox.isChecked = selectedActionTypes.contains(ActionConstants.ActionType.TOILET)
        binding.otherCheckBox.isChecked = selectedActionTypes.contains(ActionConstants.ActionType.OTHER)
    }

    /**
     * ActionTimeChartの文字列のマージンを設定します。
     */
    private fun setChartMargin() {
        // Half the label width, for example a 40 px label gives a 20 px margin for the chart text.
        val margin = binding.hour0.width / 2
        (binding.actionTimeChartRecyclerView.adapter as ActionTimeChartAdapter).setHorizontalChartMargin(margin)
    }

    private fun showDailySummary(dailySummary: DailySummary) {
        val context = binding.root.context
        binding.dateTextView.text =
            DateUtil.toLocalizedYearMonthDayFormat(requireContext(), dailySummary.date)
        // The age is taken from the current summary's date and the current baby's birthday, not
        // from the dailySummary argument.
        binding.ageTextView.text = getAgeLabel(viewModel.currentDailySummary.value?.date, viewModel.currentBaby?.birthday)
        binding.breastMilkCount.text =
            context.getString(R.string.count, dailySummary.breastMilkCount)
        binding.milkCount.text = context.getString(R.string.count, dailySummary.milkCount)
        binding.milkAmount.text = context.getString(R.string.milliliter, dailySummary.milkAmount)
        // Splits total minutes. For example 125 gives 2 h and 5 min on two lines, 120 gives only
        // the hour text, and 45 or 0 gives only minutes.
        val sleepHour = dailySummary.sleepMinutes / 60
        val sleepMinutes = dailySummary.sleepMinutes % 60
        if (sleepHour > 0 && sleepMinutes > 0) {

            binding.sleepHourMinutes.text = "${context.getString(R.string.hour, sleepHour)}\n${
                context.getString(
                    R.string.minute,
                    sleepMinutes
                )
            }"
            binding.sleepHourMinutes.visibility = View.VISIBLE
            binding.sleepTime.visibility = View.GONE
        } else {
            if (sleepHour > 0) {
                binding.sleepTime.text = context.getString(R.string.hour, sleepHour)
            } else {
                binding.sleepTime.text = context.getString(R.string.minute, sleepMinutes)
            }
            binding.sleepTime.visibility = View.VISIBLE
            binding.sleepHourMinutes.visibility = View.GONE
        }
        binding.pissCount.text = context.getString(R.string.count, dailySummary.pissCount)
        binding.toiletCount.text = context.getString(R.string.count, dailySummary.toiletCount)
        binding.changingDiapersCount.text =
            context.getString(R.string.count, dailySummary.changingDiapersCount)
        binding.otherCount.text = context.getString(R.string.count, dailySummary.otherCount)
        binding.dailyActionDetail.visibility = View.VISIBLE
    }

    private fun getAgeLabel(baseDate: Date?, birthDay: Date?): String {
        if (baseDate == null || birthDay == null) {
            return ""
        }
        // Years, months and days between birthday and date. For example 1 year, 2 months and 0
        // days gives " - " plus the year and month text, with days left out. On the birth date the
        // result is " - " alone.
        val period = Period(LocalDate(birthDay), LocalDate(baseDate), PeriodType.yearMonthDay())
        var result = " - "
        if (period.years > 0) {
            result += getString(R.string.age, period.years)
        }
        if (period.months > 0) {
            result += getString(R.string.month, period.months)
        }
        if (period.days > 0) {
            result += getString(R.string.day, period.days)
        }
        return result
    }

    private fun showDailyActionTimeline(baby: Baby, date: Date) {
        // Shown as a dialog in the child fragment manager, tagged with the class's simple name.
        DailyActionTimelineFragment.newInstance(baby.id, date).show(
            childFragmentManager,
            DailyActionTimelineFragment::class.simpleName
        )
    }

    private fun showCurrentYear(year: Int) {
        binding.yearTextView.text = getString(R.string.year, year)
    }

    private fun changeVisibleActionTypeOnTimeChart() {
        val layoutManager = binding.actionTimeChartRecyclerView.layoutManager as LinearLayoutManager?
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        // Covers the visible rows plus 3 more but never past the list end. For example, first 10
        // and last 15 give 8; with 16 dates it is capped at 16 - 10 = 6.
        val visibleItemCount = (lastVisibleItemPosition - firstVisibleItemPosition + 3).coerceAtMost(
            (viewModel.dates.value?.size ?: 0) - firstVisibleItemPosition)
        // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when no row is
        // visible, so nothing is redrawn then.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0)
            return
        binding.actionTimeChartRecyclerView.adapter?.notifyItemRangeChanged(firstVisibleItemPosition, visibleItemCount)
    }
}
