package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetAllBabiesUseCase
import jp.garrivan.papaikuji.domain.SyncCustomActionNameUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPClearLocalUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPJoinFamilyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPRemoveFamilyUseCase
import jp.garrivan.papaikuji.domain.widget.RemoveWidgetBabyUseCase
import kotlinx.coroutines.launch

class BCPViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var getAllBabiesUseCase: GetAllBabiesUseCase
    private lateinit var removeWidgetBabyUseCase: RemoveWidgetBabyUseCase
    private lateinit var bcpJoinFamilyUseCase: BCPJoinFamilyUseCase
    private lateinit var bcpClearLocalUseCase: BCPClearLocalUseCase
    private lateinit var bcpRemoveFamilyUseCase: BCPRemoveFamilyUseCase
    private lateinit var syncCustomActionNameUseCase: SyncCustomActionNameUseCase

    private var isDataSync: Boolean = false
    private var familyToken: String? = null
    private lateinit var deletedActionTokens: MutableSet<String>

    private lateinit var _showAlertMessageEvent: MutableLiveData<Event<Int>>
    private lateinit var _completeJoinFamilyEvent: MutableLiveData<Event<Unit>>
    private lateinit var _showRestoringMessageEvent: MutableLiveData<Event<Unit>>
    private lateinit var _hideRestoringMessageEvent: MutableLiveData<Event<Unit>>
    private lateinit var _loadCustomNamesEvent: MutableLiveData<Event<Unit>>

    // 参加ボタン
    fun positiveJoinFamily() = viewModelScope.launch {
        // FBC 参加処理
        joinFamily()
    }

    // FBC 参加処理を行います。
    private suspend fun joinFamily() {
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
        _showRestoringMessageEvent.postValue(Event(Unit))
    }

    // 復元中メッセージを非表示にします。
    private suspend fun hideRestoringMessage() {
        // カスタムアクション名が更新された場合は再読み込みする
        if(syncCustomActionName()) {
            _loadCustomNamesEvent.postValue(Event(Unit))
        }
        _hideRestoringMessageEvent.postValue(Event(Unit))
    }

    // 共有するアクション名のカスタム名を更新します。
    private suspend fun syncCustomActionName(): Boolean {
        return when (val syncResult = syncCustomActionNameUseCase()) {
            is Result.Success -> syncResult.data
            else -> false
        }
    }

    // ローカルストレージをクリア処理します。
    private suspend fun clearLocalStorage() {
        // 全子供のウィジェットを削除
        getAllBabies().forEach {
            removeWidgetBabyUseCase(it)
        }
        // 既存のデータベースをクリア
        bcpClearLocalUseCase()
    }

    private suspend fun getAllBabies(): List<Baby> {
        return when(val result = getAllBabiesUseCase()) {
            is Result.Success -> { result.data }
            else -> emptyList()
        }
    }
}
