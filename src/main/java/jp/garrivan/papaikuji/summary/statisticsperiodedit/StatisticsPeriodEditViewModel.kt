/*
 * Holds the start and end dates of the current baby's statistics period while they are edited.
 * start() must finish first, because it loads the baby and its stored period. Until baby is set,
 * update() and clear() only launch a coroutine and do nothing. The setters change the dates, and
 * update() checks the span and then saves it. Success is reported through periodUpdatedEvent, and
 * a span that is too long is reported through periodExceededError.
 */
package jp.garrivan.papaikuji.summary.statisticsperiodedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.ClearStatisticsPeriodUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetStatisticsPeriodUseCase
import jp.garrivan.papaikuji.domain.UpdateStatisticsPeriodUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatisticsPeriodEditViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getStatisticsPeriodUseCase: GetStatisticsPeriodUseCase,
    private val updateStatisticsPeriodUseCase: UpdateStatisticsPeriodUseCase,
    private val clearStatisticsPeriodUseCase: ClearStatisticsPeriodUseCase
) : ViewModel() {

    /**
     * Stays null when getCurrentBabyUseCase does not return Success, which makes update and clear
     * do nothing.
     */
    private var baby: Baby? = null

    private val _startDate = MutableLiveData<Date>()
    val startDate: LiveData<Date> = _startDate

    private val _endDate = MutableLiveData<Date>()
    val endDate: LiveData<Date> = _endDate

    private val _periodUpdatedEvent = MutableLiveData<Event<Unit>>()
    val periodUpdatedEvent: LiveData<Event<Unit>> = _periodUpdatedEvent

    private val _periodExceededError = MutableLiveData<Event<Unit>>()
    val periodExceededError: LiveData<Event<Unit>> = _periodExceededError

    fun start(): Job = viewModelScope.launch {
        when (val babyResult = getCurrentBabyUseCase()) {
            is Result.Success -> {
                baby = babyResult.data

                baby?.let {
                    val statisticsPeriod = getStatisticsPeriodUseCase(it)
                    // If the period lookup fails, both dates stay unset, so update() later returns
                    // at its null checks.
                    if (statisticsPeriod !is Result.Success) return@let

                    _startDate.value = statisticsPeriod.data.first
                    _endDate.value = statisticsPeriod.data.second
                }
            }
            else -> {}
        }
    }

    fun update(): Job = viewModelScope.launch {
        // Validation runs before the baby check, so the exceeded error can fire even when baby is
        // null.
        if (validate()) {
            baby?.let {
                val start = startDate.value ?: return@launch
                val end = endDate.value ?: return@launch
                updateStatisticsPeriodUseCase(it, start, end)
                // The event is posted once the update call returns, whatever result that call
                // gives.
                _periodUpdatedEvent.value = Event(Unit)
            }
        }
    }

    // The statistics period may span at most 365 days.
    private fun validate(): Boolean {
        // For example, a span of 365 days passes, while 366 days sets the error event and blocks
        // the save.
        val diff = DateUtil.diffDays(endDate.value, startDate.value)
        return if (diff > 365L) {
            _periodExceededError.value = Event(Unit)
            false
        } else {
            true
        }
    }

    fun clear(): Job = viewModelScope.launch {
        baby?.let {
            clearStatisticsPeriodUseCase(it)
            // The event is posted without reading the clear call's result.
            _periodUpdatedEvent.value = Event(Unit)
        }
    }

    fun setStartDate(date: Date) {
        _startDate.value = date
    }

    fun setEndDate(date: Date) {
        _endDate.value = date
    }
}
