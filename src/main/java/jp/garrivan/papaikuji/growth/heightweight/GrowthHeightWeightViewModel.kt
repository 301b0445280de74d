/*
 * Loads the current baby and then its height and weight actions, publishing them through a
 * LiveData. start must run first: reload does nothing until currentBaby is set, and any
 * non-success result leaves both the baby and the published list as they were.
 */
package jp.garrivan.papaikuji.growth.heightweight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetGrowthHeightWeightActionUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel of the growth height and weight chart: the current baby's height/weight actions.
 */
class GrowthHeightWeightViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getGrowthHeightWeightActionUseCase: GetGrowthHeightWeightActionUseCase
) : ViewModel() {

    private val _actions = MutableLiveData<List<Action>>()
    val actions: LiveData<List<Action>> = _actions

    /**
     * Read by the fragment to pick the growth curve and the birthday; only this class writes it.
     */
    var currentBaby: Baby? = null
        private set

    fun start() = viewModelScope.launch {
        when (val result = getCurrentBabyUseCase()) {
            is Result.Success -> {
                currentBaby = result.data
                reload()
            }
            else -> {}
        }
    }

    fun reload() = viewModelScope.launch {
        // With no baby yet there is nothing to load.
        val baby = currentBaby ?: return@launch
        when (val result = getGrowthHeightWeightActionUseCase(baby)) {
            is Result.Success -> {
                _actions.value = result.data
            }
            else -> {}
        }
    }
}
