package jp.garrivan.papaikuji.data.model

/**
 * 次回同期開始位置
 */
data class GroupSyncNextInfo(
    val groupUserId: Int,
    val nextPartitionKey: String? = null,
    val nextRowKey: String? = null,
    val nextPageNum: Int,
    val isCompleted: Boolean
)
