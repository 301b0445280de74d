/*
 * Suspending wrapper over GroupJoinDataSource: postGroupJoin forwards its four arguments in order
 * on the injected dispatcher, Dispatchers.IO by default, and returns the source's
 * Result<GroupJoinMessage> unchanged, keeping nothing between calls.
 */
package jp.garrivan.papaikuji.data.source.groupjoin

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupJoinDefaultRepository(
    private val dataSource: GroupJoinDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupJoinRepository {

    override suspend fun postGroupJoin(phoneId: String, childId: Int, groupToken: String, deviceName: String): Result<GroupJoinMessage> =
        withContext(dispatcher) {
            dataSource.postGroupJoin(phoneId, childId, groupToken, deviceName)
        }
}
