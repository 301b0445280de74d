/*
 * Shows a week-by-week milk summary in a ViewPager2 in which each page is one week, counted from a
 * centre position that stands for a base week. When a page is selected, its position is turned
 * into a first-day-of-week date and passed to MilkSummaryViewModel. That model's LiveData then
 * drives the month and weekday header labels. Picking a date in the calendar, a new base week or a
 * baby change from the shared TopMenuViewModel rebuilds the adapter and returns the pager to the
 * centre page.
 */
package jp.garrivan.papaikuji.summary.milk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.databinding.FragmentMilkSummaryBinding
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.ext.addDays
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.firstDayOfWeek
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.utils.DateUtil

class MilkSummaryFragment : Fragment() {

    companion object {
        // Middle page, so the pager can move both back and forward in weeks
        const val BASE_POSITION = Int.MAX_VALUE / 2
    }

    private val viewModel by viewModels<MilkSummaryViewModel> { getViewModelFactory() }
    /**
     * Scoped to the activity, so baby-change events come from the same top menu model the rest of
     * the screen uses.
     */
    private val topMenuViewModel by activityViewModels<TopMenuViewModel> { getViewModelFactory() }

    private lateinit var binding: FragmentMilkSummaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMilkSummaryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        setupUI()
    }

    override fun onStart() {
        super.onStart()

        // Logged in onStart, so each time the screen becomes visible it is counted, not only the
        // first creation.
        analytics.logEvent("view_summary_milk")
    }

    private fun setupObserver() {
        viewModel.firstDayOfWeek.observe(viewLifecycleOwner, {
            // Each new week start is passed on to setWeek, which loads that week in the view
            // model.
            viewModel.setWeek(it!!)
        })

        viewModel.baseFirstDayOfWeek.observe(viewLifecycleOwner, {
            // A new base week moves the date of every page offset, so the pager is rebuilt around
            // the centre position.
            resetViewPager()
        })

        topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
            resetViewPager()
        })

        setupObserverMonth()
        setupObserverWeekday()
    }

    private fun setupObserverMonth() {
        viewModel.monthGuidPercent.observe(viewLifecycleOwner, {
            // The guideline percent sets where the split between the two month labels below falls.
            binding.milkSummaryWeekMonthGuideline.setGuidelinePercent(it.toFloat())
        })

        viewModel.monthOfWeekFirst.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekMonth0TextView.text = it
        })

        viewModel.monthOfWeekEnd.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekMonth1TextView.text = it
        })
    }

    private fun setupObserverWeekday() {
        viewModel.weekday0.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay0TextView.text = it
        })

        viewModel.weekday1.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay1TextView.text = it
        })

        viewModel.weekday2.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay2TextView.text = it
        })

        viewModel.weekday3.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay3TextView.text = it
        })

        viewModel.weekday4.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay4TextView.text = it
        })

        viewModel.weekday5.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay5TextView.text = it
        })

        viewModel.weekday6.observe(viewLifecycleOwner, {
            binding.milkSummaryWeekDay6TextView.text = it
        })
    }

    private fun setupUI() {

        setupViewPager()

        // Moving one page back is turned by onPageSelected into the previous week, and the next
        // button does the same for the following week.
        binding.milkSummaryWeekPrevButton.setOnClickListener {
            with(binding.milkSummaryViewpager) {
                this.setCurrentItem(binding.milkSummaryViewpager.currentItem - 1)
            }
        }

        binding.milkSummaryWeekNextButton.setOnClickListener {
            with(binding.milkSummaryViewpager) {
                this.setCurrentItem(binding.milkSummaryViewpager.currentItem + 1)
            }
        }

        binding.milkSummaryWeekTextView.setOnClickListener {
            showCalendarPickerDialog()
        }
    }

    private fun setupViewPager() {
        resetViewPager()

        binding.milkSummaryViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                getFirstDayOfWeekByPosition(position).let {
                    viewModel.changeFirstDayOfWeek(it)
                }
            }
        })
    }

    private fun resetViewPager() {
        // A fresh adapter drops cached pages so they are recreated for the current base week and
        // baby. Passing false jumps straight to the centre instead of scrolling across pages.
        binding.milkSummaryViewpager.adapter = MilkSummaryPagerAdapter(this)
        binding.milkSummaryViewpager.setCurrentItem(BASE_POSITION, false)
    }

    fun getFirstDayOfWeekByPosition(position: Int): Date {
        // The page offset from the centre is multiplied by 7 days. For example, position
        // BASE_POSITION - 2 gives page -2 and base.addDays(-14), two weeks earlier. If no base
        // week is set yet, the start of the current week is used.
        return (position - BASE_POSITION).let { page ->
            viewModel.baseFirstDayOfWeek.value?.let {
                it.addDays(page * 7)
            } ?: Date().firstDayOfWeek()
        }
    }

    private fun showCalendarPickerDialog() {
        // The picker opens only while a week is selected, and it starts on that week's first day.
        viewModel.firstDayOfWeek.value?.let {
            CalendarPickerFragment.newInstance(0, Day.fromDate(it)).apply {
                setPickerListener(object : PickerListener<Day> {
                    override fun done(index: Int, value: Day) {
                        // The chosen day becomes a Date at midnight and is handed to
                        // resetFirstDayOfWeek as the week to show.
                        viewModel.resetFirstDayOfWeek(
                            DateUtil.dateOf(
                                value.year,
                                value.month,
                                value.date,
                                0,
                                0,
                                0
                            )
                        )
                    }

                    // Cancelling leaves the shown week unchanged.
                    override fun cancel() {}
                })
            }.show(parentFragmentManager, CalendarPickerFragment::class.simpleName)
        }
    }
}
