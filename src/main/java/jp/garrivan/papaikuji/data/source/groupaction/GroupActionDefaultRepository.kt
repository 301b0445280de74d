/*
 * Suspending wrapper over GroupActionDataSource: postGroupAction sends the groupId and GroupAction
 * list to the source on the injected dispatcher, IO by default, and returns its Result<Unit>
 * unchanged. Nothing is stored between calls.
 */
package jp.garrivan.papaikuji.data.source.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupActionDefaultRepository(
    private val dataSource: GroupActionDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupActionRepository {

    override suspend fun postGroupAction(groupId: Int, groupActions: List<GroupAction>): Result<Unit> =
        withContext(dispatcher) {
            dataSource.postGroupAction(groupId, groupActions)
        }
}
