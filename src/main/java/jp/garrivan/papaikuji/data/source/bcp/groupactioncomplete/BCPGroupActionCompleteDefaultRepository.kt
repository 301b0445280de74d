/*
 * Suspending wrapper over BCPGroupActionCompleteDataSource: postGroupActionComplete moves onto the
 * injected dispatcher, Dispatchers.IO by default, and forwards all four arguments in order, a null
 * actionMaxId staying null. The source's Result comes back unchanged.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCPアクション登録の完了(キャッシュは無し)
 */
class BCPGroupActionCompleteDefaultRepository(
    private val dataSource: BCPGroupActionCompleteDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupActionCompleteRepository {

    override suspend fun postGroupActionComplete(accessToken: String, actionCount: Int, isReadPrimary: Boolean, actionMaxId: Int?): Result<BCPGroupActionComplete> = withContext(dispatcher) {
        dataSource.postGroupActionComplete(accessToken, actionCount, isReadPrimary, actionMaxId)
    }
}
