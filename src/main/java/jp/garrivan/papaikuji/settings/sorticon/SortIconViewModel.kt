/*
 * Backs the icon-sorting settings screen by loading the visible icon order, the hidden icons and
 * the custom names through use cases into three private LiveData holders, which `icons` exposes
 * together. Call `start` to fill them. The save methods only persist the lists and never update
 * the holders, so `icons` keeps showing the loaded state until `start` runs again.
 * `editCustomName` posts a one-off request for the view to open a name editor.
 */
package jp.garrivan.papaikuji.settings.sorticon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.actionparam.LoadCustomNamesUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadHiddenIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadVisibleIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveHiddenIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveVisibleIconsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SortIconViewModel(
    private val loadCustomNamesUseCase: LoadCustomNamesUseCase,
    private val loadHiddenIconsUseCase: LoadHiddenIconsUseCase,
    private val loadVisibleIconsUseCase: LoadVisibleIconsUseCase,
    private val saveHiddenIconsUseCase: SaveHiddenIconsUseCase,
    private val saveVisibleIconsUseCase: SaveVisibleIconsUseCase
) : ViewModel() {

    /**
     * The three mutable holders below are written only by `start`, with `postValue`.
     */
    private var _visibleIcons = MutableLiveData<List<ActionType>>()
    private val visibleIcons: LiveData<List<ActionType>> = _visibleIcons

    private var _hiddenIcons = MutableLiveData<List<ActionType>>()
    private val hiddenIcons: LiveData<List<ActionType>> = _hiddenIcons

    private var _customNames = MutableLiveData<Map<ActionType, String>>()
    private val customNames: LiveData<Map<ActionType, String>> = _customNames

    /** latest visible icons, hidden icons and custom names combined */
    val icons: LiveData<Triple<List<ActionType>, List<ActionType>, Map<ActionType, String>>> =
        combineLatest3(visibleIcons, hiddenIcons, customNames) { visible, hidden, customs ->
            Triple(visible, hidden, customs)
        }

    /** when edit custom name */
    private var _editCustomNameEvent = MutableLiveData<Event<ActionType>>()
    val editCustomNameEvent: LiveData<Event<ActionType>> = _editCustomNameEvent

    /**
     * The three loads run one after another in a single coroutine, and each result is posted as
     * soon as it is ready, so the holders fill in order: visible, hidden, then names.
     */
    fun start(): Job = viewModelScope.launch {
        _visibleIcons.postValue(loadVisibleIcons())
        _hiddenIcons.postValue(loadHiddenIcons())
        _customNames.postValue(loadCustomIcons())
    }

    /**
     * Any non-success result becomes an empty list, so a failed load looks the same as having no
     * visible icons.
     */
    private suspend fun loadVisibleIcons(): List<ActionType> {
        val result = loadVisibleIconsUseCase()
        return if (result is Result.Success) {
            result.data
        } else {
            emptyList()
        }
    }

    /**
     * The result of the save use case is ignored. The caller gets the Job and can join it to wait
     * for the write.
     */
    fun saveVisibleIcons(actionTypeList: List<ActionType>): Job = viewModelScope.launch {
        saveVisibleIconsUseCase(actionTypeList)
    }

    private suspend fun loadHiddenIcons(): List<ActionType> {
        val result = loadHiddenIconsUseCase()
        return if (result is Result.Success) {
            result.data
        } else {
            emptyList()
        }
    }

    fun saveHiddenIcons(actionTypeList: List<ActionType>): Job = viewModelScope.launch {
        saveHiddenIconsUseCase(actionTypeList)
    }

    /**
     * Despite its name, this loads the custom names and falls back to an empty map on failure.
     */
    private suspend fun loadCustomIcons(): Map<ActionType, String> {
        val result = loadCustomNamesUseCase()
        return if (result is Result.Success) {
            result.data
        } else {
            emptyMap()
        }
    }

    /**
     * Each call posts a new Event object, so asking to edit the same action type twice still
     * produces two emissions.
     */
    fun editCustomName(actionType: ActionType): Job = viewModelScope.launch {
        _editCustomNameEvent.postValue(Event(actionType))
    }
}
