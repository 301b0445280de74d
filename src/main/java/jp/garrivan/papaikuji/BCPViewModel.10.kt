package jp.garrivan.papaikuji

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.bcp.BCPChild
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage
import jp.garrivan.papaikuji.domain.AddBabyUseCase
import jp.garrivan.papaikuji.domain.AddGroupUserUseCase
import jp.garrivan.papaikuji.domain.PostGroupJoinUseCase
import jp.garrivan.papaikuji.domain.UpdateBabyUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.AddGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.LockUtil

class BCPViewModel(
    application: Application,
    private val updateBabyUseCase: UpdateBabyUseCase,
    private val addBabyUseCase: AddBabyUseCase,
    private val addGroupUserUseCase: AddGroupUserUseCase,
    private val addGroupSyncNextInfoUseCase: AddGroupSyncNextInfoUseCase,
    private val postGroupJoinUseCase: PostGroupJoinUseCase
) : AndroidViewModel(application) {

    private suspend fun updateBabyById(id: Int, group: BCPChild) {
        val baby = getBabyById(id)
        baby?.run {
            name = group.name
            gender = group.gender
            birthday = DateUtil.fromDateStoreFormat(group.birthday)
            expectedDeliveryDate = DateUtil.fromDateStoreFormat(group.expectedDeliveryDate)
            updateBabyUseCase(this, sync = true)
        }
    }

    private suspend fun addBaby(group: BCPChild): Baby? {
        val baby = Baby().apply {
            name = group.name
            gender = group.gender
            birthday = DateUtil.fromDateStoreFormat(group.birthday)
            expectedDeliveryDate = DateUtil.fromDateStoreFormat(group.expectedDeliveryDate)
            this.groupId = group.groupId
        }
        return when (val result = addBabyUseCase(baby, sync = false)) {
            is Result.Success -> result.data
            else -> null
        }
    }

    private suspend fun postGroupJoin(childId: Int, groupToken: String) {
        when (val result = postGroupJoinUseCase(childId, groupToken)) {
            is Result.Success -> {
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
            this.status = if (groupJoinMessage.status) 1 else 0
            this.relationship = 0
        }
        addGroupUserUseCase(groupUser)
    }


    // Syncs the first pending entry; when none is left, hides the message and releases the sync lock.
    private suspend fun groupSyncRequestWithReadPrimary(isReadPrimary: Boolean) {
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
}
