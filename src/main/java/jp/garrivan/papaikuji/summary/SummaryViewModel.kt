/*
 * Keeps the current baby for the summary tab. start loads it from GetCurrentBabyUseCase in
 * viewModelScope. Only a Result.Success sets currentBaby. Any other result keeps the previous
 * value, which is null until the first success.
 */
package jp.garrivan.papaikuji.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel of the summary tab: holds the current baby.
 */
class SummaryViewModel(
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase
) : ViewModel() {

    var currentBaby: Baby? = null

    /**
     * Returns the launched Job. Each call starts a new load.
     */
    fun start() = viewModelScope.launch {
        val babyResult = getCurrentBabyUseCase()
        if (babyResult is Result.Success) {
            currentBaby = babyResult.data
        }
    }
}
