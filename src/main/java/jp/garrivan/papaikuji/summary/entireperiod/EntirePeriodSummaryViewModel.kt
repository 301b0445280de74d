/*
 * Backs a paged, newest-first history of the current baby's actions grouped by day, and builds a
 * per-day summary on request. start resets the paging state, looks up the baby, then loads the
 * first page; loadMore fetches the next page, older than the last day already loaded. Each page is
 * appended to dates and announced through a LoadResult event so the view can insert just the new
 * rows. A loading flag and an all-loaded flag keep fetches from overlapping or repeating once
 * history runs out. A failure from either use case is reported as a one-shot error event.
 */
package jp.garrivan.papaikuji.summary.entireperiod

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Date

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.BREAST_MILK
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.CHANGING_DIAPERS
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.MEAL
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.MILK
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.OTHER
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.PISS
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.SLEEP
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.TOILET
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetTimeChartActionsUseCase
import jp.garrivan.papaikuji.domain.summary.entireperiod.DateActions
import jp.garrivan.papaikuji.utils.DateUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EntirePeriodSummaryViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getTimeChartActionsUseCase: GetTimeChartActionsUseCase,
) : ViewModel() {


    /**
     * Set only by a successful start; while it is null, loadMore does nothing.
     */
    private var _currentBaby: Baby? = null
    val currentBaby: Baby?
        get() = _currentBaby

    private val _dates = MutableLiveData<List<DateActions>>(listOf())
    val dates: LiveData<List<DateActions>> = _dates

    /**
     * Seeded with a zero-count result, so an observer receives one event before any page has
     * loaded.
     */
    private val _datesLoadedEvent = MutableLiveData<Event<LoadResult>>(Event(LoadResult(0, 0)))
    val datesLoadedEvent: LiveData<Event<LoadResult>> = _datesLoadedEvent

    private val _datesClearEvent = MutableLiveData<Event<Unit>>()
    val datesClearEvent: LiveData<Event<Unit>> = _datesClearEvent

    private val _currentDailySummary = MutableLiveData<DailySummary>()
    val currentDailySummary: LiveData<DailySummary> = _currentDailySummary

    private val _currentYear = MutableLiveData<Int>()
    val currentYear: LiveData<Int> = _currentYear

    internal val _selectedActionTypeGroups =
        MutableLiveData<Set<ActionType>>(DEFAULT_SELECTED_ACTION_TYPES)
    val selectedActionTypeGroups: LiveData<Set<ActionType>> = _selectedActionTypeGroups

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>> = _dataLoadingErrorEvent

    // 次回の読み込みの起点となる日付（この日付以前のデータを読み込む）
    private var _nextLoadFromDate = DateUtil.endOfDay(Date())

    /**
     * allDataLoaded turns true once a page comes back empty, and only clear resets it.
     */
    private var allDataLoaded = false
    /**
     * loading stays true while a fetch is suspended, so a loadMore arriving meanwhile returns at
     * once instead of fetching the same page twice.
     */
    private var loading = false

    fun start() = viewModelScope.launch {
        // Clearing first makes a restart begin again from the end of today with an empty list.
        clear()
        when (val result = getCurrentBabyUseCase()) {
            is Result.Success -> {
                _currentBaby = result.data
                _dates.value = listOf()
                loadDates(result.data, _nextLoadFromDate)
            }
            else -> _dataLoadingErrorEvent.value = Event(Unit)
        }
    }

    /**
     * Resets the paging cursor and the all-loaded flag but leaves loading unchanged, then emits a
     * clear event so the view drops its rows.
     */
    fun clear() {
        _dates.value = listOf()
        _nextLoadFromDate = DateUtil.endOfDay(Date())
        allDataLoaded = false

        _datesClearEvent.value = Event(Unit)
    }

    fun loadMore() = viewModelScope.launch {
        Log.d(TAG, "loadMore: _nextLoadDate=$_nextLoadFromDate, selectedActionTypes=${selectedActionTypeGroups}")
        currentBaby?.let {
            loadDates(it, _nextLoadFromDate)
        }
    }

    fun openDailySummary(dateActions: DateActions) {
        _currentDailySummary.value = calcDailySummary(dateActions)
    }

    /**
     * Each change assigns a new set, so observers get a fresh value; adding a type already present
     * or removing an absent one gives an equal set, and a null value stays null.
     */
    fun changeActionTypeSelection(actionType: ActionType, selected: Boolean) =
        viewModelScope.launch {
            if (selected) {
                _selectedActionTypeGroups.value =
                    _selectedActionTypeGroups.value?.plus(actionType)
            } else {
                _selectedActionTypeGroups.value =
                    _selectedActionTypeGroups.value?.minus(actionType)
            }
        }

    fun setCurrentYear(year: Int) {
        _currentYear.value = year
    }

    private fun calcDailySummary(dateActions: DateActions): DailySummary {
        val actions = dateActions.actions
        val date = dateActions.date

        return DailySummary(
            date = date,
            breastMilkCount = actions.count { it.actionType == BREAST_MILK },
            milkCount = actions.count { it.actionType == MILK },
            milkAmount = actions.filter { it.actionType == MILK }.sumOf { it.amountOfMilk },
            sleepMinutes = calcSleepTime(date, actions.filter { it.actionType == SLEEP }),
            pissCount = actions.count { it.actionType == PISS },
            toiletCount = actions.count { it.actionType == TOILET },
            changingDiapersCount = actions.count { it.actionType == CHANGING_DIAPERS },
            otherCount = actions.count {
                // Every type outside these six, such as MEAL and OTHER, counts toward otherCount.
                it.actionType !in listOf(
                    BREAST_MILK,
                    MILK,
                    SLEEP,
                    PISS,
                    TOILET,
                    CHANGING_DIAPERS
                )
            }
        )
    }

    /**
     * Clips each sleep to the day from midnight to the next midnight, then sums the minutes. For
     * example, a sleep from 22:00 the previous day to 06:30 starts at 00:00 and contributes 390
     * minutes.
     */
    private fun calcSleepTime(date: Date, sleepActions: List<Action>): Int {
        val dayStart = DateUtil.startOfDay(date)
        val dayEnd = DateUtil.plusDays(dayStart, 1)
        var sleepTime = 0
        sleepActions.forEach {
            val start = if (it.timeStartAction < dayStart) {
                dayStart
            } else {
                it.timeStartAction
            }
            val finish = if (it.timeFinishAction != null && it.timeFinishAction > dayEnd) {
                dayEnd
            } else {
                it.timeFinishAction
            }
            sleepTime += DateUtil.diffMinutes(finish, start).toInt()
        }
        return sleepTime
    }

    private suspend fun loadDates(baby: Baby, from: Date) {
        if (loading || allDataLoaded) return

        loading = true
        Log.d(TAG, "loadDates: from=$from")

        when (val result = getTimeChartActionsUseCase(baby, from)) {
            is Result.Success -> {
                if (result.data.isNotEmpty()) {
                    // Captured before appending, so the event reports where the new rows begin:
                    // with 30 days shown and 10 loaded, the result is LoadResult(30, 10).
                    val beforeCount = _dates.value
                    // 取得した最後の日付の前日から次回の読み込みを行う
                    _nextLoadFromDate = DateUtil.endOfDay(
                        DateUtil.minusDays(result.data.last().date, 1)
                    )
                    val plus = _dates.value?.plus(result.data)
                    _dates.value = plus
                    _datesLoadedEvent.value = Event(
                        LoadResult(
                            beforeCount = beforeCount?.size ?: 0,
                            addCount = result.data.size
                        )
                    )
                } else {
                    // An empty page means nothing older is left, so later calls return immediately
                    // until clear runs.
                    allDataLoaded = true
                }
            }
            else -> _dataLoadingErrorEvent.value = Event(Unit)
        }

        // Reset after success and after error alike, so the next loadMore can retry a page that
        // failed.
        loading = false
    }

    companion object {
        private const val TAG = "EntirePeriodSummaryViewModel"

        /**
         * Typed as a read-only Set, so it cannot be changed through this reference.
         */
        val DEFAULT_SELECTED_ACTION_TYPES: Set<ActionType> =
            mutableSetOf(SLEEP, MEAL, BREAST_MILK, TOILET, OTHER)
    }
}
