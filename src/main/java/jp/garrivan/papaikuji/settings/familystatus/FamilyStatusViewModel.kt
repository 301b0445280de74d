/*
 * Drives a family-status settings screen by turning group and family-token fetches into LiveData
 * for the view. `start` resets the state to DEFAULT, and `fetchGroup` maps the fetched group's
 * import status and user count to a `FamilyStatus`. Each path then calls `displayFamilyStatus`,
 * which turns that status into the user list and three visibility flags. `fetchFamilyToken` caches
 * a token that `shareFamilyToken` later emits, so sharing only works after a successful fetch.
 * Every use-case call is wrapped in show and hide spinner events, and failures raise the network
 * error event.
 */
package jp.garrivan.papaikuji.settings.familystatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.Event
import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.model.bcp.BCPUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.SendAppsFlyerEventUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchFamilyTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchGroupUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FamilyStatusViewModel(
        private val bcpFetchFamilyTokenUseCase: BCPFetchFamilyTokenUseCase,
        private val bcpFetchGroupUseCase: BCPFetchGroupUseCase,
        private val sendAppsFlyerEventUseCase: SendAppsFlyerEventUseCase
) : ViewModel() {

    /** Static */
    companion object {
        /**
         * Each constant selects one fixed layout in `displayFamilyStatus`, where the list and the
         * annotation, upload and join flags are set together.
         */
        enum class FamilyStatus(val value: Int) {
            DEFAULT(0),
            MAIN_REGISTRATION(1),
            SYNC_PREPARATION(2),
            NOT_SYNC(3),
            SYNCING(4)
        }
    }

    /** Properties */
    private var familyToken: String = ""
    /**
     * Holds the users from the last successful `fetchGroup`. In the SYNCING state this same list
     * object is what `familyList` publishes.
     */
    private val userList: MutableList<BCPUser> = mutableListOf()

    /** LiveDatas */
    private val _familyStatus = MutableLiveData<FamilyStatus>()
    val familyStatus: LiveData<FamilyStatus> = _familyStatus

    private val _familyList = MutableLiveData<List<BCPUser>>()
    val familyList: LiveData<List<BCPUser>> = _familyList

    private val _showAnnotation = MutableLiveData<Boolean>()
    val showAnnotation: LiveData<Boolean> = _showAnnotation

    private val _showUploadButton = MutableLiveData<Boolean>()
    val showUploadButton: LiveData<Boolean> = _showUploadButton

    private val _showJoinButton = MutableLiveData<Boolean>()
    val showJoinButton: LiveData<Boolean> = _showJoinButton

    /** LiveEvents */
    private val _showJoinDialogEvent = MutableLiveData<Event<Unit>>()
    val showJoinDialogEvent: LiveData<Event<Unit>> = _showJoinDialogEvent

    private val _showJoinActionSheetEvent = MutableLiveData<Event<String>>()
    val showJoinActionSheetEvent: LiveData<Event<String>> = _showJoinActionSheetEvent

    private val _showProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    val showProgressSpinnerEvent: LiveData<Event<Unit>> = _showProgressSpinnerEvent

    private val _hideProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    val hideProgressSpinnerEvent: LiveData<Event<Unit>> = _hideProgressSpinnerEvent

    private val _showNetworkErrorDialogEvent = MutableLiveData<Event<Unit>>()
    val showNetworkErrorDialogEvent: LiveData<Event<Unit>> = _showNetworkErrorDialogEvent

    /** Public functions */
    fun start(): Job =
            viewModelScope.launch {
                // Setting DEFAULT first means `displayFamilyStatus` never sees a null status here,
                // so its fallback branch clears the list and hides every control.
                _familyStatus.value = FamilyStatus.DEFAULT
                displayFamilyStatus()
            }

    fun fetchGroup(): Job =
            viewModelScope.launch {

                // The hide event is posted right after the call returns, whatever the result, so
                // the spinner closes on both the success path and the error path.
                _showProgressSpinnerEvent.value = Event(Unit)
                val bcpFetchGroupUserCaseResult = bcpFetchGroupUseCase()
                _hideProgressSpinnerEvent.value = Event(Unit)

                if (bcpFetchGroupUserCaseResult is Result.Success) {

                    val bcpGroup = bcpFetchGroupUserCaseResult.data

                    // パパいくを利用した反響計測
                    val faUserId = bcpGroup.faUserId
                    val isCharged = bcpGroup.isCharged
                    sendAppsFlyerEventUseCase(faUserId, isCharged)

                    // Clearing before adding replaces the cached users, so repeated fetches do not
                    // pile up duplicates.
                    userList.clear()
                    userList.addAll(bcpGroup.users)

                    val actionImportStatus = bcpGroup.actionImportStatus

                    // If the import status matches none of the three constants, `_familyStatus`
                    // keeps its previous value, and `displayFamilyStatus` just re-renders that
                    // earlier layout. For REGISTRATION_COMPLETED, two or more users give SYNCING,
                    // while one user or none gives NOT_SYNC.
                    if (actionImportStatus == BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_NOT_SENT.value) {
                        // 同期未実施の場合
                        _familyStatus.value = FamilyStatus.MAIN_REGISTRATION
                    } else if (actionImportStatus == BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_SEND_COMPLETED.value) {
                        // 同期準備中の場合
                        _familyStatus.value = FamilyStatus.SYNC_PREPARATION
                    } else if (actionImportStatus == BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_REGISTRATION_COMPLETED.value) {
                        // 同期実施済みの場合
                        _familyStatus.value = if (1 < userList.size) FamilyStatus.SYNCING else FamilyStatus.NOT_SYNC
                    }

                    displayFamilyStatus()

                } else {
                    // ネットワークエラーを表示
                    failureNetwork()
                }
            }

    private fun failureNetwork() {
        _showNetworkErrorDialogEvent.value = Event(Unit)
    }

    private fun displayFamilyStatus() {
        // This does nothing while the status has never been set. Each branch writes all four
        // outputs, so no flag is carried over from a previous state.
        _familyStatus.value?.also { familyStatus ->
            when (familyStatus) {
                FamilyStatus.MAIN_REGISTRATION -> {
                    _familyList.value = mutableListOf()
                    _showAnnotation.value = false
                    _showUploadButton.value = true
                    _showJoinButton.value = false
                }
                FamilyStatus.SYNC_PREPARATION -> {
                    _familyList.value = mutableListOf()
                    _showAnnotation.value = false
                    _showUploadButton.value = false
                    _showJoinButton.value = false
                }
                // NOT_SYNC shows the same annotation and join button as SYNCING, but with an empty
                // list instead of the cached users.
                FamilyStatus.NOT_SYNC -> {
                    _familyList.value = mutableListOf()
                    _showAnnotation.value = true
                    _showUploadButton.value = false
                    _showJoinButton.value = true
                }
                FamilyStatus.SYNCING -> {
                    // SYNCING is the only state that exposes the fetched users to the view.
                    _familyList.value = userList
                    _showAnnotation.value = true
                    _showUploadButton.value = false
                    _showJoinButton.value = true
                }
                else -> {
                    // This branch handles DEFAULT and clears and hides everything.
                    _familyList.value = mutableListOf()
                    _showAnnotation.value = false
                    _showUploadButton.value = false
                    _showJoinButton.value = false
                }
            }
        }
    }

    fun fetchFamilyToken(): Job =
            viewModelScope.launch {
                // The token is overwritten on every call. A failed fetch therefore replaces any
                // earlier token with an empty string, and `shareFamilyToken` then emits nothing.
                familyToken = getFamilyToken()
                if (familyToken.isNotEmpty()) _showJoinDialogEvent.value = Event(Unit) else failureNetwork()
            }

    /**
     * Returns the fetched token, or an empty string when the result is not `Result.Success`. Its
     * caller uses that empty string as its test for failure.
     */
    private suspend fun getFamilyToken(): String {
        _showProgressSpinnerEvent.value = Event(Unit)
        val result = bcpFetchFamilyTokenUseCase()
        _hideProgressSpinnerEvent.value = Event(Unit)
        if (result is Result.Success) return result.data
        return ""
    }

    fun shareFamilyToken(): Job =
            viewModelScope.launch {
                // If no token has been fetched yet, or the last fetch failed, the call completes
                // without emitting any event.
                if (familyToken.isNotEmpty()) _showJoinActionSheetEvent.value = Event(familyToken)
            }

}
