package jp.garrivan.papaikuji.summary.calendar

import androidx.lifecycle.ViewModel

/**
 * Hands the day picked on the calendar to the calendar detail screen (shared by the summary graph).
 */
class CalendarViewModel : ViewModel() {

    var currentDateLog: DateLog? = null
}
