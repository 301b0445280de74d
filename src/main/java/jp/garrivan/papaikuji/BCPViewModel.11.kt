package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction
import jp.garrivan.papaikuji.domain.AddActionWithoutSyncUseCase
import jp.garrivan.papaikuji.domain.PostGroupSyncWithNextInfoUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveCustomActionSyncUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.CompleteGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.UpdateGroupSyncNextInfoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BCPViewModel(app: Application) : AndroidViewModel(app) {
    private lateinit var postGroupSyncWithNextInfoUseCase: PostGroupSyncWithNextInfoUseCase
    private lateinit var updateGroupSyncNextInfoUseCase: UpdateGroupSyncNextInfoUseCase
    private lateinit var completeGroupSyncNextInfoUseCase: CompleteGroupSyncNextInfoUseCase
    private lateinit var addActionWithoutSyncUseCase: AddActionWithoutSyncUseCase
    private lateinit var saveCustomActionSyncUseCase: SaveCustomActionSyncUseCase

    private var isRetryGroupSync = false
    private var familyToken: String? = null
    private lateinit var deletedActionTokens: MutableSet<String>


    private suspend fun postGroupSyncWithNextInfo(groupSyncNextInfo: GroupSyncNextInfo, isReadPrimary: Boolean) {
        val postGroupSyncNextInfoResult = postGroupSyncWithNextInfoUseCase(groupSyncNextInfo, isReadPrimary)
        if (postGroupSyncNextInfoResult is Result.Success) {
            val groupUserId = groupSyncNextInfo.groupUserId
            getGroupUserByGroupUserId(groupUserId)?.also { groupUser ->
                val groupActions = postGroupSyncNextInfoResult.data.groupActions
                val actions = toActions(groupActions, groupUser.childId!!)
                actions.forEach { action ->
                    addActionWithoutSyncUseCase(action)
                    saveCustomActionSyncUseCase(action.actionType, true)
                }
            }
            postGroupSyncNextInfoResult.data.nextInfo?.let { nextInfo ->
                val partitionKey = nextInfo.nextPartitionKey
                val rowKey = nextInfo.nextRowKey
                if (partitionKey.isNullOrEmpty() || rowKey.isNullOrEmpty()) {
                    completeGroupSyncNextInfoUseCase(groupUserId)
                    deletedActionTokens.clear()
                } else {
                    updateGroupSyncNextInfoUseCase(groupUserId, partitionKey, rowKey, nextInfo.nextPageNum!!)
                }
            }
            groupSyncRequestWithReadPrimary(false)
        } else {
            when ((postGroupSyncNextInfoResult as Result.Error).exception?.message) {
                "API group not sync" -> {
                    if (isRetryGroupSync) {
                        isRetryGroupSync = false
                        groupSyncRequestWithReadPrimary(true)
                    } else {
                        hideRestoringMessage()
                    }
                }
                "API authentication error" -> {
                    isRetryGroupSync = false
                    hideRestoringMessage()
                }
                else -> {
                    hideRestoringMessage()
                    failureNetwork()
                }
            }
        }
    }

    private suspend fun toActions(groupActions: List<GroupAction>, babyId: Int): List<Action> {
        val actions = arrayListOf<Action>()
        groupActions.forEach { groupAction ->
            val actionToken = groupAction.actionToken!!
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
        if (!isLogin()) {
            _showAlertMessageEvent.value = Event(R.string.bcp_message_not_login)
            return@launch
        }
        familyToken = token
        _confirmJoinFamilyEvent.value = Event(Unit)
    }

    private lateinit var _showAlertMessageEvent: MutableLiveData<Event<Int>>

    private lateinit var _confirmJoinFamilyEvent: MutableLiveData<Event<Unit>>
}
