package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.AddGroupUserUseCase
import jp.garrivan.papaikuji.domain.baby.UpdateBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionStartUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyUseCase

class BCPViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var updateBabyGroupIdUseCase: UpdateBabyGroupIdUseCase
    private lateinit var addGroupUserUseCase: AddGroupUserUseCase
    private lateinit var bcpPostBabyActionUseCase: BCPPostBabyActionUseCase
    private lateinit var bcpPostBabyUseCase: BCPPostBabyUseCase
    private lateinit var bcpPostBabyActionStartUseCase: BCPPostBabyActionStartUseCase

    private var isSetGroupUser: Boolean = false
    private lateinit var actionList: MutableList<Action>
    private var currentActionCount = 0
    private lateinit var groupUserList: MutableList<GroupUser>

    private lateinit var _showAlertMessageEvent: MutableLiveData<Event<Int>>
    private lateinit var _updateProgressBarEvent: MutableLiveData<Event<Int>>

    private suspend fun postBaby(baby: Baby) {
        val response = bcpPostBabyUseCase(baby)
        if (response is Result.Success) {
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
            groupUser.relationship = 0
            addGroupUserUseCase(groupUser)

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

    private suspend fun failureNetwork() {
        finishDataSync()
        if (!isLogin()) {
            _showAlertMessageEvent.value = Event(R.string.bcp_message_failure_network)
        }
    }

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

    private suspend fun registerActionByGroupUser() {
        if (!isSetGroupUser) {
            isSetGroupUser = true
            groupUserList.addAll(getGroupUsers())
        }

        if (groupUserList.isEmpty()) {
            finishActionRegistration(false)
            return
        }

        val groupUser = groupUserList.first()
        groupUserList.remove(groupUser)

        loadActionsByBabyId(groupUser.childId, false)
        registerActionByGroupId(groupUser.groupId)
    }

    private suspend fun registerActionByGroupId(groupId: Int) {
        // extract maximum 1000 actions
        val subActionList: MutableList<Action> = mutableListOf()
        when {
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
            currentActionCount += subActionList.size
            _updateProgressBarEvent.value = Event(currentActionCount)
            // continue
            registerActionByGroupId(groupId)
        } else {
            // error
            failureNetwork()
        }
    }
}
