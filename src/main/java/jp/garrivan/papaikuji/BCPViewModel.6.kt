package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPChild
import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.SendAppsFlyerEventUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchGroupUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.photo.UploadPhotoUseCase

class BCPViewModel(
    application: Application,
    private val bcpLogoutUseCase: BCPLogoutUseCase,
    private val bcpSaveLoginStatusUseCase: BCPSaveLoginStatusUseCase,
    private val bcpFetchGroupUseCase: BCPFetchGroupUseCase,
    private val bcpSaveSendCompletedStatusUseCase: BCPSaveSendCompletedStatusUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val sendAppsFlyerEventUseCase: SendAppsFlyerEventUseCase,
) : AndroidViewModel(application) {

    private val _showAlertMessageEvent = MutableLiveData<Event<Int>>()
    private val _hideProgressSpinnerEvent = MutableLiveData<Event<Unit>>()
    private val _showProgressBarEvent = MutableLiveData<Event<Int>>()
    private val _hideProgressBarEvent = MutableLiveData<Event<Unit>>()

    private var isDataSync = false
    private var maxActionSize = 0
    private var actionCount = 0

    private val groupList = mutableListOf<BCPChild>()

    private suspend fun fetchGroup() {
        when (val result = bcpFetchGroupUseCase()) {
            is Result.Success -> {
                // 請求、ログイン中
                // APPsFlyerにイベント送信
                result.data.run {
                    sendAppsFlyerEventUseCase(faUserId, isCharged)
                }
                bcpSaveLoginStatusUseCase(true)
                // 状態に応じた処理を実行
                when (result.data.actionImportStatus) {
                    BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_NOT_SENT.value -> {
                        // 初回同期、まだ未送信
                        maxActionSize = result.data.maxActionSize
                        if (getNotUploadedPhoto().isEmpty()) {
                            syncBabyList()
                        } else {
                            uploadPhotos()
                        }
                    }
                    BCPGroup.ActionImportStatus.ACTION_IMPORT_STATUS_SEND_COMPLETED.value -> {
                        // もう送信済み
                        finishDataSync()
                        if (!isSendCompleted()) {
                            bcpSaveSendCompletedStatusUseCase(true)
                            _showAlertMessageEvent.value =
                                Event(R.string.bcp_message_send_completed)
                        }
                    }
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
                if (exception?.message == "API authentication error") {
                    finishDataSync()

                    // ログアウトする
                    if (isLogin()) {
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

    private fun finishDataSync() {
        isDataSync = false
        _hideProgressSpinnerEvent.value = Event(Unit)
        _hideProgressBarEvent.value = Event(Unit)
    }

    private suspend fun syncBabyList() {
        getBabyNotUploaded().run {
            if (isNotEmpty()) {
                first().let {
                    postBaby(it)
                }
                return
            }
        }
        if (!isSynced()) {
            // 未同期、Action数を数える
            actionCount = countAction()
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
}
