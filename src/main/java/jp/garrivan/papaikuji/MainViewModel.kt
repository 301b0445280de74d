package jp.garrivan.papaikuji

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Remind.GroupId
import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.CountUnSyncGroupActionsUseCase
import jp.garrivan.papaikuji.domain.GetPendingStartMessageUseCase
import jp.garrivan.papaikuji.domain.GetPhoneIdUseCase
import jp.garrivan.papaikuji.domain.GetRemindUseCase
import jp.garrivan.papaikuji.domain.LogMessageUseCase
import jp.garrivan.papaikuji.domain.SetRemindUseCase
import jp.garrivan.papaikuji.domain.StartUseCase
import jp.garrivan.papaikuji.domain.UploadActionsUseCase
import kotlinx.coroutines.launch

/**
 * MainViewModel
 *
 * Runs the use cases behind the main view and exposes their results as one-shot events.
 */
class MainViewModel(
    private val uploadActionsUseCase: UploadActionsUseCase,
    private val startUseCase: StartUseCase,
    private val logMessageUseCase: LogMessageUseCase,
    private val getPendingStartMessageUseCase: GetPendingStartMessageUseCase,
    private val countUnSyncGroupActionsUseCase: CountUnSyncGroupActionsUseCase,
    private val setRemindUseCase: SetRemindUseCase,
    private val getRemindUseCase: GetRemindUseCase,
    private val getPhoneIdUseCase: GetPhoneIdUseCase) : ViewModel() {

    private val _showStartMessageEvent = MutableLiveData<Event<Start>>()
    val showStartMessageEvent: LiveData<Event<Start>> = _showStartMessageEvent

    private val _showGrowthAchievementEvent = MutableLiveData<Event<Unit>>()
    val showGrowthAchievementEvent: LiveData<Event<Unit>> = _showGrowthAchievementEvent

    private val _unSyncGroupActionCountedEvent = MutableLiveData<Event<Long>>()
    val unSyncGroupActionCountedEvent: LiveData<Event<Long>> = _unSyncGroupActionCountedEvent

    internal val _openUrlInAppEvent = MutableLiveData<Event<String>>()
    val openUrlInAppEvent: LiveData<Event<String>> = _openUrlInAppEvent

    internal val _openUrlEvent = MutableLiveData<Event<String>>()
    val openUrlEvent: LiveData<Event<String>> = _openUrlEvent

    private val _remindAlertEvent = MutableLiveData<Event<Remind>>()
    val remindAlertEvent: LiveData<Event<Remind>> = _remindAlertEvent

    private val _remindUpdateEvent = MutableLiveData<Event<Remind>>()
    val remindUpdateEvent: LiveData<Event<Remind>> = _remindUpdateEvent

    private val _startDoneEvent = MutableLiveData<Event<Start>>()
    val startDoneEvent: LiveData<Event<Start>> = _startDoneEvent

    private val _showTutorialActionEvent = MutableLiveData<Event<Unit>>()
    val showTutorialActionEvent: LiveData<Event<Unit>> = _showTutorialActionEvent

    private val _showTutorialSummaryEvent = MutableLiveData<Event<Unit>>()
    val showTutorialSummaryEvent: LiveData<Event<Unit>> = _showTutorialSummaryEvent

    private val _showTutorialConsultEvent = MutableLiveData<Event<Unit>>()
    val showTutorialConsultEvent: LiveData<Event<Unit>> = _showTutorialConsultEvent

    private val _showTutorialGrowthEvent = MutableLiveData<Event<Unit>>()
    val showTutorialGrowthEvent: LiveData<Event<Unit>> = _showTutorialGrowthEvent

    private val _showTutorialSettingsEvent = MutableLiveData<Event<Unit>>()
    val showTutorialSettingsEvent: LiveData<Event<Unit>> = _showTutorialSettingsEvent

    var isShowGrowthAchievement = false

    /**
     * Runs the start call, uploads actions and counts unsynced group actions.
     */
    fun start() {
        callStart()
        uploadActions()
        countUnSyncGroupActions()
    }

    /**
     * Opens [url].
     *
     * @param url
     */
    fun openUrl(url: String) = viewModelScope.launch(block = MainViewModelOpenUrlClosure(url, this@MainViewModel))

    /**
     * Whether [url] opens in the in-app browser; ad links do not.
     *
     * @param url
     */
    internal fun shouldOpenInAppBrowser(url: String) =
            !url.contains("https://ad.app.example")

    /**
     * Uploads actions.
     *
     * @see UploadActionsUseCase
     */
    fun uploadActions() = viewModelScope.launch {
        uploadActionsUseCase()
    }

    /**
     * Runs the start use case, shows its message when there is one and no action
     * is registered yet, then reports that start is done.
     * @see StartUseCase
     */
    private fun callStart() = viewModelScope.launch {
        val result = startUseCase()
        if (result is Result.Success) {
            val start = result.data
            if (start.hasMessage() && !start.isActionRegistered()) {
                _showStartMessageEvent.value = Event(start)
            }
            _startDoneEvent.value = Event(start)
        }
    }

    /**
     * Counts unsynced group actions; 0 when the count fails.
     * @see CountUnSyncGroupActionsUseCase
     */
    private fun countUnSyncGroupActions() = viewModelScope.launch {
        _unSyncGroupActionCountedEvent.value = Event(
                when (val result = countUnSyncGroupActionsUseCase()) {
                    is Result.Success -> result.data
                    else -> 0
                }
        )
    }

    /**
     * Shows the growth achievement.
     */
    fun showGrowthAchievement() {
        isShowGrowthAchievement = true
        _showGrowthAchievementEvent.value = Event(Unit)
    }

    /**
     * Logs the start message and whether it was clicked.
     *
     * @param start
     * @param isClicked
     */
    fun logMessage(start: Start, isClicked: Boolean) = viewModelScope.launch {
        logMessageUseCase(start, isClicked)
    }

    /**
     * Show pending start message
     */
    fun showPendingStartMessage() = viewModelScope.launch {
        when (val result = getPendingStartMessageUseCase()) {
            is Result.Success -> result.data?.let { start ->
                _showStartMessageEvent.value = Event(start)
            }
            else -> {}
        }
    }

    /**
     * Set remind
     * @see SetRemindUseCase
     *
     * @param babyId Saved babyId
     * @param actionType
     */
    fun setRemind(babyId: Int, actionType: ActionType) = viewModelScope.launch {
        setRemindUseCase(
                babyId = babyId,
                actionType = actionType,
                firedAt = Date()
        )
    }

    /**
     * Sets reminders for milk and diaper changes.
     * @param babyId
     */
    fun setAllGroupReminds(babyId: Int) = viewModelScope.launch {
        for (actionType in listOf(ActionType.MILK, ActionType.CHANGING_DIAPERS)) {
            setRemindUseCase(
                    babyId = babyId,
                    actionType = actionType,
                    firedAt = Date()
            )
        }
    }

    /**
     * Fetches the group's reminder and raises the alert and update events for it.
     *
     * @param babyId
     * @param groupId
     */
    fun alertRemind(babyId: Int, groupId: GroupId) = viewModelScope.launch {
        val result = getRemindUseCase(babyId, groupId)
        if (result is Result.Success && result.data != null) {
            _remindAlertEvent.value = Event(result.data!!)
            _remindUpdateEvent.value = Event(result.data!!)
        }
    }

    /**
     * Opens the e-mail reset page for this phone when a phone id exists.
     *
     * @param token
     * @param email
     */
    fun resetEmail(token: String, email: String) = viewModelScope.launch {
        val phoneId = getPhoneId()
        if (phoneId.isNotEmpty()) {
            val url = Uri.parse("https://account.app.example/email-reset/reset").buildUpon()
                    .appendQueryParameter("phone_id", phoneId)
                    .appendQueryParameter("token", token)
                    .appendQueryParameter("email", email)
                    .build()
            openUrl(url.toString())
        }
    }

    /**
     * Get phone id
     * @see GetPhoneIdUseCase
     *
     * @return the phone id, or an empty string on failure
     */
    internal suspend fun getPhoneId(): String {
        val result = getPhoneIdUseCase()
        return if (result is Result.Success) result.data
        else ""
    }

    /**
     * Show action tutorial
     */
    fun showTutorialAction() {
        _showTutorialActionEvent.postValue(Event(Unit))
    }

    /**
     * Show summary tutorial
     */
    fun showTutorialSummary() {
        _showTutorialSummaryEvent.postValue(Event(Unit))
    }

    /**
     * Show consult tutorial
     */
    fun showTutorialConsult() {
        _showTutorialConsultEvent.postValue(Event(Unit))
    }

    /**
     * Show growth tutorial
     */
    fun showTutorialGrowth() {
        _showTutorialGrowthEvent.postValue(Event(Unit))
    }

    /**
     * Show settings tutorial
     */
    fun showTutorialSettings() {
        _showTutorialSettingsEvent.postValue(Event(Unit))
    }
}
