/*
 * Tracks, per group user, how far a paged sync has got, in the group_sync_next_info table, using
 * the inherited insert, query, update and delete calls. insert starts a row at page 0 and not
 * completed, update records the next partition key, row key and page, and complete marks the row
 * done. findIncomplete lists the pending rows, and clear removes every row. parse turns each
 * cursor row into a GroupSyncNextInfo.
 */
package jp.garrivan.papaikuji.data.source.local.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import jp.garrivan.papaikuji.data.model.GroupSyncNextInfo
import jp.garrivan.papaikuji.data.source.local.db.GroupSyncNextInfoContract

class GroupSyncNextInfoDao(context: Context) : BaseDao<GroupSyncNextInfo>(context) {

    fun insert(groupUserId: Int): Int {
        val values = ContentValues().apply {
            put("group_user_id", groupUserId)
            put("next_page_num", 0)
            put("is_completed", 0)
        }
        // The result is narrowed with toInt(). Both keys are left unset until update writes them.
        return insert("group_sync_next_info", null, values).toInt()
    }

    fun findIncomplete(): List<GroupSyncNextInfo> {
        // Lower pages come first, with ties ordered by user. For example, (page 2, user 5) and
        // (page 0, user 9) give user 9 first.
        return query(
            "group_sync_next_info",
            GroupSyncNextInfoContract.RETURN_COLUMNS,
            "is_completed = 0",
            null,
            null,
            null,
            "next_page_num ASC, group_user_id ASC"
        )
    }

    fun findByGroupUserId(groupUserId: Int): GroupSyncNextInfo? {
        return query(
            "group_sync_next_info",
            GroupSyncNextInfoContract.RETURN_COLUMNS,
            "group_user_id = ?",
            arrayOf(groupUserId.toString()),
            null,
            null,
            null
        ).firstOrNull()
    }

    fun update(
        groupUserId: Int,
        nextPartitionKey: String,
        nextRowKey: String,
        nextPageNum: Int
    ): Int {
        val values = ContentValues().apply {
            put("group_user_id", groupUserId)
            put("next_partition_key", nextPartitionKey)
            put("next_row_key", nextRowKey)
            put("next_page_num", nextPageNum)
        }
        // This changes an existing row only and never creates one, so a user who was never
        // inserted is not matched.
        return update(
            "group_sync_next_info",
            values,
            "group_user_id = ?",
            arrayOf(groupUserId.toString())
        )
    }

    fun complete(groupUserId: Int): Int {
        val values = ContentValues().apply {
            put("group_user_id", groupUserId)
            put("is_completed", 1)
        }
        return update(
            "group_sync_next_info",
            values,
            "group_user_id=?",
            arrayOf(groupUserId.toString())
        )
    }

    fun clear(): Int {
        return delete(
            "group_sync_next_info",
            "1",
            null
        )
    }

    override fun parse(cursor: Cursor): GroupSyncNextInfo {
        return cursor.toGroupSyncNextInfo()
    }

    private fun Cursor.toGroupSyncNextInfo(): GroupSyncNextInfo {
        return GroupSyncNextInfo(
            getInt(getColumnIndex("group_user_id")),
            getString(getColumnIndex("next_partition_key")),
            getString(getColumnIndex("next_row_key")),
            getInt(getColumnIndex("next_page_num")),
            getInt(getColumnIndex("is_completed")) != 0
        )
    }
}
