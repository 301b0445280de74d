/*
 * Routes group sync to two GroupSyncDataSource instances: postGroupSync goes only to the remote
 * one and clear only to the local one, both on the injected dispatcher, Dispatchers.IO by default.
 * The two share a type, so swapping them in the constructor still compiles but sends each call to
 * the other source.
 */
package jp.garrivan.papaikuji.data.source.groupsync

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同期はサーバー、同期記録の消去は端末
 */
class GroupSyncDefaultRepository(
    private val groupSyncLocalDataSource: GroupSyncDataSource,
    private val groupSyncRemoteDataSource: GroupSyncDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupSyncRepository {

    override suspend fun postGroupSync(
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
    ): Result<GroupActionSyncMessage> = withContext(dispatcher) {
        // All eleven arguments pass through in order, and no state is kept between calls, so the
        // caller supplies every value each time.
        groupSyncRemoteDataSource.postGroupSync(
            groupUserId, authToken, rowKey, nextPartitionKey, nextRowKey, pageNum,
            ignoreLastRowKey, isSendNextInfo, isReadPrimary, os, appVersion
        )
    }

    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        groupSyncLocalDataSource.clear()
    }
}
