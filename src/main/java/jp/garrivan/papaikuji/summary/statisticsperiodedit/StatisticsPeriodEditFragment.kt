/*
 * Binds two date labels and six tap targets to the view model. The icon and the text for each end
 * of the period both open a calendar picker, seeded with the current value or with today when
 * there is none. The picked day is stored at midnight through the matching setter. Observers show
 * each date as it changes, go back after a successful update and show a snackbar when the period
 * is rejected. start runs each time the view is created, after the observers are attached.
 */
package jp.garrivan.papaikuji.summary.statisticsperiodedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.databinding.FragmentStatisticsPeriodSettingBinding
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * Edits the statistics period: start and end picked on a calendar; Update saves it (at most 365 days),
 * Clear puts back the default.
 */
class StatisticsPeriodEditFragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment does not hold the old views.
     */
    private var _binding: FragmentStatisticsPeriodSettingBinding? = null
    private val binding get() = _binding!!

    private val viewModel: StatisticsPeriodEditViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsPeriodSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        viewModel.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() = with(binding) {
        // The icon and the text share one action per end, so either one opens the same picker.
        changePeriodStatisticalIvBtnStart.setOnClickListener {
            showCalendarPicker(viewModel.startDate.value, viewModel::setStartDate)
        }
        changePeriodStatisticalTvTimeStart.setOnClickListener {
            showCalendarPicker(viewModel.startDate.value, viewModel::setStartDate)
        }
        changePeriodStatisticalIvBtnEnd.setOnClickListener {
            showCalendarPicker(viewModel.endDate.value, viewModel::setEndDate)
        }
        changePeriodStatisticalTvTimeEnd.setOnClickListener {
            showCalendarPicker(viewModel.endDate.value, viewModel::setEndDate)
        }
        // The view model decides the outcome; success and the too-long error come back through the
        // two events observed below.
        changePeriodStatisticalTvUpdate.setOnClickListener {
            viewModel.update()
        }
        changePeriodStatisticalTvClear.setOnClickListener {
            viewModel.clear()
        }
    }

    private fun setupObserver() {
        viewModel.startDate.observe(viewLifecycleOwner) {
            binding.changePeriodStatisticalTvTimeStart.text = DateUtil.toDisplayDateFormat(it)
        }
        viewModel.endDate.observe(viewLifecycleOwner) {
            binding.changePeriodStatisticalTvTimeEnd.text = DateUtil.toDisplayDateFormat(it)
        }
        // The screen closes only on the success event, so after a rejected period the user stays
        // here to change it.
        viewModel.periodUpdatedEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        viewModel.periodExceededError.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.statistics_period_exceeded, Snackbar.LENGTH_LONG).show()
        })
    }

    private fun showCalendarPicker(date: Date?, onPicked: (Date) -> Unit) {
        // A null date seeds the picker with the current day.
        CalendarPickerFragment.newInstance(0, Day.fromDate(date ?: Date())).apply {
            setPickerListener(object : PickerListener<Day> {
                override fun done(index: Int, value: Day) {
                    // The picked day becomes a Date at 00:00:00. For example, picking the 5th
                    // gives the 5th at midnight, whatever the current time.
                    onPicked(DateUtil.dateOf(value.year, value.month, value.date, 0, 0, 0))
                }

                // Cancelling leaves the stored date unchanged.
                override fun cancel() {}
            })
            // Shown on the child fragment manager, so the dialog belongs to this fragment; the
            // class's simple name is used as the tag.
            show(this@StatisticsPeriodEditFragment.childFragmentManager, CalendarPickerFragment::class.simpleName)
        }
    }
}
