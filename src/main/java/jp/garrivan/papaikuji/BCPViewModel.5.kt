package jp.garrivan.papaikuji

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveAccessTokenUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BCPViewModel @ViewModelInject constructor(
    getActionByBabyIdUseCase: GetActionByBabyIdUseCase,
    private val countGroupUserUseCase: CountGroupUserUseCase,
    private val bcpLoadFamilyIdUseCase: BCPLoadFamilyIdUseCase,
    private val bcpSaveAccessTokenUseCase: BCPSaveAccessTokenUseCase,
    private val bcpLoadAccessTokenUseCase: BCPLoadAccessTokenUseCase,
    private val isLoginUseCase: IsLoginUseCase,
    private val clearGroupSyncUseCase: ClearGroupSyncUseCase,
    private val resetBabyGroupIdUseCase: ResetBabyGroupIdUseCase,
    private val clearGroupUserUseCase: ClearGroupUserUseCase,
    private val isSyncedUseCase: IsSyncedUseCase,
    @Assisted private val stateHandle: SavedStateHandle,
    application: Application
) : AndroidViewModel(application) {

    private var isDataSync = false
    private var isSetGroupUser = false

    private var actionCount = 0
    private var currentActionCount = 0

    private var maxActionSize: Int = 0

    private val actionList: MutableList<Action> = mutableListOf()
    private val groupUserList: MutableList<GroupUser> = mutableListOf()

    private var _confirmSyncRemovalEvent = MutableLiveData<Event<Unit>>()
    val confirmSyncRemovalEvent: LiveData<Event<Unit>> = _confirmSyncRemovalEvent
    private var _showProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    val showProgressSpinnerEvent: LiveData<Event<Unit>> = _showProgressSpinnerEvent
    private var _dismissWebViewEvent = MutableLiveData<Event<Unit>>()
    val dismissWebViewEvent: LiveData<Event<Unit>> = _dismissWebViewEvent

    private suspend fun getAccessToken(): String = when (val result = bcpLoadAccessTokenUseCase.invoke()) {
        is Result.Success -> result.data
        else -> ""
    }

    private suspend fun getFamilyId(): Int = when (val result = bcpLoadFamilyIdUseCase.invoke()) {
        is Result.Success -> result.data
        else -> 0
    }

    private suspend fun loadActionsByBabyId(babyId: Int, isOrderAsc: Boolean) {
        actionList.clear()
        actionList.addAll(getActionByBabyId(babyId, isOrderAsc))
    }

    /**
     * 初期化
     */
    fun start(): Job = viewModelScope.launch {
        if (isLogin()) {
            startDataSync()
        }
    }

    /**
     * アクセストークンのセット
     */
    fun loginWithAccessToken(accessToken: String): Job = viewModelScope.launch {
        _dismissWebViewEvent.value = Event(Unit)
        bcpSaveAccessTokenUseCase.invoke(accessToken)
        startDataSync()
    }

    /**
     * データ同期
     */
    fun startDataSync(): Job = viewModelScope.launch {
        if (getAccessToken().isEmpty() || isDataSync) return@launch

        isDataSync = true

        // 初期化
        actionList.clear()

        isSetGroupUser = false
        groupUserList.clear()

        actionCount = 0
        currentActionCount = 0
        maxActionSize = 0

        // すでに他の親とも同期済みかの確認
        if (!isSynced()) {
            if (0 < countGroupUser()) {
                _confirmSyncRemovalEvent.value = Event(Unit)

                isDataSync = false
                return@launch
            }

            _showProgressSpinnerEvent.value = Event(Unit)
        }

        fetchGroup()
    }

    /**
     * 既存データの削除後データ同期
     */
    fun positiveSyncRemoval(): Job = viewModelScope.launch {
        resetBabyGroupId()
        clearGroupSync()
        clearGroupUser()

        startDataSync()
    }
}
