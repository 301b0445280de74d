/*
 * Suspend-based contract over the resume-position store, with the same five operations and
 * parameters as GroupSyncNextInfoDataSource. Each operation returns a Result, so callers invoke
 * them from coroutines and check for Result.Error.
 */
package jp.garrivan.papaikuji.data.source.groupsyncnextinfo

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result

/**
 * 共有グループ受信の続きの位置。
 */
interface GroupSyncNextInfoRepository {

    suspend fun add(groupUserId: Int): Result<Int>

    suspend fun getIncomplete(): Result<List<GroupSyncNextInfo>>

    /**
     * Takes non-null keys, so a caller must have both the next partition key and the next row key
     * before recording progress.
     */
    suspend fun update(groupUserId: Int, nextPartitionKey: String, nextRowKey: String, nextPageNum: Int): Result<Int>

    suspend fun complete(groupUserId: Int): Result<Int>

    suspend fun clear(): Result<Int>
}
