package jp.garrivan.papaikuji

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.AndroidViewModel
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.RegisterGroupActionsUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionCompleteUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSyncedStatusUseCase

class BCPViewModel @ViewModelInject constructor(
    application: Application,
    private val bcpPostBabyActionCompleteUseCase: BCPPostBabyActionCompleteUseCase,
    private val bcpSaveFamilyIdUseCase: BCPSaveFamilyIdUseCase,
    private val bcpSaveLoginStatusUseCase: BCPSaveLoginStatusUseCase,
    private val bcpSaveSyncedStatusUseCase: BCPSaveSyncedStatusUseCase,
    private val registerGroupActionsUseCase: RegisterGroupActionsUseCase
) : AndroidViewModel(application) {

    private val groupUserList: MutableList<GroupUser> = mutableListOf()
    private var isSetGroupUser = false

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
                val actionList = getActionByBabyId(groupUser.childId, true)
                when {
                    actionList.isNotEmpty() ->
                        registerGroupActionsByGroupId(groupUser.groupId, actionList)
                    else -> registerGroupActions()
                }
            }
        }
    }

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
            currentFamilyId == 0 -> bcpSaveFamilyIdUseCase(familyId)
            // A synced device that now belongs to another family drops its local data
            isSynced() ->
                if (currentFamilyId != familyId) {
                    clearLocalStorage()
                    bcpSaveLoginStatusUseCase(true)
                    bcpSaveFamilyIdUseCase(familyId)
                }
        }
    }
}
