/*
 * Loads one day's timeline actions for a baby and publishes them as LiveData. As the timeline view
 * holders' delegate, it turns each edit request into a one-time event. start queries
 * GetTimelineActionsUseCase in SUMMARY mode for the span of the given date, with the maximum
 * limit. It keeps only the actions of the day equal to that date, and any non-success result
 * raises a loading error event instead.
 */
package jp.garrivan.papaikuji.summary.daily.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetTimelineActionsUseCase
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.domain.value.TimelineAction
import jp.garrivan.papaikuji.ui.TimelineActionViewHolder
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.launch

/**
 * ViewModel of one day's action timeline in the daily summary.
 */
class DailyActionTimelineViewModel(
    private val getTimelineActionsUseCase: GetTimelineActionsUseCase
) : ViewModel(), TimelineActionViewHolder.TimelineActionDelegate {

    /**
     * Replaced as a whole on each successful start.
     */
    private val _timelineActions = MutableLiveData<List<TimelineAction>>()
    val timelineActions: LiveData<List<TimelineAction>> = _timelineActions

    /**
     * Each edit request is wrapped in a new Event.
     */
    private val _editActionEvent = MutableLiveData<Event<Action>>()
    val editActionEvent: LiveData<Event<Action>> = _editActionEvent

    private val _dataLoadingErrorEvent = MutableLiveData<Event<Unit>>()
    val dataLoadingErrorEvent: LiveData<Event<Unit>> = _dataLoadingErrorEvent

    fun start(babyId: Int, date: Date) = viewModelScope.launch {
        // endOfDay is passed before startOfDay, in the order the use case takes them, with an
        // empty list and ACTION_LIMIT_MAX.
        when (val result = getTimelineActionsUseCase(
            GetTimelineActionsUseCase.Direction.SUMMARY,
            emptyList(),
            babyId,
            DateUtil.endOfDay(date),
            DateUtil.startOfDay(date),
            GetTimelineActionsUseCase.ACTION_LIMIT_MAX
        )) {
            is Result.Success -> {
                val day = Day.fromDate(date)
                // Days in the result other than the requested date are dropped, and the actions of
                // the matching day are flattened in their given order.
                _timelineActions.value = result.data.days.filter { it.day == day }.flatMap { it.actions }
            }
            else -> {
                // On error the previous timeline list is kept, and only the error event fires.
                _dataLoadingErrorEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Called by timeline view holders through the delegate interface.
     */
    override fun openEditAction(action: Action) {
        _editActionEvent.value = Event(action)
    }
}
