/*
 * Shows a day-by-day summary in a ViewPager2 with a very large page count, where each page's date
 * is the view model's base date shifted by the page's distance from BASE_POSITION. When the user
 * swipes or taps back and next, the selected page's date is pushed into the view model as the
 * current date, and its observer updates the date label. A change of base date or baby swaps in a
 * fresh adapter and jumps back to BASE_POSITION, so every page is rebuilt against the new values.
 * The calendar picker hands its chosen day to the view model's jumpDate, and the timeline dialog
 * receives the current baby and date.
 */
package jp.garrivan.papaikuji.summary.daily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.databinding.FragmentDailySummaryBinding
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.summary.daily.timeline.DailyActionTimelineFragment
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.utils.DateUtil

class DailySummaryFragment : Fragment() {
    /**
     * Set in onCreateView; binding throws through checkNotNull if read while this is null.
     */
    private var _binding: FragmentDailySummaryBinding? = null
    private val binding get() = checkNotNull(_binding)
    private val viewModel: DailySummaryViewModel by viewModels { getViewModelFactory() }
    /**
     * Scoped to the activity, so baby changes made elsewhere in the activity arrive here through
     * babyChangedEvent.
     */
    private val topMenuViewModel: TopMenuViewModel by activityViewModels { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailySummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager and listeners are set up before observers and start(), so any LiveData value
        // delivered on observe finds the pager already in place.
        setupUI()
        setupObservers()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the event is logged again each time the fragment returns to
        // the foreground.
        getAnalytics().logEvent("view_summary_day")
    }

    private fun setupUI() {
        setupViewPager()
        binding.dailySummaryCurrentDateTextView.setOnClickListener {
            showCalendarPickerDialog()
        }
        binding.dailySummaryDateBackButton.setOnClickListener {
            // Moving one page left shows the previous day, because each page is one day apart.
            binding.dailySummaryViewPager.currentItem = binding.dailySummaryViewPager.currentItem - 1
        }
        binding.dailySummaryDateNextButton.setOnClickListener {
            binding.dailySummaryViewPager.currentItem = binding.dailySummaryViewPager.currentItem + 1
        }
        binding.dailySummaryActionListButton.setOnClickListener {
            showDailyActionTimeline()
        }
    }

    private fun setupObservers() {
        viewModel.baseDate.observe(viewLifecycleOwner) {
            resetViewPager()
        }
        viewModel.currentDate.observe(viewLifecycleOwner) {
            showCurrentDate(it!!)
        }
        viewModel.dataLoadingErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(
                requireView(), R.string.data_loading_error, Snackbar.LENGTH_LONG
            ).show()
        })
        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            // The pager is reset after the baby changes so that no page keeps showing the previous
            // baby's data.
            viewModel.changeBaby(it)
            resetViewPager()
        })
    }

    private fun setupViewPager() {
        resetViewPager()
        binding.dailySummaryViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only a non-null date is forwarded; the current-date observer then refreshes the
                // label.
                getDateByPosition(position)?.let(viewModel::changeCurrentDate)
            }
        })
    }

    private fun resetViewPager() {
        // A new adapter instance drops the old page fragments, which were created for the previous
        // base date.
        binding.dailySummaryViewPager.adapter = DailySummaryPagerAdapter(this)
        binding.dailySummaryViewPager.setCurrentItem(BASE_POSITION, false)
    }

    private fun showDailyActionTimeline() {
        val currentBaby = viewModel.currentBaby
        DailyActionTimelineFragment.newInstance(
            currentBaby?.id,
            viewModel.currentDate.value
        ).show(childFragmentManager, DailyActionTimelineFragment::class.simpleName)
    }

    private fun getDateByPosition(position: Int): Date? {
        // For example, position BASE_POSITION + 3 gives the base date plus three days, and
        // BASE_POSITION - 1 gives the day before it.
        return DateUtil.plusDays(viewModel.baseDate.value, position - BASE_POSITION)
    }

    private fun showCurrentDate(date: Date) {
        binding.dailySummaryCurrentDateTextView.text =
            DateUtil.toLocalizedYearMonthDayFormat(requireContext(), date)
    }

    private fun showCalendarPickerDialog() {
        viewModel.currentDate.value?.let {
            val baby = viewModel.currentBaby
            CalendarPickerFragment.newInstance(
                baby?.id ?: 0, Day.fromDate(it)
            ).apply {
                setPickerListener(object : PickerListener<Day> {
                    override fun done(index: Int, value: Day) {
                        // The picked day is turned into a Date at 00:00:00.
                        viewModel.jumpDate(DateUtil.dateOf(value.year, value.month, value.date, 0, 0, 0))
                    }

                    override fun cancel() {}
                })
                show(this@DailySummaryFragment.parentFragmentManager, CalendarPickerFragment::class.simpleName)
            }
        }
    }

    class DailySummaryPagerAdapter(private val fragment: DailySummaryFragment) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val date = fragment.getDateByPosition(position)
                ?: throw(RuntimeException("DailySummaryListFragment date must not be null."))
            return DailySummaryListFragment.newInstance(date)
        }

        /**
         * With this page count, BASE_POSITION leaves about a billion days of paging on each side.
         */
        override fun getItemCount(): Int = Int.MAX_VALUE
    }

    companion object {
        // Page that shows the base date; pages on either side are days before and after it.
        const val BASE_POSITION = Int.MAX_VALUE / 2
    }
}
