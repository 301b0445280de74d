/*
 * Api-backed BCPGroupActionDataSource: a new BCPGroupActionApi per call posts the token, groupId
 * and GroupAction list; an Exception from building or posting becomes Result.Error.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.bcp.groupaction.BCPGroupActionApi
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction

class BCPGroupActionRemoteDataSource : BCPGroupActionDataSource {

    override fun postGroupAction(accessToken: String, groupId: Int, groupActions: List<GroupAction>): Result<Unit> = try {
        BCPGroupActionApi().post(accessToken, groupId, groupActions)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
