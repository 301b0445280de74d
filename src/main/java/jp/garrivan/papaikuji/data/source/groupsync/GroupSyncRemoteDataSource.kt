/*
 * Server-side GroupSyncDataSource: postGroupSync hands its eleven arguments, in the same order, to
 * APIClient.receiveActionsFromGroup and converts the reply with parseResponse into
 * Result<GroupActionSyncMessage>. The APIClient is created once per instance from the
 * constructor's context. GroupSyncDefaultRepository calls only postGroupSync on its remote source.
 */
package jp.garrivan.papaikuji.data.source.groupsync

import android.content.Context
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage

class GroupSyncRemoteDataSource(val context: Context) : GroupSyncDataSource {
    private val apiClient = APIClient(context)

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
    ): Result<GroupActionSyncMessage> = try {
        // An Exception thrown by the request or by parseResponse is returned as Result.Error.
        parseResponse(
            apiClient.receiveActionsFromGroup(
                groupUserId, authToken, rowKey, nextPartitionKey, nextRowKey, pageNum,
                ignoreLastRowKey, isSendNextInfo, isReadPrimary, os, appVersion
            )
        )
    } catch (e: Exception) {
        Result.Error(e)
    }

    override fun clear(): Result<Int> {
        throw NotImplementedError()
    }
}
