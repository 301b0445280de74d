/*
 * Non-suspending postGroupAction: sends a GroupAction list for one groupId under an access token,
 * reporting Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction

interface BCPGroupActionDataSource {
    fun postGroupAction(accessToken: String, groupId: Int, groupActions: List<GroupAction>): Result<Unit>
}
