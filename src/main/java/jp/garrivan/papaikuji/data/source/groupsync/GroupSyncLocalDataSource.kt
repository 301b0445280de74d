/*
 * Device-side GroupSyncDataSource backed by a GroupSyncDao created from the constructor's context.
 * clear returns the DAO's Int wrapped in Result.Success and turns any Exception into Result.Error.
 * GroupSyncDefaultRepository calls only clear on its local source.
 */
package jp.garrivan.papaikuji.data.source.groupsync

import android.content.Context
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.GroupSyncDao
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage

class GroupSyncLocalDataSource(val context: Context) : GroupSyncDataSource {
    /**
     * One DAO for each data source instance.
     */
    private val groupSyncDao = GroupSyncDao(context)

    override fun postGroupSync(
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
    ): Result<GroupActionSyncMessage> {
        throw NotImplementedError()
    }

    override fun clear(): Result<Int> = try {
        Result.Success(groupSyncDao.clear())
    } catch (e: Exception) {
        Result.Error(e)
    }
}
