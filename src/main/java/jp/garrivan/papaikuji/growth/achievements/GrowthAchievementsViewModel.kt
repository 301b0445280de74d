/*
 * Loads the current baby, then that baby's achievement actions, and exposes them as LiveData for
 * the grid. Three Event LiveData fields tell the view to open the new, edit or list screen. start
 * must run first: it stores the baby in currentBaby and calls reload, and reload does nothing
 * while currentBaby is null. Failed use case results are ignored, so the previous values stay.
 */
package jp.garrivan.papaikuji.growth.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetGrowthAchievementActionUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel of the growth achievements grid: the current baby's achievement actions by achievement index.
 */
class GrowthAchievementsViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getGrowthAchievementActionUseCase: GetGrowthAchievementActionUseCase
) : ViewModel() {

    private val _actions = MutableLiveData<Map<Int, List<Action>>>()
    val actions: LiveData<Map<Int, List<Action>>> = _actions

    private val _newAchievementActionEvent = MutableLiveData<Event<ActionConstants.AchievementIndex>>()
    val newAchievementActionEvent: LiveData<Event<ActionConstants.AchievementIndex>> = _newAchievementActionEvent

    private val _editAchievementActionEvent = MutableLiveData<Event<Action>>()
    val editAchievementActionEvent: LiveData<Event<Action>> = _editAchievementActionEvent

    private val _showAchievementActionsEvent = MutableLiveData<Event<ActionConstants.AchievementIndex>>()
    val showAchievementActionsEvent: LiveData<Event<ActionConstants.AchievementIndex>> = _showAchievementActionsEvent

    /**
     * Set only by start on a successful load; outside code can read it but not write it.
     */
    var currentBaby: Baby? = null
        private set

    fun start() = viewModelScope.launch {
        when (val result = getCurrentBabyUseCase()) {
            is Result.Success -> {
                currentBaby = result.data
                // reload launches its own coroutine, so start's job ends before the actions
                // arrive.
                reload()
            }
            else -> {}
        }
    }

    fun reload() = viewModelScope.launch {
        // Until start has stored a baby, a reload is skipped without any error.
        val baby = currentBaby ?: return@launch
        when (val result = getGrowthAchievementActionUseCase(baby)) {
            is Result.Success -> {
                _actions.value = result.data
            }
            else -> {}
        }
    }

    fun openNewAchievementAction(index: ActionConstants.AchievementIndex) {
        // Each call sets a new Event object, so two taps with the same index still notify
        // observers twice.
        _newAchievementActionEvent.value = Event(index)
    }

    fun openEditAchievementAction(action: Action) {
        _editAchievementActionEvent.value = Event(action)
    }

    fun openShowAchievementActionsEvent(index: ActionConstants.AchievementIndex) {
        _showAchievementActionsEvent.value = Event(index)
    }
}
