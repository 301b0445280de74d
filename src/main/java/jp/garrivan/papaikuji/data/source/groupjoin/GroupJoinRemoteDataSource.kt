/*
 * Api-backed GroupJoinDataSource: one APIClient per instance, built from the given context,
 * performs joinGroup, and parseResponse converts the reply into Result<GroupJoinMessage>; any
 * Exception becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.groupjoin

import android.content.Context
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage

class GroupJoinRemoteDataSource(val context: Context) : GroupJoinDataSource {
    private val apiClient = APIClient(context)

    override fun postGroupJoin(phoneId: String, childId: Int, groupToken: String, deviceName: String): Result<GroupJoinMessage> =
        try {
            // The fourth and fifth joinGroup arguments are always null on this path.
            parseResponse(apiClient.joinGroup(phoneId, childId, groupToken, null, null, deviceName))
        } catch (e: Exception) {
            Result.Error(e)
        }
}
