/*
 * Suspending contract that posts a GroupAction list for one groupId and reports Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction

/**
 * グループへのアクションログ送信
 */
interface GroupActionRepository {
    suspend fun postGroupAction(groupId: Int, groupActions: List<GroupAction>): Result<Unit>
}
