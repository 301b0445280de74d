package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.ClearGroupSyncUseCase
import jp.garrivan.papaikuji.domain.ClearGroupUserUseCase
import jp.garrivan.papaikuji.domain.CountAllActionUseCase
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.CountAllGroupUserUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdAndActionTokenUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdUseCase
import jp.garrivan.papaikuji.domain.GetBabyByIdUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyByGroupIdUseCase

class BCPViewModel(
    application: Application,
    private val clearGroupSyncUseCase: ClearGroupSyncUseCase,
    private val clearGroupUserUseCase: ClearGroupUserUseCase,
    private val countAllActionUseCase: CountAllActionUseCase,
    private val countAllBabyUseCase: CountAllBabyUseCase,
    private val countAllGroupUserUseCase: CountAllGroupUserUseCase,
    private val getActionByBabyIdAndActionTokenUseCase: GetActionByBabyIdAndActionTokenUseCase,
    private val getActionByBabyIdUseCase: GetActionByBabyIdUseCase,
    private val getBabyByGroupIdUseCase: GetBabyByGroupIdUseCase,
    private val getBabyByIdUseCase: GetBabyByIdUseCase) : AndroidViewModel(application) {

    val showAlertMessageEvent: LiveData<Event<Int>> = MutableLiveData<Event<Int>>()
    val confirmSyncRemovalEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val confirmReLoginEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val confirmJoinFamilyEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val completeJoinFamilyEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val showProgressSpinnerEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val hideProgressSpinnerEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val showProgressBarEvent: LiveData<Event<Int>> = MutableLiveData<Event<Int>>()
    val updateProgressBarEvent: LiveData<Event<Int>> = MutableLiveData<Event<Int>>()
    val hideProgressBarEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val removeCookiesEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val dismissWebViewEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val completeDataSyncEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val showRestoringMessageEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val hideRestoringMessageEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val loadCustomNamesEvent: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()

    // region 同期
    private suspend fun clearGroupSync(): Int {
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
        return when (val response = getActionByBabyIdUseCase(babyId, isOrderAsc)) {
            is Result.Success -> response.data
            else -> arrayListOf()
        }
    }

    private suspend fun getActionByBabyIdAndActionToken(
        babyId: Int,
        actionToken: String): Action? {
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
        return when (val result = countAllActionUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }

    private suspend fun countBaby(): Int {
        return when (val result = countAllBabyUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }

    private suspend fun countGroupUser(): Int {
        return when (val result = countAllGroupUserUseCase()) {
            is Result.Success -> result.data
            else -> 0
        }
    }
    // endregion

}
