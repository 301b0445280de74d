/*
 * Suspending wrapper over BCPGroupActionDataSource: postGroupAction runs on the injected
 * dispatcher, IO by default, passing the token, groupId and list on untouched. The list is not
 * split or filtered here, so an empty list reaches the source as is.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCPアクションの登録(キャッシュは無し)
 */
class BCPGroupActionDefaultRepository(
    private val dataSource: BCPGroupActionDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupActionRepository {

    override suspend fun postGroupAction(accessToken: String, groupId: Int, groupActions: List<GroupAction>): Result<Unit> = withContext(dispatcher) {
        dataSource.postGroupAction(accessToken, groupId, groupActions)
    }
}
