/*
 * Backs a WebView screen by preparing cookies, supplying a stored access token and an optional
 * form-encoded POST body, and turning login, close and navigation outcomes into one-shot LiveData
 * events for the view. start is the entry point: it wipes every cookie, reports whether no baby is
 * stored, loads the token and, for POST loads, builds the milestone body and writes the token as a
 * cookie. Later, fetchAccessTokenWhenLogout copies a token from the WebView's cookies into storage
 * when logged out, while removeCookies clears them and asks the view to close. Use-case failures
 * become defaults (null, 0, empty map, empty string) instead of errors.
 */
package jp.garrivan.papaikuji.webview

import android.webkit.CookieManager
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetGrowthAchievementActionUseCase
import jp.garrivan.papaikuji.domain.GetPhoneIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveAccessTokenUseCase
import jp.garrivan.papaikuji.utils.DateUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.net.URLEncoder

class WebViewViewModel(
    private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase,
    private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase,
    private val bcpLogoutUseCase: BCPLogoutUseCase,
    private val bcpSaveAccessTokenUseCase: BCPSaveAccessTokenUseCase,
    private val countAllBabyUseCase: CountAllBabyUseCase,
    private val getCurrentBabyUseCase: GetCurrentBabyUseCase,
    private val getGrowthAchievementActionUseCase: GetGrowthAchievementActionUseCase,
    private val getPhoneIdUseCase: GetPhoneIdUseCase
) : ViewModel() {

    /**
     * Process-wide cookie store shared with the WebView, so clearing it here affects every page
     * that uses it.
     */
    private val cookieManager = CookieManager.getInstance()

    /**
     * True when the count is 0, which also happens when counting fails.
     */
    private val _isFirstBaby = MutableLiveData<Boolean>()
    val isFirstBaby: LiveData<Boolean> = _isFirstBaby

    /**
     * Only set for POST loads; the view is expected to read it before handling loadUrlEvent.
     */
    private val _milestoneRequestBody = MutableLiveData<String>()
    val milestoneRequestBody: LiveData<String> = _milestoneRequestBody

    /**
     * Carries the token, which is null when none could be loaded.
     */
    private val _loadUrlEvent = MutableLiveData<Event<String?>>()
    val loadUrlEvent: LiveData<Event<String?>> = _loadUrlEvent

    private val _loginEvent = MutableLiveData<Event<Unit>>()
    val loginEvent: LiveData<Event<Unit>> = _loginEvent

    private val _dismissViewEvent = MutableLiveData<Event<Unit>>()
    val dismissViewEvent: LiveData<Event<Unit>> = _dismissViewEvent

    private val _showActionsFragmentEvent = MutableLiveData<Event<Unit>>()
    val showActionsFragmentEvent: LiveData<Event<Unit>> = _showActionsFragmentEvent

    private val _createChildEvent = MutableLiveData<Event<Unit>>()
    val createChildEvent: LiveData<Event<Unit>> = _createChildEvent

    fun start(webView: WebView, url: String, isPost: Boolean) = viewModelScope.launch {
        initCookieManager(webView)
        // A failed count reads as 0, so errors also report a first baby.
        _isFirstBaby.postValue(countAllBaby() == 0)
        val accessToken = getAccessToken()
        if (isPost) {
            val parameters = createMilestoneParameters()
            // Keys are left as built and only values are URL-encoded, e.g. phone_id=a b becomes
            // phone_id=a+b.
            _milestoneRequestBody.postValue(parameters.map { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.joinToString("&"))
            // The token reaches the cookie jar only on POST loads; GET loads get it through
            // loadUrlEvent alone.
            if (accessToken != null) saveAccessTokenToCookie(url, accessToken)
        }
        _loadUrlEvent.postValue(Event(accessToken))
    }

    private fun initCookieManager(webView: WebView) {
        cookieManager.apply {
            setAcceptCookie(true)
            // Clears any session from an earlier page before the new load sets its own cookies.
            removeAllCookies(null)
            setAcceptThirdPartyCookies(webView, true)
        }
        flushCookie()
    }

    private suspend fun getAccessToken(): String? = when (val result = bcpLoadAccessTokenUseCase()) {
        is Result.Success -> result.data
        else -> null
    }

    private suspend fun countAllBaby(): Int = when (val result = countAllBabyUseCase()) {
        is Result.Success -> result.data.toInt()
        else -> 0
    }

    private suspend fun getCurrentBaby(): Baby? = when (val result = getCurrentBabyUseCase()) {
        is Result.Success -> result.data
        else -> null
    }

    private suspend fun getGrowthAchievementActions(baby: Baby): Map<Int, List<Action>> =
        when (val result = getGrowthAchievementActionUseCase(baby)) {
            is Result.Success -> result.data
            else -> emptyMap()
        }

    private suspend fun getPhoneId(): String =
        when (val result = getPhoneIdUseCase()) {
            is Result.Success -> result.data
            else -> ""
        }

    fun logout() = viewModelScope.launch {
        bcpLogoutUseCase();
    }

    /**
     * Does nothing when the app already reports a login or when the status lookup fails.
     */
    fun fetchAccessTokenWhenLogout(url: String) = viewModelScope.launch {
        when (val result = bcpLoadLoginStatusUseCase()) {
            is Result.Success -> if (!result.data) {
                fetchAccessTokenFromCookie(url)
            }
            else -> {}
        }
    }

    private suspend fun fetchAccessTokenFromCookie(url: String) {
        flushCookie()
        // cookie は key=value; で複数持ってる
        val cookies = cookieManager.getCookie(url)?.split(";") ?: return
        for (cookie in cookies) {
            // Each entry is trimmed because entries after the first start with a space.
            val keyValue = cookie.trim().split("=")
            if (keyValue[0] == "access_token") {
                bcpSaveAccessTokenUseCase(keyValue[1])
                // setValue is usable because viewModelScope runs on the main dispatcher; one event
                // fires per matching cookie.
                _loginEvent.value = Event(Unit)
            }
        }
    }

    private fun saveAccessTokenToCookie(url: String, accessToken: String) {
        cookieManager.setCookie(url, "access_token=$accessToken")
        flushCookie()
    }

    private fun flushCookie() {
        cookieManager.flush()
    }

    /**
     * The dismiss event fires only after the cleared cookies are flushed.
     */
    fun removeCookies() = viewModelScope.launch {
        cookieManager.removeAllCookies(null)
        flushCookie()
        _dismissViewEvent.value = Event(Unit)
    }

    /**
     * With no baby stored, or when counting fails, the view is asked to create one instead.
     */
    fun showActionsFragment() = viewModelScope.launch {
        if (0 < countAllBaby()) {
            _showActionsFragmentEvent.postValue(Event(Unit))
        } else {
            _createChildEvent.postValue(Event(Unit))
        }
    }

    /**
     * Builds flat form keys: with two groups, the entries are actions[0][...] and actions[1][...],
     * indexed in the map's iteration order.
     */
    private suspend fun createMilestoneParameters(): Map<String, String> = mutableMapOf<String, String>().also { map ->
        map["phone_id"] = getPhoneId()
        // Without a current baby the body holds only phone_id, which is an empty string if its
        // lookup failed.
        val baby = getCurrentBaby() ?: return map
        map["group_id"] = baby.groupId.toString()
        val allActions = getGrowthAchievementActions(baby)

        allActions.values.forEachIndexed { index, actionList ->
            val action = actionList.first()
            val dataKey = "actions[$index]"
            // Null optional fields are left out entirely rather than sent empty.
            action.timeStartAction?.let { time ->
                map["$dataKey[start_time]"] = DateUtil.toString(time, "yyyy/MM/dd HH:mm")
            }
            map["$dataKey[umate_index]"] = action.achievementIndex.toString()
            action.descriptionAction?.let {
                map["$dataKey[note]"] = it
            }
            action.filePath?.let {
                map["$dataKey[file_path]"] = it
            }
            action.actionToken?.let {
                map["$dataKey[action_token]"] = it
            }
        }
    }
}
