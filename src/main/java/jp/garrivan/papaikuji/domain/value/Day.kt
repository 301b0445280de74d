/*
 * Holds a calendar day as year, month and day of month, and converts it to and from java.util.Date
 * through DateUtil.
 */
package jp.garrivan.papaikuji.domain.value

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import jp.garrivan.papaikuji.utils.DateUtil

data class Day(
    val year: Int = 0,
    val month: Int = 0,
    val date: Int = 0,
): Serializable {
    companion object {
        /**
         * Reads only year, month and date, so any time of day is dropped; month comes from
         * Calendar.MONTH, which is zero-based.
         */
        fun fromDate(date: Date): Day {
            val calendar = DateUtil.toCalendar(date)
            return Day(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
            )
        }
    }

    fun toDate(): Date {
        // Passes zeros for the three time arguments.
        return DateUtil.dateOf(year, month, date, 0, 0, 0)
    }
}
