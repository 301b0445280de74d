/*
 * Api-backed GroupActionDataSource using an APIClient built once from the constructor's context;
 * postGroupAction sends the list with sendActionsToGroup and turns the outcome into Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source.groupaction

import android.content.Context
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction

class GroupActionRemoteDataSource(val context: Context) : GroupActionDataSource {
    private val apiClient = APIClient(context)

    override fun postGroupAction(groupId: Int, groupActions: List<GroupAction>): Result<Unit> = try {
        // A true reply becomes Success(Unit) and false an Error with MESSAGE_API_RESPONSE_ERROR; a
        // thrown Exception becomes an Error carrying it.
        if (apiClient.sendActionsToGroup(groupId, groupActions)) {
            Result.Success(Unit)
        } else {
            Result.Error(Exception(Result.Error.MESSAGE_API_RESPONSE_ERROR))
        }
    } catch (e: Exception) {
        Result.Error(e)
    }
}
