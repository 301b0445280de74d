/*
 * Declares one suspending call that joins a group from a phone id, child id, group token and
 * device name, returning the join message.
 */
package jp.garrivan.papaikuji.data.source.groupjoin

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage

/**
 * グループ参加
 */
interface GroupJoinRepository {
    suspend fun postGroupJoin(phoneId: String, childId: Int, groupToken: String, deviceName: String): Result<GroupJoinMessage>
}
