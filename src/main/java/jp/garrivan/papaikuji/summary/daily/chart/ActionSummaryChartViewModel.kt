/*
 * Loads per-day summary values for the current baby and one action type and publishes them as
 * chart points. start caches the action type, date and baby, then loads a week; changePeriod
 * reloads from those cached values, so it does nothing until start has found a baby. loadData
 * picks a use case by action type and a day range by period, then posts ChartData or, on any
 * failed result, a one-shot error event.
 */
package jp.garrivan.papaikuji.summary.daily.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.mikephil.charting.data.Entry

import java.util.ArrayList
import java.util.Date

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetDailyActionCountUseCase
import jp.garrivan.papaikuji.domain.GetDailyActionTimeUseCase
import jp.garrivan.papaikuji.domain.GetDailyBodyTemperatureUseCase
import jp.garrivan.papaikuji.domain.GetDailyMilkAmountUseCase
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil

import kotlinx.coroutines.launch

class ActionSummaryChartViewModel(
        private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
        private val getDailyActionCountUseCase: GetDailyActionCountUseCase,
        private val getDailyActionTimeUseCase: GetDailyActionTimeUseCase,
        private val getDailyBodyTemperatureUseCase: GetDailyBodyTemperatureUseCase,
        private val getDailyMilkAmountUseCase: GetDailyMilkAmountUseCase
) : ViewModel() {

    /**
     * Length of the range that ends on the chosen date; AFTER_BIRTH starts at the baby's birthday
     * instead.
     */
    enum class Period{
        WEEK,MONTH,YEAR,AFTER_BIRTH
    }

    /**
     * Set by start and read by changePeriod; _baby is set only when fetching the current baby
     * succeeds.
     */
    private var _actionType: ActionType? = null

    private var _baby: Baby? = null
    private var _date: Date? = null

    private val _entries = MutableLiveData<ChartData>()
    val entries: LiveData<ChartData> = _entries

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>> = _dataLoadingErrorEvent

    /**
     * A failed baby lookup posts the error event, while the action type and date stay stored.
     */
    fun start(actionType: ActionType, date: Date) = viewModelScope.launch {
        _actionType = actionType
        _date = date
        val result = getCurrentBabyUseCase()
        if (result is Result.Success) {
            _baby = result.data
            loadData(result.data, actionType, date, Period.WEEK)
        } else {
            _dataLoadingErrorEvent.value = Event(Unit)
        }
    }

    fun changePeriod(period: Period) = viewModelScope.launch {
        if (_baby != null && _actionType != null && _date != null) {
            loadData(_baby!!, _actionType!!, _date!!, period)
        }
    }

    private suspend fun loadData(baby: Baby, actionType: ActionType, date: Date, period: Period) {
        val (start, end) = getDateRange(baby, date, period)
        // Breast milk is totalled in minutes and sleep in hours; action types without their own
        // case fall back to a daily count.
        val result = when (actionType) {
            ActionType.BREAST_MILK -> getDailyActionTimeUseCase(baby.id, actionType, start, end, GetDailyActionTimeUseCase.TimeUnit.MINUTES)
            ActionType.MILK -> getDailyMilkAmountUseCase(baby.id, start, end)
            ActionType.SLEEP -> getDailyActionTimeUseCase(baby.id, actionType, start, end, GetDailyActionTimeUseCase.TimeUnit.HOUR)
            ActionType.BODY_TEMPERATURE -> getDailyBodyTemperatureUseCase(baby.id, start, end)
            else -> getDailyActionCountUseCase(baby.id, actionType, start, end)
        }
        if (result is Result.Success) {
            // Body temperature gets sparse points at their own times, while other types get one
            // point per day with gaps filled by zero.
            val entries = if (actionType == ActionType.BODY_TEMPERATURE) {
                createBodyTemperatureEntries(result.data, start.toDate())
            } else {
                createEntries(result.data, start.toDate(), end.toDate())
            }
            _entries.value = ChartData(start.toDate(), end.toDate(), entries)
        } else {
            _dataLoadingErrorEvent.value = Event(Unit)
        }
    }

    private fun getDateRange(baby: Baby, date: Date, period: Period): Pair<Day,Day> {
        val end = DateUtil.endOfDay(date)
        val endDay = Day.fromDate(end)
        return when (period) {
            Period.WEEK -> {
                // Stepping back seven days and then forward one makes the range seven days
                // inclusive, e.g. a date of the 10th gives the 4th to the 10th; MONTH and YEAR use
                // the same day-after rule.
                val start = getNextDay(DateUtil.minusDays(end, 7))
                val duration = Pair(start, endDay)
                duration
            }
            Period.MONTH -> {
                val start = getNextDay(DateUtil.minusMonths(end, 1))
                val duration = Pair(start, endDay)
                duration
            }
            Period.YEAR -> {
                val start = getNextDay(DateUtil.minusMonths(end, 12))
                val duration = Pair(start, endDay)
                duration
            }
            // Without a birthday this falls back to the same range as YEAR.
            Period.AFTER_BIRTH -> {
                val start = if (baby.birthday != null) {
                    Day.fromDate(baby.birthday!!)
                } else {
                    getNextDay(DateUtil.minusMonths(end, 12))
                }
                val duration = Pair(start, endDay)
                duration
            }
        }
    }

    private fun getNextDay(date: Date): Day {
        return Day.fromDate(DateUtil.plusDays(date, 1))
    }

    private fun createBodyTemperatureEntries(
            map: Map<Long, Float>,
            startDate: Date
    ): List<Entry> {
        val entries = ArrayList<Entry>()
        // mapをdate順でソート
        val sortedMap = map.toSortedMap()
        val startDateMillis = DateUtil.startOfDay(startDate).time

        sortedMap.entries.forEach {
            // x is days since midnight of the start day, fractional by time of day, e.g. a reading
            // 36 hours in plots at 1.5.
            val indexOfAfterBirth = (it.key - startDateMillis) / (24f * 60 * 60 * 1000f)
            entries += Entry(indexOfAfterBirth, it.value)
        }

        return entries
    }

    private fun createEntries(
            map: Map<Long, Float>,
            startDate: Date,
            lastDate: Date
    ): List<Entry> {
        val entries = ArrayList<Entry>()
        var i = 0
        // Both bounds are day starts, so each step lands on the next day's start and is looked up
        // as an exact key in map.
        var date = DateUtil.startOfDay(startDate).time
        val end = DateUtil.startOfDay(lastDate).time
        while (date <= end) {
            // x is the day index, so a seven-day range yields x from 0 to 6; days missing from map
            // plot as 0.
            entries += Entry(i.toFloat(), map[date] ?: 0f)
            date += 24 * 60 * 60 * 1000
            i++
        }

        return entries
    }
}
