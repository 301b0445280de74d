/*
 * Keeps the milk summary's week state as LiveData: a shown week start and a base week start, both
 * seeded from firstDayOfWeek of the current date. changeFirstDayOfWeek moves only the shown week,
 * while resetFirstDayOfWeek moves both to the same normalised day. setWeek works independently,
 * turning a given start day into month captions, seven day-of-month labels and a month share.
 * Every update uses postValue, so observers get values later on the main thread, and quick
 * successive posts may collapse into the last one.
 */
package jp.garrivan.papaikuji.summary.milk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import jp.garrivan.papaikuji.ext.addDays
import jp.garrivan.papaikuji.ext.day
import jp.garrivan.papaikuji.ext.firstDayOfWeek
import jp.garrivan.papaikuji.ext.month

class MilkSummaryViewModel : ViewModel() {

    private val _firstDayOfWeek = MutableLiveData<Date>(Date().firstDayOfWeek())
    val firstDayOfWeek: LiveData<Date> = _firstDayOfWeek

    private val _baseFirstDayOfWeek = MutableLiveData<Date>(Date().firstDayOfWeek())
    val baseFirstDayOfWeek: LiveData<Date> = _baseFirstDayOfWeek

    private val _monthGuidPercent = MutableLiveData<Double>()
    val monthGuidPercent: LiveData<Double> = _monthGuidPercent

    private val _monthOfWeekFirst = MutableLiveData<String>()
    val monthOfWeekFirst: LiveData<String> = _monthOfWeekFirst

    private val _monthOfWeekEnd = MutableLiveData<String>()
    val monthOfWeekEnd: LiveData<String> = _monthOfWeekEnd

    private val _weekday0 = MutableLiveData<String>()
    val weekday0: LiveData<String> = _weekday0
    private val _weekday1 = MutableLiveData<String>()
    val weekday1: LiveData<String> = _weekday1
    private val _weekday2 = MutableLiveData<String>()
    val weekday2: LiveData<String> = _weekday2
    private val _weekday3 = MutableLiveData<String>()
    val weekday3: LiveData<String> = _weekday3
    private val _weekday4 = MutableLiveData<String>()
    val weekday4: LiveData<String> = _weekday4
    private val _weekday5 = MutableLiveData<String>()
    val weekday5: LiveData<String> = _weekday5
    private val _weekday6 = MutableLiveData<String>()
    val weekday6: LiveData<String> = _weekday6

    fun changeFirstDayOfWeek(date: Date) {
        _firstDayOfWeek.postValue(date.firstDayOfWeek())
    }

    fun resetFirstDayOfWeek(date: Date) {
        val firstDay = date.firstDayOfWeek()
        _firstDayOfWeek.postValue(firstDay)
        _baseFirstDayOfWeek.postValue(firstDay)
    }

    /**
     * Unlike the two methods above, this does not pass firstDay through firstDayOfWeek, so the
     * caller must supply a day that is already a week start.
     */
    fun setWeek(firstDay: Date) {
        val day0 = firstDay
        val day1 = day0.addDays(1)
        val day2 = day0.addDays(2)
        val day3 = day0.addDays(3)
        val day4 = day0.addDays(4)
        val day5 = day0.addDays(5)
        val day6 = day0.addDays(6)

        val monthStart = day0.month()
        val monthEnd = day6.month()

        _monthOfWeekFirst.postValue("${monthStart}月")
        // The end caption stays blank when day0 and day6 share a month; it is filled only for a
        // week that crosses into a new month.
        _monthOfWeekEnd.postValue(if (monthStart != monthEnd) "${monthEnd}月" else "")

        _weekday0.postValue(day0.day().toString())
        _weekday1.postValue(day1.day().toString())
        _weekday2.postValue(day2.day().toString())
        _weekday3.postValue(day3.day().toString())
        _weekday4.postValue(day4.day().toString())
        _weekday5.postValue(day5.day().toString())
        _weekday6.postValue(day6.day().toString())
        _monthGuidPercent.postValue(calcMonthGuidPercent(day6.day()))
    }

    // Share of the week that still falls in the month where it began
    private fun calcMonthGuidPercent(weekend: Int): Double {
        // A last day above 6 means no month start fell inside the week, giving 1.0; otherwise, a
        // last day of 4 gives (7 - 4) / 7, about 0.43, for the three days left in the starting
        // month.
        if (6 < weekend) return 1.0
        return (7 - weekend) / 7.0
    }
}
