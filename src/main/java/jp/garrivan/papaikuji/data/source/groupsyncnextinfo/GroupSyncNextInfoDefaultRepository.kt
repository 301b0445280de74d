/*
 * Coroutine-facing repository that forwards each call, with its arguments unchanged, to a
 * GroupSyncNextInfoDataSource. Each call runs inside withContext on the injected dispatcher, so
 * the data source's blocking work does not run on the caller's thread. Whatever Result the data
 * source produces, including Result.Error, is returned as is.
 */
package jp.garrivan.papaikuji.data.source.groupsyncnextinfo

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class GroupSyncNextInfoDefaultRepository(
    private val groupSyncNextInfoDataSource: GroupSyncNextInfoDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupSyncNextInfoRepository {

    /**
     * Every method has this shape: suspend the caller, run the one data source call on dispatcher,
     * then resume with its Result. Dispatchers.IO is used unless another dispatcher is passed to
     * the constructor.
     */
    override suspend fun add(groupUserId: Int): Result<Int> = withContext(dispatcher) {
        groupSyncNextInfoDataSource.add(groupUserId)
    }

    override suspend fun getIncomplete(): Result<List<GroupSyncNextInfo>> = withContext(dispatcher) {
        groupSyncNextInfoDataSource.getIncomplete()
    }

    /**
     * The next position is handed over as a whole; no part of it is checked or changed here.
     */
    override suspend fun update(groupUserId: Int, nextPartitionKey: String, nextRowKey: String, nextPageNum: Int): Result<Int> = withContext(dispatcher) {
        groupSyncNextInfoDataSource.update(groupUserId, nextPartitionKey, nextRowKey, nextPageNum)
    }

    /**
     * Nothing links complete to update here, so the order in which they are called is entirely up
     * to the caller.
     */
    override suspend fun complete(groupUserId: Int): Result<Int> = withContext(dispatcher) {
        groupSyncNextInfoDataSource.complete(groupUserId)
    }

    override suspend fun clear(): Result<Int> = withContext(dispatcher) {
        groupSyncNextInfoDataSource.clear()
    }
}
