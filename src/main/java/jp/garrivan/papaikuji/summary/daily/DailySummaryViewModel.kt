/*
 * Holds the state of a daily summary screen: the selected baby and two dates, baseDate and
 * currentDate. Both dates start as the moment the ViewModel was created. start fills currentBaby
 * in the background and raises the error event if the lookup fails. changeCurrentDate moves only
 * the current date, while jumpDate resets both dates.
 */
package jp.garrivan.papaikuji.summary.daily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import kotlinx.coroutines.launch

class DailySummaryViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase
) : ViewModel() {

    /**
     * This is a plain property, not LiveData, so changes made by start or changeBaby notify no
     * observer and must be read on demand.
     */
    var currentBaby: Baby? = null

    private val _currentDate = MutableLiveData<Date>(Date())
    val currentDate: LiveData<Date>
        get() = _currentDate

    private val _baseDate = MutableLiveData<Date>(Date())
    val baseDate: LiveData<Date>
        get() = _baseDate

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>>
        get() = _dataLoadingErrorEvent

    fun start() = viewModelScope.launch {
        val babyResult = getCurrentBabyUseCase()
        if (babyResult !is Result.Success) {
            _dataLoadingErrorEvent.value = Event(Unit)
            return@launch
        }
        currentBaby = babyResult.data
    }

    fun changeBaby(baby: Baby) {
        currentBaby = baby
    }

    fun changeCurrentDate(date: Date) {
        _currentDate.value = date
    }

    fun jumpDate(date: Date) {
        // The base date is set before the current date, so an observer of currentDate that reads
        // baseDate already sees the new base.
        _baseDate.value = date
        _currentDate.value = date
    }
}
