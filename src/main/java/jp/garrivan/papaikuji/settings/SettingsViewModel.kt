/*
 * Loads and holds the settings screen's state: an access token, and a list of babies with their
 * sync status paired with the current baby's id, both published as LiveData. start loads the token
 * first, then the baby info. changeCurrentBaby saves the chosen baby, then reloads the baby info
 * only if saving succeeded. All work runs in viewModelScope, so it is cancelled when the ViewModel
 * is cleared.
 */
package jp.garrivan.papaikuji.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetAllBabyAndSyncStatusUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.SaveCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase,
    private val getAllBabyAndSyncStatusUseCase: GetAllBabyAndSyncStatusUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val saveCurrentBabyUseCase: SaveCurrentBabyUseCase
) : ViewModel() {

    private val _accessToken = MutableLiveData<String>()
    val accessToken: LiveData<String>
        get() = _accessToken

    /**
     * The second value comes from the current baby's id field, not from a position in the list.
     */
    private val _babyInfo = MutableLiveData<Pair<List<GetAllBabyAndSyncStatusUseCase.BabyAndSyncStatus>, Int>>()
    val babyInfo: LiveData<Pair<List<GetAllBabyAndSyncStatusUseCase.BabyAndSyncStatus>, Int>>
        get() = _babyInfo

    fun start() = viewModelScope.launch {
        _accessToken.value = getAccessToken()

        getBabyInfo()
    }

    fun changeCurrentBaby(babyId: Int) = viewModelScope.launch {
        val result = saveCurrentBabyUseCase(babyId)
        if(result is Result.Success) {
            getBabyInfo()
        }
    }

    private suspend fun getBabyInfo() {
        val allBabyAndSyncStatusResult = getAllBabyAndSyncStatusUseCase.invoke()
        val currentBabyResult = getCurrentBabyUseCase.invoke()
        // Both loads must succeed. If either fails, babyInfo keeps its previous value and no error
        // is published.
        if(allBabyAndSyncStatusResult is Result.Success && currentBabyResult is Result.Success) {
            _babyInfo.value = Pair(allBabyAndSyncStatusResult.data, currentBabyResult.data.id)
        }
    }

    /**
     * A failed load yields an empty string instead of throwing, so start still goes on to load the
     * baby info.
     */
    private suspend fun getAccessToken(): String {
        val result = bcpLoadAccessTokenUseCase.invoke()
        return if(result is Result.Success)
            result.data
        else
            ""
    }
}
