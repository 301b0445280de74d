/*
 * Loads the action summary of the current baby for one chosen date and exposes it as LiveData,
 * along with Event-wrapped signals for opening a chart, opening an action list, or reporting a
 * load failure. The screen calls start with the date. start stores the date, looks up the current
 * baby, and then requests that baby's summary by id. Results are written on the main thread
 * through viewModelScope.
 */
package jp.garrivan.papaikuji.summary.daily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.summary.daily.GetActionDailySummaryUseCase
import jp.garrivan.papaikuji.domain.value.DailySummary
import kotlinx.coroutines.launch

class DailySummaryListViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getActionDailySummaryUseCase: GetActionDailySummaryUseCase
) : ViewModel() {

    private val _dailySummary = MutableLiveData<DailySummary>()
    val dailySummary: LiveData<DailySummary>
        get() = _dailySummary

    /**
     * Stays null until start has found a baby, so callers must handle null before start finishes
     * or when the lookup fails.
     */
    private var _baby: Baby? = null

    val baby: Baby?
        get() = _baby

    private var _date: Date? = null

    val date: Date?
        get() = _date

    private val _openActionSummaryChartEvent =
        MutableLiveData<Event<ActionType>>()
    val openActionSummaryChartEvent: LiveData<Event<ActionType>>
        get() = _openActionSummaryChartEvent

    private val _openActionsEvent =
        MutableLiveData<Event<ActionType>>()
    val openActionsEvent: LiveData<Event<ActionType>>
        get() = _openActionsEvent

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>>
        get() = _dataLoadingErrorEvent

    fun start(paramDate: Date) = viewModelScope.launch {
        _date = paramDate
        val babyResult = getCurrentBabyUseCase()
        // If the baby lookup fails, start returns quietly without raising dataLoadingErrorEvent,
        // so baby stays null and dailySummary is never set, while date is already stored.
        if (babyResult !is Result.Success) return@launch
        _baby = babyResult.data
        val summaryResult = getActionDailySummaryUseCase(babyResult.data.id, paramDate)
        // Any result other than Success, not only an error, raises the load error event, and the
        // previous summary is kept.
        if (summaryResult is Result.Success) {
            _dailySummary.value = summaryResult.data
        } else {
            _dataLoadingErrorEvent.value = Event(Unit)
        }
    }

    /**
     * Each call wraps the type in a new Event, so tapping the same type twice still emits a new
     * value.
     */
    fun openActionSummaryChart(actionType: ActionType) {
        _openActionSummaryChartEvent.value = Event(actionType)
    }

    fun openActions(actionType: ActionType) {
        _openActionsEvent.value = Event(actionType)
    }
}
