/*
 * Lists the columns of the table that stores where receiving of shared group data should resume.
 */
package jp.garrivan.papaikuji.data.source.local.db

/**
 * group_sync_next_info テーブル(共有グループ受信の続きの位置)の列。
 */
object GroupSyncNextInfoContract {
    val RETURN_COLUMNS: Array<String> = arrayOf(
        "group_user_id",
        "next_partition_key",
        "next_row_key",
        "next_page_num",
        "is_completed"
    )
}
