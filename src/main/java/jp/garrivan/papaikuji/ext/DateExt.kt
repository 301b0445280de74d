/*
 * Each date helper copies the date into a new default Calendar, so results follow the default time
 * zone and locale.
 */
package jp.garrivan.papaikuji.ext

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().also { it.time = this }
}

fun Date.addDays(days: Int): Date {
    return Calendar.getInstance().also {
        it.time = this
        it.add(Calendar.DATE, days)
    }.time
}

fun Date.dayOfWeek(): Int{
    return toCalendar().get(Calendar.DAY_OF_WEEK)
}

fun Date.day(): Int {
    return toCalendar().get(Calendar.DATE)
}

fun Date.month(): Int {
    // Calendar months are zero-based, so January (0) becomes 1.
    return (toCalendar().get(Calendar.MONTH)) + 1
}

fun Date.firstDayOfWeek(): Date {
    // This steps back to the week's first day, keeping the time of day; for example, Wednesday (4)
    // moves back 3 days to Sunday.
    return addDays(1 - this.dayOfWeek())
}
