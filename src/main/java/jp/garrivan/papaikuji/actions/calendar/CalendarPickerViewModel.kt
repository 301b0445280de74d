/*
 * Loads the days that have registered actions for one baby and month, and publishes them through
 * registeredDays for the calendar picker to observe. Each load call runs the use case in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package jp.garrivan.papaikuji.actions.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetActionRegisteredDaysUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel of the calendar picker: the days of a month on which the baby has actions.
 */
class CalendarPickerViewModel(
    private val getActionRegisteredDaysUseCase: GetActionRegisteredDaysUseCase
) : ViewModel() {

    private val _registeredDays = MutableLiveData<List<Calendar>>()
    val registeredDays: LiveData<List<Calendar>> = _registeredDays

    /**
     * Only a Success replaces the list. Any other result leaves the days published earlier
     * unchanged.
     */
    fun load(babyId: Int, year: Int, month: Int) = viewModelScope.launch {
        when (val result = getActionRegisteredDaysUseCase(babyId, year, month)) {
            is Result.Success -> {
                _registeredDays.value = result.data
            }
            else -> {}
        }
    }
}
