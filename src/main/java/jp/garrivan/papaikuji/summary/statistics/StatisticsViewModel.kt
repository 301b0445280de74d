/*
 * Loads the current baby and its statistics for a summary screen, publishes them through LiveData,
 * and turns a tap on one statistics entry into a one-shot navigation event. start() fills baby,
 * the date range and the statistics list. openDetail then routes a single Statistics item by its
 * type, or raises noDataError when the item holds no positive value. loading is set true when
 * start() launches and back to false when the lookup path ends, whether or not the lookups
 * succeed.
 */
package jp.garrivan.papaikuji.summary.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Date

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetStatisticsUseCase
import jp.garrivan.papaikuji.domain.value.Statistics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatisticsViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getStatisticsUseCase: GetStatisticsUseCase
) : ViewModel() {

    private var _baby: Baby? = null
    val baby: Baby? get() = _baby

    /**
     * Plain fields rather than LiveData, so changing them notifies no one; start() sets them just
     * before posting statistics, so an observer of statistics finds them already filled.
     */
    private var _startDate: Date? = null
    val startDate: Date? get() = _startDate
    private var _endDate: Date? = null
    val endDate: Date? get() = _endDate

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _statistics = MutableLiveData<List<Statistics>>()
    val statistics: LiveData<List<Statistics>> = _statistics

    /**
     * One LiveData per destination screen, each wrapping the tapped Statistics in an Event, so the
     * view can tell from the emitting stream which screen to open.
     */
    private val _openGraphDetailEvent = MutableLiveData<Event<Statistics>>()
    val openGraphDetailEvent: LiveData<Event<Statistics>> = _openGraphDetailEvent
    private val _openListDetailEvent = MutableLiveData<Event<Statistics>>()
    val openListDetailEvent: LiveData<Event<Statistics>> = _openListDetailEvent
    private val _openAllListDetailEvent = MutableLiveData<Event<Statistics>>()
    val openAllListDetailEvent: LiveData<Event<Statistics>> = _openAllListDetailEvent
    private val _openTemperatureDetailEvent = MutableLiveData<Event<Statistics>>()
    val openTemperatureDetailEvent: LiveData<Event<Statistics>> = _openTemperatureDetailEvent
    private val _openPhotoGalleyEvent = MutableLiveData<Event<Statistics>>()
    val openPhotoGalleyEvent: LiveData<Event<Statistics>> = _openPhotoGalleyEvent

    /**
     * Carries no data; it only signals that the tapped entry had nothing to show.
     */
    private val _noDataError = MutableLiveData<Event<Unit>>()
    val noDataError: LiveData<Event<Unit>> = _noDataError

    /**
     * The returned Job lets a caller wait for or cancel the load; the baby must be found before
     * its id can be passed to the statistics lookup.
     */
    fun start(): Job = viewModelScope.launch {
        _loading.value = true
        when (val currentBabyResult = getCurrentBabyUseCase.invoke()) {
            is Result.Success -> {
                _baby = currentBabyResult.data
                val getStatisticsResult = getStatisticsUseCase.invoke(currentBabyResult.data.id)
                // On a failed statistics result, the list and the dates keep whatever values they
                // had before, and only loading is cleared.
                if (getStatisticsResult is Result.Success) {
                    _startDate = getStatisticsResult.data.startDate
                    _endDate = getStatisticsResult.data.endDate
                    _statistics.value = getStatisticsResult.data.statistics
                }
                _loading.value = false
            }
            else -> _loading.value = false
        }
    }

    /**
     * Example: a BODY_TEMPERATURE entry with temperature 36.5 and a null count passes the check
     * and goes to the temperature event. A MEAL entry with count 0.0 and every other field null
     * raises noDataError instead.
     */
    fun openDetail(data: Statistics) {
        if (isDataExists(data)) {
            val actionType = data.type
            when (actionType) {
                ActionConstants.ActionType.MEAL.value,
                ActionConstants.ActionType.MILK.value,
                ActionConstants.ActionType.MILKING.value,
                ActionConstants.ActionType.BREAST_MILK.value,
                ActionConstants.ActionType.DRINK.value,
                ActionConstants.ActionType.PISS.value,
                ActionConstants.ActionType.TOILET.value,
                ActionConstants.ActionType.CHANGING_DIAPERS.value,
                ActionConstants.ActionType.SLEEP.value -> {
                    _openGraphDetailEvent.value = Event(data)
                }
                ActionConstants.ActionType.BODY_TEMPERATURE.value -> {
                    _openTemperatureDetailEvent.value = Event(data)
                }
                ActionConstants.ActionType.RIDE.value,
                ActionConstants.ActionType.SHOWER.value,
                ActionConstants.ActionType.SNACK.value,
                ActionConstants.ActionType.CRY_ON_NIGHT.value -> {
                    _openListDetailEvent.value = Event(data)
                }
                // photo gallery entry
                1000 -> {
                    _openPhotoGalleyEvent.value = Event(data)
                }
                else -> _openAllListDetailEvent.value = Event(data)
            }
        } else {
            _noDataError.value = Event(Unit)
        }
    }

    /**
     * Null fields count as 0.0, and only a strictly positive count, temperature, height or weight
     * makes an entry worth opening. A null item, or one with only zero or negative values, returns
     * false.
     */
    private fun isDataExists(data: Statistics?): Boolean {
        return if (data != null) {
            (data.count ?: 0.0) > 0 || (data.temperature ?: 0.0) > 0 || (data.height ?: 0.0) > 0 || (data.weight ?: 0.0) > 0
        } else false
    }
}
