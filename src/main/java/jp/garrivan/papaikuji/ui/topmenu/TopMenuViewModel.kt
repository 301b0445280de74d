/*
 * Holds the top menu's state: the current baby, the list of all babies, a badge flag and one-shot
 * events, all filled by use cases run in viewModelScope. start loads the current baby and then the
 * baby list. changeBaby and widgetChangeBaby save a selection, publish it as currentBaby and fire
 * babyChangedEvent. changeBaby can only pick babies that an earlier load put in the list.
 */
package jp.garrivan.papaikuji.ui.topmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.ClearDisplayBadgeUseCase
import jp.garrivan.papaikuji.domain.GetAllBabiesUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetDisplayBadgeUseCase
import jp.garrivan.papaikuji.domain.SaveCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetBabyRelatedAppWidgetIdUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TopMenuViewModel(
    private val clearDisplayBadgeUseCase: ClearDisplayBadgeUseCase,
    private val getAllBabiesUseCase: GetAllBabiesUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getDisplayBadgeUseCase: GetDisplayBadgeUseCase,
    private val saveWidgetBabyRelatedAppWidgetIdUseCase: SaveWidgetBabyRelatedAppWidgetIdUseCase,
    private val saveCurrentBabyUseCase: SaveCurrentBabyUseCase
) : ViewModel() {
    private val _currentBaby = MutableLiveData<Baby>()
    val currentBaby: LiveData<Baby> get() = _currentBaby
    /**
     * A plain list, not LiveData, so observers are not told when it changes; allBabies returns
     * this same list, so later reloads show through it.
     */
    private val _allBabies = mutableListOf<Baby>()
    val allBabies : List<Baby> get() = _allBabies
    private val _babyChangedEvent = MutableLiveData<Event<Baby>>()
    val babyChangedEvent : LiveData<Event<Baby>> get() = _babyChangedEvent
    private val _openOffersEvent = MutableLiveData<Event<Unit>>()
    val openOffersEvent : LiveData<Event<Unit>> get() = _openOffersEvent
    private val _displayBadge = MutableLiveData<Boolean>()
    val displayBadge : LiveData<Boolean> get() = _displayBadge
    private val _widgetSwitchBabyEvent = MutableLiveData<Event<Int>>()
    val widgetSwitchBabyEvent : LiveData<Event<Int>> get() = _widgetSwitchBabyEvent

    /**
     * Returns the Job, so a caller can wait on the load or cancel it.
     */
    fun start() = viewModelScope.launch {
        initViewModel()
    }

    private suspend fun initViewModel() {
        loadCurrentBaby()
        loadAllBabies()
    }

    /**
     * A failed result leaves the previous currentBaby value in place.
     */
    private suspend fun loadCurrentBaby() {
        val result = getCurrentBabyUseCase.invoke()
        if (result is Result.Success) {
            _currentBaby.value = result.data
        }
    }

    fun updateBadge() = viewModelScope.launch {
        val result = getDisplayBadgeUseCase.invoke()
        // Any result that is not a success, including a failure, shows no badge.
        _displayBadge.value = (result as? Result.Success)?.data ?: false
    }

    /**
     * On success the contents are replaced in place; on failure the old list is kept.
     */
    private suspend fun loadAllBabies() {
        val result = getAllBabiesUseCase.invoke()
        if (result is Result.Success) {
            _allBabies.clear()
            _allBabies.addAll(result.data)
        }
    }

    fun changeBaby(babyId: Int, appWidgetId: Int) = viewModelScope.launch {
        // An unknown id, or a list not yet loaded, ends here without saving anything.
        val baby = _allBabies.find { it.id == babyId } ?: return@launch
        saveCurrentBabyUseCase.invoke(baby.id)
        saveWidgetBabyRelatedAppWidgetIdUseCase.invoke(appWidgetId, baby)
        _currentBaby.value = baby
        _babyChangedEvent.value = Event(baby)
    }

    fun openOffers() {
        _openOffersEvent.value = Event(Unit)
    }

    fun hideBadge() = viewModelScope.launch {
        clearDisplayBadgeUseCase.invoke()
        _displayBadge.value = false
    }

    fun widgetChangeBaby(babyId: Int) = viewModelScope.launch {
        // The id is saved before the reload, so loadCurrentBaby reads it back as the current baby.
        saveCurrentBabyUseCase.invoke(babyId)
        // Reload the current baby and the baby list before looking up the selected one
        initViewModel()
        // If the id is missing from the reloaded list, currentBaby keeps the value loadCurrentBaby
        // set.
        val baby = _allBabies.firstOrNull { it.id == babyId } ?: return@launch
        _currentBaby.value = baby
        _babyChangedEvent.value = Event(baby)
    }

    fun widgetSwitchBaby(appWidgetId: Int) = viewModelScope.launch {
        initViewModel()
        // Fires after the reload even when it failed; postValue delivers the event on the main
        // thread afterwards.
        _widgetSwitchBabyEvent.postValue(Event(appWidgetId))
    }
}
