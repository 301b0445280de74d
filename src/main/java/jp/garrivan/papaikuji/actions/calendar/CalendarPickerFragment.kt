/*
 * Shows a month calendar in a bottom sheet, opening on the day passed to newInstance, and reports
 * the tapped day to the listener given by setPickerListener before closing. Each time the page
 * changes, or the return button jumps to this month, loadRegisteredDays asks the view model for
 * the shown month, and the LiveData observed in onViewCreated marks the returned days on the
 * calendar. The listener lives only in the fragment instance, so setPickerListener must be called
 * on the same object that is shown.
 */
package jp.garrivan.papaikuji.actions.calendar

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import jp.garrivan.papaikuji.databinding.ContentCalendarPickerBinding
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.ui.PickerListener

/**
 * Bottom sheet with a month calendar to pick a day; days with actions are marked (babyId 0: no marks).
 */
class CalendarPickerFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_BABY_ID = "ARG_BABY_ID"
        private const val ARG_DAY = "ARG_DAY"

        /**
         * Only the baby id and the day go into the arguments bundle, so they survive recreation;
         * putSerializable needs Day to be Serializable.
         */
        fun newInstance(babyId: Int, day: Day): CalendarPickerFragment {
            return CalendarPickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_BABY_ID, babyId)
                    putSerializable(ARG_DAY, day)
                }
            }
        }
    }

    private var _binding: ContentCalendarPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; used outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private val viewModel: CalendarPickerViewModel by viewModels { getViewModelFactory() }
    private var pickerListener: PickerListener<Day>? = null

    /**
     * Gives 0 when there are no arguments or the key is missing, since getInt defaults to 0;
     * loadRegisteredDays treats 0 as no baby and loads nothing, so no days are marked.
     */
    private val babyId: Int
        get() = arguments?.getInt(ARG_BABY_ID) ?: 0

    private val day: Day?
        get() = arguments?.getSerializable(ARG_DAY) as? Day

    fun setPickerListener(listener: PickerListener<Day>) {
        pickerListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContentCalendarPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 画面回転などで再生成されたピッカーは呼び出し元のリスナーを持たないので閉じる
        if (savedInstanceState != null) return dismiss()
        with(binding.calendarView) {
            // With no day argument the calendar keeps the date it opens on.
            day?.let { setDate(it.toDate()) }
            setOnDayClickListener(object : OnDayClickListener {
                override fun onDayClick(eventDay: EventDay) {
                    // The index passed is always 0; the day is built from the tapped cell's
                    // Calendar.
                    pickerListener?.done(0, Day.fromDate(eventDay.calendar.time))
                    dismiss()
                }
            })
            // One listener serves both directions, so any page turn reloads the marks for the
            // month now shown.
            val pageChangeListener = object : OnCalendarPageChangeListener {
                override fun onChange() {
                    loadRegisteredDays()
                }
            }
            setOnForwardPageChangeListener(pageChangeListener)
            setOnPreviousPageChangeListener(pageChangeListener)
        }
        binding.returnThisMonthButton.setOnClickListener {
            binding.calendarView.showCurrentMonthPage()
            loadRegisteredDays()
        }
        // Observed before the first load so its result is drawn; tied to viewLifecycleOwner so
        // observation ends with the view rather than the fragment.
        viewModel.registeredDays.observe(viewLifecycleOwner) {
            binding.calendarView.setHighlightedDays(it)
        }
        loadRegisteredDays()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside reaches the listener as cancel; a day tap goes through done and
        // dismiss, and dismiss does not call onCancel.
        pickerListener?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadRegisteredDays() {
        if (babyId == 0) return
        // Calendar.MONTH is 0-based, so a page showing March sends month 2.
        val page = binding.calendarView.currentPageDate
        viewModel.load(babyId, page.get(Calendar.YEAR), page.get(Calendar.MONTH))
    }
}
