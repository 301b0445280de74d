/*
 * Contract for sending one group user's action-log sync request, identified by the group user id
 * and auth token, plus paging keys, a page number, flags and client details. It also declares a
 * clear operation that yields an Int count. Both suspend and return their outcome as a Result.
 */
package jp.garrivan.papaikuji.data.source.groupsync

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage

/**
 * グループのアクションログ同期
 */
interface GroupSyncRepository {
    suspend fun postGroupSync(
        groupUserId: Int,
        authToken: String,
        rowKey: String?,
        nextPartitionKey: String?,
        nextRowKey: String?,
        pageNum: Int,
        ignoreLastRowKey: Boolean,
        isSendNextInfo: Boolean,
        isReadPrimary: Boolean,
        os: String,
        appVersion: String
    ): Result<GroupActionSyncMessage>

    suspend fun clear(): Result<Int>
}
