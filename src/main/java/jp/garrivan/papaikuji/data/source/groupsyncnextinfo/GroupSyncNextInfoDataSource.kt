/*
 * Synchronous storage contract for where receiving a shared group's data should resume, keyed by
 * group user id. A record is added, then advanced with the next partition key, row key and page
 * number, and finally marked complete. Incomplete records can be listed, and everything can be
 * cleared.
 */
package jp.garrivan.papaikuji.data.source.groupsyncnextinfo

import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.Result

/**
 * 共有グループ受信の続きの位置の保存先。
 */
interface GroupSyncNextInfoDataSource {

    fun add(groupUserId: Int): Result<Int>

    fun getIncomplete(): Result<List<GroupSyncNextInfo>>

    fun update(groupUserId: Int, nextPartitionKey: String, nextRowKey: String, nextPageNum: Int): Result<Int>

    fun complete(groupUserId: Int): Result<Int>

    fun clear(): Result<Int>
}
