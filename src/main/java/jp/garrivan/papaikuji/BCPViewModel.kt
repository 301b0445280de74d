package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.bcp.BCPChild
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
import kotlin.Unit

class BCPViewModel(
    application: Application,
    // BCP連携関係
    // Domain layer: Use Cases
    private val bcpSaveLoginStatusUseCase: BCPSaveLoginStatusUseCase,
    private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase,
    private val bcpSaveAccessTokenUseCase: BCPSaveAccessTokenUseCase,
    private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase,
    private val bcpSaveFamilyIdUseCase: BCPSaveFamilyIdUseCase,
    private val bcpLoadFamilyIdUseCase: BCPLoadFamilyIdUseCase,
    private val bcpRemoveFamilyUseCase: BCPRemoveFamilyUseCase,
    private val bcpSaveSyncedStatusUseCase: BCPSaveSyncedStatusUseCase,
    private val bcpLoadSyncedStatusUseCase: BCPLoadSyncedStatusUseCase,
    private val bcpClearLocalUseCase: BCPClearLocalUseCase,
    private val bcpSaveSendCompletedStatusUseCase: BCPSaveSendCompletedStatusUseCase,
    private val bcpLoadSendCompletedStatusUseCase: BCPLoadSendCompletedStatusUseCase,
    private val bcpLogoutUseCase: BCPLogoutUseCase,
    private val bcpPostBabyActionStartUseCase: BCPPostBabyActionStartUseCase,
    private val bcpPostBabyActionCompleteUseCase: BCPPostBabyActionCompleteUseCase,
    private val bcpFetchGroupUseCase: BCPFetchGroupUseCase,
    private val bcpPostBabyActionUseCase: BCPPostBabyActionUseCase,
    private val bcpPostBabyUseCase: BCPPostBabyUseCase,
    private val bcpJoinFamilyUseCase: BCPJoinFamilyUseCase,
    private val getAllBabiesUseCase: GetAllBabiesUseCase,
    private val countAllBabyUseCase: CountAllBabyUseCase,
    private val getBabyByIdUseCase: GetBabyByIdUseCase,
    private val getBabyByGroupIdUseCase: GetBabyByGroupIdUseCase,
    private val updateBabyGroupIdUseCase: UpdateBabyGroupIdUseCase,
    private val resetBabyGroupIdUseCase: ResetBabyGroupIdUseCase,
    private val updateBabyUseCase: UpdateBabyUseCase,
    private val addBabyUseCase: AddBabyUseCase,
    private val getActionByBabyIdUseCase: GetActionByBabyIdUseCase,
    private val getActionByBabyIdAndActionTokenUseCase: GetActionByBabyIdAndActionTokenUseCase,
    private val countAllActionUseCase: CountAllActionUseCase,
    private val addActionWithoutSyncUseCase: AddActionWithoutSyncUseCase,
    private val clearGroupSyncNextInfoUseCase: ClearGroupSyncNextInfoUseCase,
    private val addGroupSyncNextInfoUseCase: AddGroupSyncNextInfoUseCase,
    private val updateGroupSyncNextInfoUseCase: UpdateGroupSyncNextInfoUseCase,
    private val completeGroupSyncNextInfoUseCase: CompleteGroupSyncNextInfoUseCase,
    private val postGroupSyncWithNextInfoUseCase: PostGroupSyncWithNextInfoUseCase,
    private val getGroupSyncNextInfoIncompleteUseCase: GetGroupSyncNextInfoIncompleteUseCase,
    private val getBabyNotUploadedUseCase: GetBabyNotUploadedUseCase,
    private val getAllGroupUsersUseCase: GetAllGroupUsersUseCase,
    private val countAllGroupUserUseCase: CountAllGroupUserUseCase,
    private val addGroupUserUseCase: AddGroupUserUseCase,
    private val clearGroupUserUseCase: ClearGroupUserUseCase,
    private val clearGroupSyncUseCase: ClearGroupSyncUseCase,
    private val getGroupUserByGroupIdUseCase: GetGroupUserByGroupIdUseCase,
    private val getGroupUserByGroupUserIdUseCase: GetGroupUserByGroupUserIdUseCase,
    private val saveCustomActionSyncUseCase: SaveCustomActionSyncUseCase,
    private val getNotUploadedPhotoUseCase: GetNotUploadedPhotoUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val removeWidgetBabyUseCase: RemoveWidgetBabyUseCase,
    private val postGroupJoinUseCase: PostGroupJoinUseCase,
    private val registerGroupActionsUseCase: RegisterGroupActionsUseCase,
    private val syncCustomActionNameUseCase: SyncCustomActionNameUseCase,
    private val sendAppsFlyerEventUseCase: SendAppsFlyerEventUseCase
) : AndroidViewModel(application) {

    // User state
    private var isSetGroupUser: Boolean = false
    private var familyToken: String? = null
    private var isDataSync = false
    private var isRetryGroupSync = false
    private var maxActionSize: Int = 0
    private var currentActionCount: Int = 0
    private var actionCount: Int = 0
    private val actionList: MutableList<Action> = mutableListOf()
    private val groupUserList: MutableList<GroupUser> = mutableListOf()
    private val groupList: MutableList<BCPChild> = mutableListOf()
    private val deletedActionTokens: MutableSet<String> = mutableSetOf()

    // Events
    private var _showAlertMessageEvent = MutableLiveData<Event<Int>>()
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
    val showProgressBarEvent: LiveData<Event<Int>> = _showProgressBarEvent

    private var _updateProgressBarEvent = MutableLiveData<Event<Int>>()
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
}
