/*
 * Non-suspending postGroupJoin: a phone id, child id, group token and device name in,
 * Result<GroupJoinMessage> out.
 */
package jp.garrivan.papaikuji.data.source.groupjoin

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage

interface GroupJoinDataSource {
    fun postGroupJoin(phoneId: String, childId: Int, groupToken: String, deviceName: String): Result<GroupJoinMessage>
}
