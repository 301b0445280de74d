/*
 * Loads one baby's actions of a single type into LiveData for a time list, optionally narrowed to
 * one achievement, one immunization index or a date range. start stores the Param, fetches the
 * current baby and then calls reload, which picks one of three loaders. Each loader queries
 * GetActionsUseCase through getActionsByActionType and publishes only successful results.
 * openEditAction emits a one-shot Event for editing an action.
 */
package jp.garrivan.papaikuji.actiontimelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetActionsUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActionTimeListViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getActionsUseCase: GetActionsUseCase
) : ViewModel() {

    data class Param(
        val actionType: ActionConstants.ActionType,
        val achievementIndex: ActionConstants.AchievementIndex? = null,
        val immunizationIndex: Int? = null,
        val from: Date? = null,
        val to: Date? = null
    )

    private var currentBaby: Baby? = null

    /**
     * Set only by start, so calling reload first throws because a lateinit property is read before
     * it is assigned.
     */
    private lateinit var param: Param

    private val _editActionEvent = MutableLiveData<Event<Action>>()
    val editActionEvent: LiveData<Event<Action>>
        get() = _editActionEvent

    private val _actions = MutableLiveData<List<Action>>()

    val actions: LiveData<List<Action>>
        get() = _actions


    /**
     * If the baby lookup is not a Success, param is still stored but nothing loads and currentBaby
     * keeps any earlier value.
     */
    fun start(p: Param) = viewModelScope.launch {
        param = p
        (getCurrentBabyUseCase() as? Result.Success<Baby>)?.let {
            currentBaby = it.data
            reload()
        }
    }

    fun reload() {
        // Index cases win over dates: ACHIEVEMENTS with an index ignores from and to, while
        // ACHIEVEMENTS without one falls through to a plain type query that uses them.
        when {
            param.actionType == ActionConstants.ActionType.ACHIEVEMENTS && param.achievementIndex != null
                -> loadAchievementActions(param.achievementIndex!!)
            param.actionType == ActionConstants.ActionType.IMMUNIZATION && param.immunizationIndex != null
                -> loadImmunizationActions(param.immunizationIndex!!)
            else
                -> loadActions(param.actionType, param.from, param.to)
        }
    }

    fun openEditAction(action: Action) {
        _editActionEvent.value = Event(action)
    }

    private suspend fun getActionsByActionType(
        actionType: ActionConstants.ActionType,
        from: Date? = null,
        to: Date? = null
    ): Result<List<Action>> {
        // With no baby, returns Result.Error, which every loader ignores, so actions keeps its
        // previous list.
        return currentBaby?.let {
            getActionsUseCase(it, actionType, from, to)
        } ?: Result.Error()
    }

    private fun loadActions(actionType: ActionConstants.ActionType, from: Date?, to: Date?) =
        viewModelScope.launch {
            (getActionsByActionType(actionType, from, to) as? Result.Success<List<Action>>)?.let {
                _actions.value = it.data
            }
        }

    private fun loadAchievementActions(achievementIndex: ActionConstants.AchievementIndex) =
        viewModelScope.launch {
            (getActionsByActionType(ActionConstants.ActionType.ACHIEVEMENTS) as? Result.Success<List<Action>>)?.let {
                // Fetches all achievement actions without dates, then keeps those whose stored
                // index equals the enum's value.
                _actions.value = it.data.filter { action ->
                    action.achievementIndex == achievementIndex.value
                }
            }
        }

    private fun loadImmunizationActions(immunizationIndex: Int) = viewModelScope.launch {
        (getActionsByActionType(ActionConstants.ActionType.IMMUNIZATION) as? Result.Success<List<Action>>)?.let {
            // Like the achievement filter, but compares the raw Int index directly.
            _actions.value = it.data.filter { action ->
                action.immunizationIndex == immunizationIndex
            }
        }
    }
}
