/*
 * Fetches an access token through the injected use case and hands it to the view through
 * loadUrlEvent. start launches a coroutine in viewModelScope, so it is cancelled with the
 * ViewModel, and the event is set only after the suspend call returns.
 */
package jp.garrivan.papaikuji.consultation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConsultationViewModel(
     private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase
) : ViewModel() {
    private val _loadUrlEvent = MutableLiveData<Event<String>>()
    val loadUrlEvent: LiveData<Event<String>> = _loadUrlEvent

    /*
     * UI 更新のための処理
     */
    fun start(): Job = viewModelScope.launch {
        _loadUrlEvent.value = Event(getAccessToken())
    }

    /*
     * アクセストークンを取得する
     */
    private suspend fun getAccessToken(): String {
        // Any result other than Success becomes an empty string, so start still posts an event
        // when the token cannot be loaded.
        return when (val accessToken = bcpLoadAccessTokenUseCase()) {
            is Result.Success -> accessToken.data
            else -> ""
        }
    }
}
