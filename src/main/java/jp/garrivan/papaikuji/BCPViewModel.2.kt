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

class BCPViewModel(
    application: Application,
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
    var familyToken: String = ""

    private var _showAlertMessageEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val showAlertMessageEvent: LiveData<Event<Int>> = _showAlertMessageEvent

    private var _confirmSyncRemovalEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val confirmSyncRemovalEvent: LiveData<Event<Unit>> = _confirmSyncRemovalEvent

    private var _confirmReLoginEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val confirmReLoginEvent: LiveData<Event<Unit>> = _confirmReLoginEvent

    private var _confirmJoinFamilyEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val confirmJoinFamilyEvent: LiveData<Event<Unit>> = _confirmJoinFamilyEvent

    private var _completeJoinFamilyEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val completeJoinFamilyEvent: LiveData<Event<Unit>> = _completeJoinFamilyEvent

    private var _showProgressSpinnerEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showProgressSpinnerEvent: LiveData<Event<Unit>> = _showProgressSpinnerEvent

    private var _hideProgressSpinnerEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val hideProgressSpinnerEvent: LiveData<Event<Unit>> = _hideProgressSpinnerEvent

    private var _showProgressBarEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showProgressBarEvent: LiveData<Event<Unit>> = _showProgressBarEvent

    private var _updateProgressBarEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val updateProgressBarEvent: LiveData<Event<Int>> = _updateProgressBarEvent

    private var _hideProgressBarEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val hideProgressBarEvent: LiveData<Event<Unit>> = _hideProgressBarEvent

    private var _removeCookiesEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val removeCookiesEvent: LiveData<Event<Unit>> = _removeCookiesEvent

    private var _dismissWebViewEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val dismissWebViewEvent: LiveData<Event<Unit>> = _dismissWebViewEvent

    private var _completeDataSyncEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val completeDataSyncEvent: LiveData<Event<Unit>> = _completeDataSyncEvent

    private var _showRestoringMessageEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showRestoringMessageEvent: LiveData<Event<Unit>> = _showRestoringMessageEvent

    private var _hideRestoringMessageEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val hideRestoringMessageEvent: LiveData<Event<Unit>> = _hideRestoringMessageEvent

    private var _loadCustomNamesEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val loadCustomNamesEvent: LiveData<Event<Unit>> = _loadCustomNamesEvent

    private val actionList: MutableList<Action> = ArrayList()
    private val groupList: MutableList<BCPChild> = ArrayList()
    private val groupUserList: MutableList<GroupUser> = ArrayList()
    private val deletedActionTokens = mutableSetOf<String>()
}
