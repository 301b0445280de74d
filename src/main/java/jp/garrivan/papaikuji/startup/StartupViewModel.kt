/*
 * Decides at startup whether to ask the user to create a child record. start() launches a
 * coroutine that reads the login status, then counts the stored babies, and posts createChildEvent
 * only when the user is logged in and the count is zero.
 */
package jp.garrivan.papaikuji.startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartupViewModel(
    private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase,
    private val countAllBabyUseCase: CountAllBabyUseCase
) : ViewModel() {

    private val _createChildEvent = MutableLiveData<Event<Unit>>()
    val createChildEvent: LiveData<Event<Unit>> = _createChildEvent

    private suspend fun getLoginStatus(): Boolean {
        val result = bcpLoadLoginStatusUseCase()
        // Any non-Success result counts as logged out, so no prompt follows.
        return (result as? Result.Success)?.data ?: false
    }

    private suspend fun getChildCount(): Int {
        val result = countAllBabyUseCase()
        // A failed count yields 0, so a logged-in user still gets the prompt.
        return (result as? Result.Success)?.data ?: 0
    }

    /**
     * The returned Job lets callers wait for or cancel the check; the two use cases run one after
     * the other.
     */
    fun start(): Job = viewModelScope.launch {
        val loginSuccess: Boolean = getLoginStatus()
        val childCount: Int = getChildCount()

        // A logged-in user without any registered child is asked to create one
        if (loginSuccess && childCount == 0) {
            _createChildEvent.postValue(Event(Unit))
        }
    }
}
