package jp.garrivan.papaikuji

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.GetAllGroupUsersUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupIdUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupUserIdUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyNotUploadedUseCase
import jp.garrivan.papaikuji.domain.baby.ResetBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.GetGroupSyncNextInfoIncompleteUseCase
import jp.garrivan.papaikuji.domain.photo.GetNotUploadedPhotoUseCase

class BCPViewModel(application: Application) : AndroidViewModel(application) {
    // UseCase群
    private val bcpLoadLoginStatusUseCase: BCPLoadLoginStatusUseCase
    private val bcpLoadSendCompletedStatusUseCase: BCPLoadSendCompletedStatusUseCase
    private val bcpLoadSyncedStatusUseCase: BCPLoadSyncedStatusUseCase
    private val getAllGroupUsersUseCase: GetAllGroupUsersUseCase
    private val getBabyNotUploadedUseCase: GetBabyNotUploadedUseCase
    private val getGroupSyncNextInfoIncompleteUseCase: GetGroupSyncNextInfoIncompleteUseCase
    private val getGroupUserByGroupIdUseCase: GetGroupUserByGroupIdUseCase
    private val getGroupUserByGroupUserIdUseCase: GetGroupUserByGroupUserIdUseCase
    private val getNotUploadedPhotoUseCase: GetNotUploadedPhotoUseCase
    private val resetBabyGroupIdUseCase: ResetBabyGroupIdUseCase

    private suspend fun getBabyNotUploaded(): List<Baby> {
        // 未送信の赤ちゃんレコードを取得
        return when (val result = getBabyNotUploadedUseCase()) {
            is Result.Success -> { result.data }
            else -> {ArrayList()}
        }
    }
    private suspend fun resetBabyGroupId(): Int {
        return when (val result = resetBabyGroupIdUseCase()) {
            is Result.Success -> { result.data }
            else -> { 0 }
        }
    }
    private suspend fun getGroupSyncNextInfoIncomplete(): List<GroupSyncNextInfo> {
        return when (val result = getGroupSyncNextInfoIncompleteUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    private suspend fun getGroupUsers(): List<GroupUser> {
        return when (val result = getAllGroupUsersUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    private suspend fun getGroupUserByGroupId(groupId: Int): GroupUser? {
        return when (val result = getGroupUserByGroupIdUseCase(groupId)) {
            is Result.Success -> { result.data }
            else -> { null }
        }
    }
    private suspend fun getGroupUserByGroupUserId(groupUserId: Int): GroupUser? {
        return when (val result = getGroupUserByGroupUserIdUseCase(groupUserId)) {
            is Result.Success -> { result.data }
            else -> { null }
        }
    }
    private suspend fun getNotUploadedPhoto(): List<Photo> {
        return when (val result = getNotUploadedPhotoUseCase()) {
            is Result.Success -> { result.data }
            else -> { ArrayList() }
        }
    }
    private suspend fun isLogin(): Boolean {
        return when (val result = bcpLoadLoginStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }
    private suspend fun isSendCompleted(): Boolean {
        return when (val result = bcpLoadSendCompletedStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }
    private suspend fun isSynced(): Boolean {
        return when (val result = bcpLoadSyncedStatusUseCase()) {
            is Result.Success -> { result.data }
            else -> { false }
        }
    }
}
