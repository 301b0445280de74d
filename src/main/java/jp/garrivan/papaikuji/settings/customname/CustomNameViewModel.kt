/*
 * Keeps the custom name for one action type: it loads the stored name, saves a new one, or writes
 * a name onto every stored action of that type and then uploads them. Results reach the UI through
 * LiveData. Completion is signalled through Event wrappers, so each signal is handled once.
 * customName stays unset until start is called.
 */
package jp.garrivan.papaikuji.settings.customname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.Status
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetActionsByActionTypeUseCase
import jp.garrivan.papaikuji.domain.SaveActionUseCase
import jp.garrivan.papaikuji.domain.UploadActionsUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadCustomNameUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveCustomNameUseCase
import kotlinx.coroutines.launch

class CustomNameViewModel(
    private val getActionsByActionTypeUseCase: GetActionsByActionTypeUseCase,
    private val loadCustomNameUseCase: LoadCustomNameUseCase,
    private val saveActionUseCase: SaveActionUseCase,
    private val saveCustomNameUseCase: SaveCustomNameUseCase,
    private val uploadActionsUseCase: UploadActionsUseCase
) : ViewModel() {

    private val _customName = MutableLiveData<String>()
    val customName: LiveData<String> = _customName

    /**
     * Carries the action type with the saved name, so an observer knows which setting changed.
     */
    private val _finishSavingCustomNameEvent = MutableLiveData<Event<Pair<ActionType, String>>>()
    val finishSavingCustomNameEvent: LiveData<Event<Pair<ActionType, String>>> =
        _finishSavingCustomNameEvent

    private val _finishReplacingAllCustomNamesEvent = MutableLiveData<Event<Unit>>()
    val finishReplacingAllCustomNamesEvent: LiveData<Event<Unit>> = _finishReplacingAllCustomNamesEvent

    fun start(actionType: ActionType) = viewModelScope.launch {
        // postValue is used because the value is set from inside the coroutine.
        _customName.postValue(loadCustomName(actionType))
    }

    /**
     * Any non-success result, or a success with null data, gives an empty string, so the UI never
     * receives null.
     */
    private suspend fun loadCustomName(actionType: ActionType): String =
        when (val result = loadCustomNameUseCase.invoke(actionType)) {
            is Result.Success -> result.data ?: ""
            else -> ""
        }

    fun saveCustomName(actionType: ActionType, customName: String) = viewModelScope.launch {
        saveCustomNameUseCase.invoke(actionType, customName)
        // Posted once the save call returns; the save's result is not checked.
        _finishSavingCustomNameEvent.postValue(Event(actionType to customName))
    }

    fun replaceAllCustomNames(actionType: ActionType, customName: String) =
        viewModelScope.launch {
            // Each action is saved one after another before the upload. The upload therefore runs
            // after every matching action has been marked unregistered and saved locally.
            getActionsByActionType(actionType).forEach { action ->
                action.customName = customName
                update(action)
            }
            uploadActionsUseCase.invoke()

            _finishReplacingAllCustomNamesEvent.postValue(Event(Unit))
        }

    /**
     * If the query fails, the list is empty, so nothing is updated, but the upload and the finish
     * event still run.
     */
    private suspend fun getActionsByActionType(actionType: ActionType): List<Action> =
        when (val result = getActionsByActionTypeUseCase.invoke(actionType, isOrderAsc = true)) {
            is Result.Success -> result.data
            else -> listOf()
        }

    // Marks the action as pending upload before saving it locally
    private suspend fun update(action: Action) {
        action.status = Status.UNREGISTERED_ON_SERVER
        saveActionUseCase.invoke(action)
    }

}
