/*
 * Links this app's local babies and actions with a remote group service called BCP: it logs in
 * with an access token, fetches the group state, and then takes one of three paths. It can upload
 * photos, babies and actions, report that sending is complete, or pull the group's children into
 * local storage and join each child's group before paging shared actions in. Each public entry
 * point launches a coroutine in viewModelScope that runs a chain of private suspend steps; on
 * success each step calls the next, and on error it ends in failureNetwork. Mutable fields carry
 * progress between steps: queues of group users, children and actions, counters, and the
 * isDataSync flag that keeps a second startDataSync from starting while one runs. The screen is
 * driven only through one-shot Event LiveData, and group sync runs while LockUtil's group-sync
 * lock is held.
 */
package jp.garrivan.papaikuji

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.model.bcp.BCPChild
import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage
import jp.garrivan.papaikuji.domain.AddActionWithoutSyncUseCase
import jp.garrivan.papaikuji.domain.AddBabyUseCase
import jp.garrivan.papaikuji.domain.AddGroupUserUseCase
import jp.garrivan.papaikuji.domain.ClearGroupSyncUseCase
import jp.garrivan.papaikuji.domain.ClearGroupUserUseCase
import jp.garrivan.papaikuji.domain.CountAllActionUseCase
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.CountAllGroupUserUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdAndActionTokenUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdUseCase
import jp.garrivan.papaikuji.domain.GetAllBabiesUseCase
import jp.garrivan.papaikuji.domain.GetAllGroupUsersUseCase
import jp.garrivan.papaikuji.domain.GetBabyByIdUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupIdUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupUserIdUseCase
import jp.garrivan.papaikuji.domain.PostGroupJoinUseCase
import jp.garrivan.papaikuji.domain.PostGroupSyncWithNextInfoUseCase
import jp.garrivan.papaikuji.domain.RegisterGroupActionsUseCase
import jp.garrivan.papaikuji.domain.SendAppsFlyerEventUseCase
import jp.garrivan.papaikuji.domain.SyncCustomActionNameUseCase
import jp.garrivan.papaikuji.domain.UpdateBabyUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveCustomActionSyncUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyByGroupIdUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyNotUploadedUseCase
import jp.garrivan.papaikuji.domain.baby.ResetBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.baby.UpdateBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPClearLocalUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchGroupUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPJoinFamilyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionCompleteUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionStartUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPRemoveFamilyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.AddGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.ClearGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.CompleteGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.GetGroupSyncNextInfoIncompleteUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.UpdateGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.photo.GetNotUploadedPhotoUseCase
import jp.garrivan.papaikuji.domain.photo.UploadPhotoUseCase
import jp.garrivan.papaikuji.domain.widget.RemoveWidgetBabyUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.LockUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every private wrapper below turns a non-Success Result from its use case into a default (0,
 * false, empty list, empty string or null), so a failed read behaves like empty data rather than
 * ending the flow.
 */
class BCPViewModel(
    application: Application,
    // BCP連携関係
    // Domain layer: Use Cases
    private val addActionWithoutSyncUseCase: AddActionWithoutSyncUseCase,
    private val addBabyUseCase: AddBabyUseCase,
    private val addGroupSyncNextInfoUseCase: AddGroupSyncNextInfoUseCase,
    private val addGroupUserUseCase: AddGroupUserUseCase,
    private val bcpClearLocalUseCase: BCPClearLocalUseCase,
    private val bcpFetchGroupUseCase: BCPFetchGroupUseCase,
    private val bcpJoinFamilyUseCase: BCPJoinFamilyUseCase,
    private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase,
    private val bcpLoadFamilyIdUseCase: BCPLoadFamilyIdUseCase,
    private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase,
    private val bcpLoadSendCompletedStatusUseCase: BCPLoadSendCompletedStatusUseCase,
    private val bcpLoadSyncedStatusUseCase: BCPLoadSyncedStatusUseCase,
    private val bcpLogoutUseCase: BCPLogoutUseCase,
    private val bcpPostBabyActionCompleteUseCase: BCPPostBabyActionCompleteUseCase,
    private val bcpPostBabyActionStartUseCase: BCPPostBabyActionStartUseCase,
    private val bcpPostBabyActionUseCase: BCPPostBabyActionUseCase,
    private val bcpPostBabyUseCase: BCPPostBabyUseCase,
    private val bcpRemoveFamilyUseCase: BCPRemoveFamilyUseCase,
    private val bcpSaveAccessTokenUseCase: BCPSaveAccessTokenUseCase,
    private val bcpSaveFamilyIdUseCase: BCPSaveFamilyIdUseCase,
    private val bcpSaveLoginStatusUseCase: BCPSaveLoginStatusUseCase,
    private val bcpSaveSendCompletedStatusUseCase: BCPSaveSendCompletedStatusUseCase,
    private val bcpSaveSyncedStatusUseCase: BCPSaveSyncedStatusUseCase,
    private val clearGroupSyncNextInfoUseCase: ClearGroupSyncNextInfoUseCase,
    private val clearGroupSyncUseCase: ClearGroupSyncUseCase,
    private val clearGroupUserUseCase: ClearGroupUserUseCase,
    private val completeGroupSyncNextInfoUseCase: CompleteGroupSyncNextInfoUseCase,
    private val countAllActionUseCase: CountAllActionUseCase,
    private val countAllBabyUseCase: CountAllBabyUseCase,
    private val countAllGroupUserUseCase: CountAllGroupUserUseCase,
    private val getActionByBabyIdAndActionTokenUseCase: GetActionByBabyIdAndActionTokenUseCase,
    private val getActionByBabyIdUseCase: GetActionByBabyIdUseCase,
    private val getAllBabiesUseCase: GetAllBabiesUseCase,
    private val getAllGroupUsersUseCase: GetAllGroupUsersUseCase,
    private val getBabyByGroupIdUseCase: GetBabyByGroupIdUseCase,
    private val getBabyByIdUseCase: GetBabyByIdUseCase,
    private val getBabyNotUploadedUseCase: GetBabyNotUploadedUseCase,
    private val getGroupSyncNextInfoIncompleteUseCase: GetGroupSyncNextInfoIncompleteUseCase,
    private val getGroupUserByGroupIdUseCase: GetGroupUserByGroupIdUseCase,
    private val getGroupUserByGroupUserIdUseCase: GetGroupUserByGroupUserIdUseCase,
    private val getNotUploadedPhotoUseCase: GetNotUploadedPhotoUseCase,
    private val postGroupJoinUseCase: PostGroupJoinUseCase,
    private val postGroupSyncWithNextInfoUseCase: PostGroupSyncWithNextInfoUseCase,
    private val registerGroupActionsUseCase: RegisterGroupActionsUseCase,
    private val removeWidgetBabyUseCase: RemoveWidgetBabyUseCase,
    private val resetBabyGroupIdUseCase: ResetBabyGroupIdUseCase,
    private val saveCustomActionSyncUseCase: SaveCustomActionSyncUseCase,
    private val sendAppsFlyerEventUseCase: SendAppsFlyerEventUseCase,
    private val syncCustomActionNameUseCase: SyncCustomActionNameUseCase,
    private val updateBabyUseCase: UpdateBabyUseCase,
    private val updateBabyGroupIdUseCase: UpdateBabyGroupIdUseCase,
    private val updateGroupSyncNextInfoUseCase: UpdateGroupSyncNextInfoUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
) : AndroidViewModel(application) {

    // User state
    private var isSetGroupUser: Boolean = false
    // Stored by joinWithFamilyToken and read by joinFamily, so positiveJoinFamily depends on
    // joinWithFamilyToken having run first in the same ViewModel.
    private var familyToken: String = ""
    // Set at the start of startDataSync and cleared by finishDataSync, by the sync-removal early
    // exit and by removeFamily; while it is true, further startDataSync calls return at once.
    private var isDataSync = false
    // Set to true just before addKidInfo starts group sync, which allows exactly one retry with
    // read-primary when the server answers "API group not sync"; the retry or an authentication
    // error clears it.
    private var isRetryGroupSync = false
    // Copied from the fetch result when nothing has been sent yet. syncBabyList compares it with
    // actionCount: with max 5000 and 3000 local actions all actions go in bulk, and with 8000 they
    // go in chunks behind a progress bar.
    private var maxActionSize: Int = 0
    // Running total of actions posted on the chunked path, sent as each progress-bar update; reset
    // to 0 at every startDataSync.
    private var currentActionCount: Int = 0
    // Local action total from countAction, used both to pick the upload path and as the
    // progress-bar maximum.
    private var actionCount: Int = 0
    // Working queue for the chunked path: it holds the current group user's actions (newest first)
    // and is drained up to 1000 at a time.
    private val actionList: MutableList<Action> = mutableListOf()
    // Queue of local group users that both action-upload paths share. isSetGroupUser makes sure it
    // is filled only once per sync run, and each step removes its head.
    private val groupUserList: MutableList<GroupUser> = mutableListOf()
    // Children from the last fetched group, consumed one per addKidInfo call; it is filled only
    // when the import status is registration-completed.
    private val groupList: MutableList<BCPChild> = mutableListOf()
    // Action tokens that group-sync pages report as deleted. Because the set outlives a single
    // page, a deletion seen on an earlier page also suppresses an undeleted copy of the same token
    // on a later page. It is cleared when a group user's paging completes, on restore and on
    // joining a family.
    private val deletedActionTokens: MutableSet<String> = mutableSetOf()

    // Events
    private var _showAlertMessageEvent = MutableLiveData<Event<Int>>()
    // The Int payload is a string resource id, as every caller passes an R.string value.
    val showAlertMessageEvent: LiveData<Event<Int>> = _showAlertMessageEvent

    private var _confirmSyncRemovalEvent = MutableLiveData<Event<Unit>>()
    val confirmSyncRemovalEvent: LiveData<Event<Unit>> = _confirmSyncRemovalEvent

    private var _confirmReLoginEvent = MutableLiveData<Event<Unit>>()
    val confirmReLoginEvent: LiveData<Event<Unit>> = _confirmReLoginEvent

    private var _confirmJoinFamilyEvent = MutableLiveData<Event<Unit>>()
    val confirmJoinFamilyEvent: LiveData<Event<Unit>> = _confirmJoinFamilyEvent

    private var _completeJoinFamilyEvent = MutableLiveData<Event<Unit>>()
    val completeJoinFamilyEvent: LiveData<Event<Unit>> = _completeJoinFamilyEvent

    private var _showProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    val showProgressSpinnerEvent: LiveData<Event<Unit>> = _showProgressSpinnerEvent

    private var _hideProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    val hideProgressSpinnerEvent: LiveData<Event<Unit>> = _hideProgressSpinnerEvent

    private var _showProgressBarEvent = MutableLiveData<Event<Int>>()
    // The payload is the total action count, used as the bar's maximum.
    val showProgressBarEvent: LiveData<Event<Int>> = _showProgressBarEvent

    private var _updateProgressBarEvent = MutableLiveData<Event<Int>>()
    // The payload is the cumulative number of actions sent so far, not the size of the last chunk.
    val updateProgressBarEvent: LiveData<Event<Int>> = _updateProgressBarEvent

    private var _hideProgressBarEvent = MutableLiveData<Event<Unit>>()
    val hideProgressBarEvent: LiveData<Event<Unit>> = _hideProgressBarEvent

    private var _removeCookiesEvent = MutableLiveData<Event<Unit>>()
    val removeCookiesEvent: LiveData<Event<Unit>> = _removeCookiesEvent

    private var _dismissWebViewEvent = MutableLiveData<Event<Unit>>()
    val dismissWebViewEvent: LiveData<Event<Unit>> = _dismissWebViewEvent

    private var _completeDataSyncEvent = MutableLiveData<Event<Unit>>()
    val completeDataSyncEvent: LiveData<Event<Unit>> = _completeDataSyncEvent

    private var _showRestoringMessageEvent = MutableLiveData<Event<Unit>>()
    val showRestoringMessageEvent: LiveData<Event<Unit>> = _showRestoringMessageEvent

    private var _hideRestoringMessageEvent = MutableLiveData<Event<Unit>>()
    val hideRestoringMessageEvent: LiveData<Event<Unit>> = _hideRestoringMessageEvent

    private var _loadCustomNamesEvent = MutableLiveData<Event<Unit>>()
    val loadCustomNamesEvent: LiveData<Event<Unit>> = _loadCustomNamesEvent

    // region 同期
    private suspend fun clearGroupSync(): Int {
        // Callers ignore the returned count; a failure yields 0 and the flow goes on.
        return when (val response = clearGroupSyncUseCase()) {
            is Result.Success -> response.data
            else -> 0
        }
    }

    private suspend fun clearGroupUser(): Int {
        return when (val response = clearGroupUserUseCase()) {
            is Result.Success -> response.data
            else -> 0
        }
    }
    // endregion


    // region 活動
    private suspend fun getActionByBabyId(babyId: Int, isOrderAsc: Boolean): List<Action> {
        // isOrderAsc is true on the bulk upload path and false on the chunked path; an error
        // yields an empty list, which both paths treat as "no actions, move to the next group
        // user".
        return when (val response = getActionByBabyIdUseCase(babyId, isOrderAsc)) {
            is Result.Success -> response.data
            else -> arrayListOf()
        }
    }

    private suspend fun getActionByBabyIdAndActionToken(
        babyId: Int,
        actionToken: String): Action? {
        // Null means no local action with this token exists for the baby; toActions uses that to
        // skip actions that were already imported. An error also yields null.
        return when (val response = getActionByBabyIdAndActionTokenUseCase(
                babyId,
                actionToken)) {
            is Result.Success -> response.data
            else -> null
        }
    }
    // endregion

    // region 赤ちゃん
    private suspend fun getBabyByGroupId(groupId: Int): Baby? {
        // addKidInfo uses null to choose between inserting a new baby and updating the existing
        // one.
        return when (val response = getBabyByGroupIdUseCase(groupId)) {
            is Result.Success -> response.data
            else -> null
        }
    }

    private suspend fun getBabyById(id: Int): Baby? {
        return when (val response = getBabyByIdUseCase(id)) {
            is Result.Success -> response.data
            else -> null
        }
    }
    // endregion

    // region データ件数
    private suspend fun countAction(): Int {
        // An error yields 0, which is never above maxActionSize, so a failed count takes the bulk
        // path.
        return when (val result = countAllActionUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }

    // Any positive count while not yet synced makes overwriteBaby ask the user to log in again
    // instead of overwriting.
    private suspend fun countBaby(): Int {
        return when (val result = countAllBabyUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }

    private suspend fun countGroupUser(): Int {
        // While not synced, a positive count stops startDataSync and asks the user to confirm
        // removal of the existing group data.
        return when (val result = countAllGroupUserUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }
    // endregion

    private suspend fun getBabyNotUploaded(): List<Baby> {
        // 未送信の赤ちゃんレコードを取得
        return when (val result = getBabyNotUploadedUseCase()) {
            is Result.Success -> { result.data }
            else -> {ArrayList()}
        }
    }
    // Used before a fresh sync so every baby is uploaded again and given a new group id.
    private suspend fun resetBabyGroupId(): Int {
        return when (val result = resetBabyGroupIdUseCase()) {
            is Result.Success -> { result.data }
            else -> { 0 }
        }
    }
    // Returns the pending per-group-user paging cursors; group sync always works on the first one.
    private suspend fun getGroupSyncNextInfoIncomplete(): List<GroupSyncNextInfo> {
        return when (val result = getGroupSyncNextInfoIncompleteUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    private suspend fun getGroupUsers(): List<GroupUser> {
        return when (val result = getAllGroupUsersUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    // A non-null result means this device already joined the child's group, so addKidInfo skips
    // the join request.
    private suspend fun getGroupUserByGroupId(groupId: Int): GroupUser? {
        return when (val result = getGroupUserByGroupIdUseCase(groupId)) {
            is Result.Success -> { result.data }
            else -> { null }
        }
    }
    // Used to map a group-sync cursor back to the local child that its actions belong to.
    private suspend fun getGroupUserByGroupUserId(groupUserId: Int): GroupUser? {
        return when (val result = getGroupUserByGroupUserIdUseCase(groupUserId)) {
            is Result.Success -> { result.data }
            else -> { null }
        }
    }
    private suspend fun getNotUploadedPhoto(): List<Photo> {
        return when (val result = getNotUploadedPhotoUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    // A failed read counts as logged out, so start does nothing.
    private suspend fun isLogin(): Boolean {
        return when (val result = bcpLoadLoginStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }
    private suspend fun isSendCompleted(): Boolean {
        return when (val result = bcpLoadSendCompletedStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }
    // This is read again at many steps rather than cached, because the persisted flag changes
    // mid-flow (overwriteBaby, restoreData and finishActionRegistration set it).
    private suspend fun isSynced(): Boolean {
        return when (val result = bcpLoadSyncedStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }

    // A failed load returns an empty string, which makes startDataSync return immediately.
    private suspend fun getAccessToken(): String = when (val result = bcpLoadAccessTokenUseCase.invoke()) {
        is Result.Success -> result.data
        else -> ""
    }

    // validateFamilyId treats 0 as "no family saved yet" and stores the fetched id.
    private suspend fun getFamilyId(): Int = when (val result = bcpLoadFamilyIdUseCase.invoke()) {
        is Result.Success -> result.data
        else -> 0
    }

    // This replaces actionList instead of appending, so each group user starts with only that
    // child's actions.
    private suspend fun loadActionsByBabyId(babyId: Int, isOrderAsc: Boolean) {
        actionList.clear()
        actionList.addAll(getActionByBabyId(babyId, isOrderAsc))
    }

    /**
     * 初期化
     */
    fun start(): Job = viewModelScope.launch {
        // Sync starts only if a previous session saved the login status.
        if (isLogin()) {
            startDataSync()
        }
    }

    /**
     * アクセストークンのセット
     */
    fun loginWithAccessToken(accessToken: String): Job = viewModelScope.launch {
        // The web view is dismissed before any suspend call so it closes at once.
        _dismissWebViewEvent.value = Event(Unit)
        // The token must be saved before startDataSync, which reads it back and returns early if
        // it is empty.
        bcpSaveAccessTokenUseCase.invoke(accessToken)
        startDataSync()
    }

    /**
     * データ同期
     */
    fun startDataSync(): Job = viewModelScope.launch {
        // Guards both against a missing token and against overlapping runs, since all the queues
        // below are shared.
        if (getAccessToken().isEmpty() || isDataSync) return@launch

        isDataSync = true

        // 初期化
        actionList.clear()

        // Resetting this makes the next upload step reload group users from storage.
        isSetGroupUser = false
        groupUserList.clear()

        actionCount = 0
        currentActionCount = 0
        maxActionSize = 0

        // すでに他の親とも同期済みかの確認
        if (!isSynced()) {
            // Local group users without the synced flag mean stale links; the user must confirm
            // removal, and positiveSyncRemoval then clears them and calls this again.
            if (0 < countGroupUser()) {
                _confirmSyncRemovalEvent.value = Event(Unit)

                // Cleared here because the run ends before fetchGroup, which is the only way on to
                // finishDataSync.
                isDataSync = false
                return@launch
            }

            // The spinner is shown only on a first sync; a device that is already synced syncs
            // without it.
            _showProgressSpinnerEvent.value = Event(Unit)
        }

        // All further progress happens inside fetchGroup's chain of calls.
        fetchGroup()
    }

    /**
     * 既存データの削除後データ同期
     */
    fun positiveSyncRemoval(): Job = viewModelScope.launch {
        // The three clears run first so that countGroupUser returns 0 and the restarted sync gets
        // past the removal confirmation.
        resetBabyGroupId()
        clearGroupSync()
        clearGroupUser()

        startDataSync()
    }

    private suspend fun fetchGroup() {
        when (val result = bcpFetchGroupUseCase()) {
            is Result.Success -> {
                // 請求、ログイン中
                // APPsFlyerにイベント送信
                result.data.run {
                    // The user id and charged flag from the fetched group are sent as an analytics
                    // event before any status handling.
                    sendAppsFlyerEventUseCase(faUserId, isCharged)
                }
                // Any successful fetch marks the session as logged in.
                bcpSaveLoginStatusUseCase(true)
                // 状態に応じた処理を実行
                when (result.data.actionImportStatus) {
                    // First sync with nothing sent yet: pending photos are uploaded first, and
                    // uploadPhotos then goes on to syncBabyList.
                    BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_NOT_SENT.value -> {
                        // 初回同期、まだ未送信
                        maxActionSize = result.data.maxActionSize
                        if (getNotUploadedPhoto().isEmpty()) {
                            syncBabyList()
                        } else {
                            uploadPhotos()
                        }
                    }
                    // Server data already complete; the flow stops here, and the alert appears
                    // only once because the send-completed flag is persisted.
                    BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_SEND_COMPLETED.value -> {
                        // もう送信済み
                        finishDataSync()
                        if (!isSendCompleted()) {
                            bcpSaveSendCompletedStatusUseCase(true)
                            _showAlertMessageEvent.value =
                                Event(R.string.bcp_message_send_completed)
                        }
                    }
                    // The group is registered: the family id is checked, the group's children are
                    // queued, and overwriteBaby either asks to log in again or goes on through
                    // syncBabyList to addKidInfo.
                    BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_REGISTRATION_COMPLETED.value -> {
                        // 登録済み、グループの子供一覧でbabyを上書き
                        validateFamilyId(result.data.familyId)
                        groupList.run {
                            clear()
                            addAll(result.data.children)
                        }
                        overwriteBaby()
                    }
                }
            }
            is Result.Error -> {
                val exception = result.exception
                // Authentication failure is recognised only by this exact exception message; any
                // other error goes to failureNetwork.
                if (exception?.message == "API authentication error") {
                    finishDataSync()

                    // ログアウトする
                    if (isLogin()) {
                        // Logout and its alert happen only if the stored status was logged in, so
                        // a repeated failure does not alert again.
                        bcpLogoutUseCase()
                        _showAlertMessageEvent.value =
                            Event(R.string.bcp_message_failure_fetch_group)
                    }
                    return
                }

                failureNetwork()
                return
            }
        }
    }

    // Both progress indicators are hidden whichever one was shown, so every path that ends a run
    // can call this.
    private fun finishDataSync() {
        isDataSync = false
        _hideProgressSpinnerEvent.value = Event(Unit)
        _hideProgressBarEvent.value = Event(Unit)
    }

    // Posts at most one pending baby per call. postBaby calls back here, so the loop moves on as
    // long as the posted baby stops being returned by getBabyNotUploaded.
    private suspend fun syncBabyList() {
        getBabyNotUploaded().run {
            if (isNotEmpty()) {
                first().let {
                    postBaby(it)
                }
                return
            }
        }
        // Once no baby is pending, an unsynced device uploads its actions, and a synced device
        // goes on to pull group children.
        if (!isSynced()) {
            // 未同期、Action数を数える
            actionCount = countAction()
            // Example: maxActionSize 5000 and actionCount 5000 take the bulk path, because equal
            // counts are allowed; 5001 switches to chunked upload.
            if (maxActionSize >= actionCount) {
                // actionSizeに達しない、一括登録
                registerGroupActions()
                return
            } else {
                // actionSizeを超える,チャックしながら
                _showProgressBarEvent.value = Event(actionCount)
                startActionRegistration()
            }
        } else {
            addKidInfo()
        }
    }

    // A single upload call; only on success does the sync go on to the babies.
    private suspend fun uploadPhotos() {
        when(val result = uploadPhotoUseCase()) {
            is Result.Success -> {
                syncBabyList()
            }
            is Result.Error -> {
                failureNetwork()
            }
        }
    }

    private suspend fun postBaby(baby: Baby) {
        val response = bcpPostBabyUseCase(baby)
        if (response is Result.Success) {
            // The server-assigned group id is written to the baby and to a new GroupUser row,
            // linking the local child to its group.
            val groupId = response.data.groupId
            val babyId = baby.id

            // update groupId of baby
            updateBabyGroupIdUseCase(babyId, groupId)

            // add group user info
            val groupUser = GroupUser()
            groupUser.childId = babyId
            groupUser.groupId = groupId
            groupUser.groupUserId = response.data.groupUserId
            groupUser.authToken = response.data.authToken
            groupUser.status = response.data.status
            // The relationship is always stored as 0 here, and the same holds for group joins.
            groupUser.relationship = 0
            addGroupUserUseCase(groupUser)

            // While not yet synced, babies are posted first and actions later in bulk; once
            // synced, this new baby's actions are uploaded right away and the chain returns to
            // syncBabyList.
            if (!isSynced()) {
                // sync baby list
                syncBabyList()
                return
            }

            // register actions by group user
            registerGroupActionsByGroupUser(groupUser)
        } else {
            // error
            failureNetwork()
        }
    }

    // The run is always ended; the network alert appears only when the stored login status is
    // false.
    private suspend fun failureNetwork() {
        finishDataSync()
        if (!isLogin()) {
            _showAlertMessageEvent.value = Event(R.string.bcp_message_failure_network)
        }
    }

    // Opens a chunked import session on the server; if the server reports it is not importable,
    // the run ends with an alert and nothing is sent.
    private suspend fun startActionRegistration() {
        val response = bcpPostBabyActionStartUseCase()
        if (response is Result.Success) {
            val groupAction = response.data
            if (!groupAction.isImportable) {
                finishDataSync()
                _showAlertMessageEvent.value = Event(R.string.bcp_message_is_not_importable)
                return
            }
            registerActionByGroupUser()
        } else {
            // error
            failureNetwork()
        }
    }

    // Called again after each group user's actions are sent, until the queue is empty; then the
    // import is completed without read-primary.
    private suspend fun registerActionByGroupUser() {
        if (!isSetGroupUser) {
            isSetGroupUser = true
            groupUserList.addAll(getGroupUsers())
        }

        if (groupUserList.isEmpty()) {
            finishActionRegistration(false)
            return
        }

        // Removing the head before sending means a failed send is not retried within this run.
        val groupUser = groupUserList.first()
        groupUserList.remove(groupUser)

        // The chunked path loads actions newest first (isOrderAsc false).
        loadActionsByBabyId(groupUser.childId, false)
        registerActionByGroupId(groupUser.groupId)
    }

    private suspend fun registerActionByGroupId(groupId: Int) {
        // extract maximum 1000 actions
        val subActionList: MutableList<Action> = mutableListOf()
        when {
            // Example: 2500 actions are sent as 1000, 1000 and 500, and the fourth call finds the
            // list empty and moves to the next group user.
            1000 < actionList.size -> {
                subActionList.addAll(actionList.subList(0, 1000))
                actionList.removeAll(subActionList)
            }
            actionList.isNotEmpty() -> {
                subActionList.addAll(actionList)
                actionList.clear()
            }
            else -> {
                // all actions of this group are sent; move on to the next group user
                registerActionByGroupUser()
                return
            }
        }

        val response = bcpPostBabyActionUseCase(groupId, subActionList)
        if (response is Result.Success) {
            // Example: with 1000 already counted, a 500-action chunk raises the progress value to
            // 1500.
            currentActionCount += subActionList.size
            _updateProgressBarEvent.value = Event(currentActionCount)
            // continue
            registerActionByGroupId(groupId)
        } else {
            // error
            failureNetwork()
        }
    }

    // On success the returned family id and the synced flag are both persisted before the run
    // ends; isReadPrimary is true from the bulk path and false from the chunked path.
    private suspend fun finishActionRegistration(isReadPrimary: Boolean) {
        when (val responseFinish = bcpPostBabyActionCompleteUseCase(isReadPrimary)) {
            is Result.Success -> {
                bcpSaveFamilyIdUseCase(responseFinish.data.familyId)
                bcpSaveSyncedStatusUseCase(true)
                finishDataSync()
            }
            else -> failureNetwork()
        }
    }

    // Bulk path: each group user's actions go in one request, users with no actions are skipped,
    // and registerGroupActionsByGroupId calls back here while the device is unsynced.
    private suspend fun registerGroupActions() {
        if (!isSetGroupUser) {
            isSetGroupUser = true
            groupUserList.addAll(getGroupUsers())
        }
        when {
            groupUserList.isEmpty() -> finishActionRegistration(true)
            else -> {
                val groupUser = groupUserList.first()
                groupUserList.remove(groupUser)
                // This local list shadows the actionList field, so the bulk path never touches the
                // chunked queue.
                val actionList = getActionByBabyId(groupUser.childId, true)
                when {
                    actionList.isNotEmpty() ->
                        registerGroupActionsByGroupId(groupUser.groupId, actionList)
                    else -> registerGroupActions()
                }
            }
        }
    }

    // Used only after a new baby is posted on a synced device; with no actions it returns straight
    // to syncBabyList for the next baby.
    private suspend fun registerGroupActionsByGroupUser(groupUser: GroupUser) {
        val actionList = getActionByBabyId(groupUser.childId, true)
        when {
            actionList.isNotEmpty() ->
                registerGroupActionsByGroupId(groupUser.groupId, actionList)
            else -> syncBabyList()
        }
    }

    private suspend fun registerGroupActionsByGroupId(groupId: Int, actionList: List<Action>) {
        when (registerGroupActionsUseCase(groupId, actionList)) {
            is Result.Success -> {
                // The synced flag picks the caller to resume: the baby loop when synced, otherwise
                // the next group user in the bulk loop.
                when (isSynced()) {
                    true -> syncBabyList()
                    else -> registerGroupActions()
                }
            }
            else -> failureNetwork()
        }
    }

    private suspend fun validateFamilyId(familyId: Int) {
        val currentFamilyId = getFamilyId()
        when {
            // When no family id is stored, the fetched one is saved and nothing is cleared.
            currentFamilyId == 0 -> bcpSaveFamilyIdUseCase(familyId)
            // A synced device that now belongs to another family drops its local data
            isSynced() ->
                if (currentFamilyId != familyId) {
                    // Local data is cleared first; then the login status and the new family id are
                    // written.
                    clearLocalStorage()
                    bcpSaveLoginStatusUseCase(true)
                    bcpSaveFamilyIdUseCase(familyId)
                }
        }
    }

    private suspend fun overwriteBaby() {
        // On an unsynced device that already has babies, the group's children are not merged
        // automatically; the user is asked to log in again.
        if(!isSynced()){
            val babyCount = countBaby()
            if(0<babyCount){
                // The run returns here without calling finishDataSync, so isDataSync stays set.
                _confirmReLoginEvent.postValue(Event(Unit))
                return
            }
        }
        // The synced flag is set before syncBabyList so that it uploads pending babies and then
        // goes to addKidInfo rather than uploading actions.
        bcpSaveSyncedStatusUseCase.invoke(true)
        syncBabyList()
    }


    fun restoreData() = viewModelScope.launch {
        // Pending cursors are dropped first, then this waits, polling every 200 ms, until no group
        // sync holds the lock.
        clearGroupSyncNextInfoUseCase.invoke()
        while (LockUtil.isLockedGroupSync()) {
            delay(200)
        }
        deletedActionTokens.clear()
        // Local data is wiped and the flags are set to logged in and synced, so addKidInfo
        // rebuilds babies from groupList, which fetchGroup fills on registration-completed.
        clearLocalStorage()
        bcpSaveLoginStatusUseCase.invoke(true)
        bcpSaveSyncedStatusUseCase.invoke(true)
        addKidInfo()
    }

    fun backupData() = viewModelScope.launch {
        // Removes the server family and restarts sync so local data is uploaded again.
        removeFamily()
    }

    fun logout() = viewModelScope.launch {
        // Logs out, ends any run and asks the screen to remove its cookies.
        bcpLogoutUseCase.invoke()
        finishDataSync()
        _removeCookiesEvent.setValue(Event(Unit))
    }

    // Handles one pending child per call and recurses while a group user already exists;
    // once groupList is drained, the group sync is requested.
    private suspend fun addKidInfo() {
        // With no children left the run is reported complete before group sync starts, and the
        // lock is taken by polling every 200 ms until it is free.
        if (groupList.isEmpty()) {
            finishDataSync()
            _completeDataSyncEvent.setValue(Event(Unit))
            isRetryGroupSync = true
            while (LockUtil.isLockedGroupSync()) {
                delay(200)
            }
            LockUtil.lockGroupSync()
            Log.d("LockUtil", "lock in BCPViewModel")
            // read-primary is true for the first page request after a sync run; later pages use
            // false.
            groupSyncRequestWithReadPrimary(true)
            return
        }
        val group = groupList.first()
        groupList.remove(group)
        val groupId = group.groupId
        // This stays 0 if inserting a new baby fails, and that value is then sent in the join
        // request.
        var babyId = 0
        // An existing baby with this group id is updated from the group's data; otherwise a new
        // local baby is inserted.
        val baby = getBabyByGroupId(groupId)
        if (null != baby) {
            updateBabyById(baby.id, group)
            babyId = baby.id
        } else {
            val addedBaby = addBaby(group)
            if (null != addedBaby) {
                babyId = addedBaby.id
            }
        }
        val groupUserInfo = getGroupUserByGroupId(groupId)
        if (null != groupUserInfo) {
            addKidInfo()
            return
        }
        postGroupJoin(babyId, group.groupToken)
    }

    // The baby is reloaded by id and its name, gender, birthday and due date are overwritten from
    // the group, saved locally only.
    private suspend fun updateBabyById(id: Int, group: BCPChild) {
        val baby = getBabyById(id)
        baby?.run {
            name = group.name
            gender = group.gender
            birthday = DateUtil.fromDateStoreFormat(group.birthday)
            expectedDeliveryDate = DateUtil.fromDateStoreFormat(group.expectedDeliveryDate)
            updateBabyUseCase(this, isOnlyLocal = true)
        }
    }

    private suspend fun addBaby(group: BCPChild): Baby? {
        val baby = Baby().apply {
            name = group.name
            gender = group.gender
            birthday = DateUtil.fromDateStoreFormat(group.birthday)
            expectedDeliveryDate = DateUtil.fromDateStoreFormat(group.expectedDeliveryDate)
            // The group id is stored so that later getBabyByGroupId lookups find this baby and do
            // not insert it again.
            this.groupId = group.groupId
        }
        return when (val result = addBabyUseCase(baby, isOnlyLocal = true)) {
            is Result.Success -> result.data
            else -> null
        }
    }

    private suspend fun postGroupJoin(childId: Int, groupToken: String) {
        when (val result = postGroupJoinUseCase(childId, groupToken)) {
            is Result.Success -> {
                // The group user is saved first, and then a sync cursor for its group user id is
                // added so that group sync pulls that child's actions.
                addGroupUserWithGroupJoin(childId, result.data)
                addGroupSyncNextInfoUseCase(result.data.groupUserId)

                addKidInfo()
            }
            else -> {
                failureNetwork()
            }
        }
    }

    private suspend fun addGroupUserWithGroupJoin(childId: Int, groupJoinMessage: GroupJoinMessage) {
        val groupUser = GroupUser().apply {
            this.childId = childId
            this.groupId = groupJoinMessage.groupId
            this.groupUserId = groupJoinMessage.groupUserId
            this.authToken = groupJoinMessage.authToken
            // The Boolean join status is stored as 1 or 0.
            this.status = if (groupJoinMessage.status) 1 else 0
            this.relationship = 0
        }
        addGroupUserUseCase(groupUser)
    }


    // Syncs the first pending entry; when none is left, hides the message and releases the sync lock.
    private suspend fun groupSyncRequestWithReadPrimary(isReadPrimary: Boolean) {
        // Each successful page calls back here with false, so only the first request of a series
        // uses read-primary.
        val list = getGroupSyncNextInfoIncomplete()
        when (list.isNotEmpty()) {
            true -> {
                showRestoringMessage()
                val groupSyncNextInfo = list.first()
                postGroupSyncWithNextInfo(groupSyncNextInfo, isReadPrimary)
            }
            else -> {
                hideRestoringMessage()
                Log.d("LockUtil", "unlock in BCPViewModel")
                LockUtil.unlockGroupSync()
            }
        }
    }

    private suspend fun postGroupSyncWithNextInfo(groupSyncNextInfo: GroupSyncNextInfo, isReadPrimary: Boolean) {
        val postGroupSyncNextInfoResult = postGroupSyncWithNextInfoUseCase(groupSyncNextInfo, isReadPrimary)
        if (postGroupSyncNextInfoResult is Result.Success) {
            val groupUserId = groupSyncNextInfo.groupUserId
            getGroupUserByGroupUserId(groupUserId)?.also { groupUser ->
                val groupActions = postGroupSyncNextInfoResult.data.groupActions
                // Actions are attached to the local child linked to this cursor's group user; if
                // that group user is not found, the page's actions are skipped but the cursor
                // still advances.
                val actions = toActions(groupActions, groupUser.childId!!)
                actions.forEach { action ->
                    addActionWithoutSyncUseCase(action)
                    saveCustomActionSyncUseCase(action.actionType, true)
                }
            }
            postGroupSyncNextInfoResult.data.nextInfo?.let { nextInfo ->
                val partitionKey = nextInfo.nextPartitionKey
                val rowKey = nextInfo.nextRowKey
                // Example: a next partition key with an empty row key completes the cursor,
                // exactly as a missing nextInfo does; only when both keys are non-empty is the
                // cursor moved to the next page.
                if (partitionKey.isNullOrEmpty() || rowKey.isNullOrEmpty()) {
                    completeGroupSyncNextInfoUseCase(groupUserId)
                    deletedActionTokens.clear()
                } else {
                    updateGroupSyncNextInfoUseCase(groupUserId, partitionKey, rowKey, nextInfo.nextPageNum!!)
                }
            } ?: completeGroupSyncNextInfoUseCase(groupUserId)
            // Loops until no incomplete cursor is left.
            groupSyncRequestWithReadPrimary(false)
        } else {
            // A failure is always a Result.Error here; each branch below releases the lock and
            // hides the restoring message, except the one-time retry.
            when ((postGroupSyncNextInfoResult as Result.Error).exception?.message) {
                "API group not sync" -> {
                    // One retry with read-primary is allowed per sync run; the flag is cleared
                    // first so a second "group not sync" answer stops.
                    if (isRetryGroupSync) {
                        isRetryGroupSync = false
                        groupSyncRequestWithReadPrimary(true)
                    } else {
                        hideRestoringMessage()
                        LockUtil.unlockGroupSync()
                    }
                }
                "API authentication error" -> {
                    isRetryGroupSync = false
                    hideRestoringMessage()
                    LockUtil.unlockGroupSync()
                }
                else -> {
                    hideRestoringMessage()
                    LockUtil.unlockGroupSync()
                    // Only unexpected errors also end the run through failureNetwork;
                    // authentication and not-synced errors just stop group sync quietly.
                    failureNetwork()
                }
            }
        }
    }

    // The checks run in this order: a deleted entry records its token, an action already stored
    // locally is skipped, a token deleted earlier is skipped, and the rest are converted. A null
    // conversion is dropped.
    private suspend fun toActions(groupActions: List<GroupAction>, babyId: Int): List<Action> {
        val actions = arrayListOf<Action>()
        groupActions.forEach { groupAction ->
            val actionToken = groupAction.actionToken!!
            // Any non-empty deleted value counts as deleted, whatever its content.
            if (!groupAction.deleted.isNullOrEmpty()) {
                deletedActionTokens.add(actionToken)
                return@forEach
            }
            getActionByBabyIdAndActionToken(babyId, actionToken)?.also {
                return@forEach
            }
            if (deletedActionTokens.contains(actionToken)) {
                return@forEach
            }
            groupAction.toAction(getApplication<Application>(), babyId)?.let { action ->
                actions.add(action)
            }
        }
        return actions
    }

    fun joinWithFamilyToken(token: String): Job = viewModelScope.launch {
        // Joining needs an active login; otherwise only an alert is shown and the token is not
        // stored.
        if (!isLogin()) {
            _showAlertMessageEvent.value = Event(R.string.bcp_message_not_login)
            return@launch
        }
        familyToken = token
        // The token is kept until the user confirms through positiveJoinFamily.
        _confirmJoinFamilyEvent.value = Event(Unit)
    }

    // 参加ボタン
    fun positiveJoinFamily() = viewModelScope.launch {
        // FBC 参加処理
        joinFamily()
    }

    // FBC 参加処理を行います。
    private suspend fun joinFamily() {
        // On success all local data is cleared; the screen then acts on completeJoinFamilyEvent.
        when (val joinResult = bcpJoinFamilyUseCase(familyToken)) {
            is Result.Success -> {
                // 削除済みアクショントークンを初期化
                deletedActionTokens.clear()
                // ローカルストレージをクリア処理
                clearLocalStorage()
                // 成功
                _completeJoinFamilyEvent.value = Event(Unit)
            }
            is Result.Error -> {
                // The three join error codes map to their own messages and end here; any other
                // error goes to failureNetwork.
                when (joinResult.exception?.message) {
                    "BCP join error code 0" -> {
                        _showAlertMessageEvent.value = Event(R.string.bcp_message_join_error_code_0)
                        return
                    }
                    "BCP join error code 1" -> {
                        _showAlertMessageEvent.value = Event(R.string.bcp_message_join_error_code_1)
                        return
                    }
                    "BCP join error code 2" -> {
                        _showAlertMessageEvent.value = Event(R.string.bcp_message_join_error_code_2)
                        return
                    }
                }
                // ネットワーク失敗時の処理を行います。
                failureNetwork()
            }
        }
    }

    // ファミリーを削除します。
    private suspend fun removeFamily() {
        // After the server removes the family, the same local resets as positiveSyncRemoval run,
        // and isDataSync is cleared so startDataSync's guard does not return early.
        when (bcpRemoveFamilyUseCase()) {
            is Result.Success -> {
                // 全子供の GroupId = null
                resetBabyGroupId()
                // 同期情報を初期化
                clearGroupSync()
                // ユーザ情報を初期化
                clearGroupUser()
                // 同期フラグを戻す
                isDataSync = false
                // データ同期開始
                startDataSync()
            }
            is Result.Error -> {
                // ネットワーク失敗時の処理を行います。
                failureNetwork()
            }
        }
    }

    // 復元中メッセージを表示します。
    private fun showRestoringMessage() {
        // postValue hands the event to the main thread asynchronously instead of setting it in
        // place.
        _showRestoringMessageEvent.postValue(Event(Unit))
    }

    // 復元中メッセージを非表示にします。
    private suspend fun hideRestoringMessage() {
        // カスタムアクション名が更新された場合は再読み込みする
        if(syncCustomActionName()) {
            // Custom names are reloaded only if the sync reports a change, and this event is
            // posted before the hide event.
            _loadCustomNamesEvent.postValue(Event(Unit))
        }
        _hideRestoringMessageEvent.postValue(Event(Unit))
    }

    // 共有するアクション名のカスタム名を更新します。
    private suspend fun syncCustomActionName(): Boolean {
        // A failed sync counts as "nothing changed", so names are not reloaded.
        return when (val syncResult = syncCustomActionNameUseCase()) {
            is Result.Success -> syncResult.data
            else -> false
        }
    }

    // ローカルストレージをクリア処理します。
    private suspend fun clearLocalStorage() {
        // 全子供のウィジェットを削除
        getAllBabies().forEach {
            // Widgets are removed before the database is cleared, because the list of babies is
            // read from that database.
            removeWidgetBabyUseCase(it)
        }
        // 既存のデータベースをクリア
        bcpClearLocalUseCase()
    }

    private suspend fun getAllBabies(): List<Baby> {
        // A failure yields an empty list, so no widgets are removed in that case.
        return when(val result = getAllBabiesUseCase()) {
            is Result.Success -> { result.data }
            else -> emptyList()
        }
    }
}
