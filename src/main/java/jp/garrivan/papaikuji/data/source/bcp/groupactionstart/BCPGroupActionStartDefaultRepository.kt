/*
 * Suspending wrapper over BCPGroupActionStartDataSource: postGroupActionStart runs the source's
 * call on the injected dispatcher, IO by default, and returns its Result<BCPGroupActionStart> as
 * is. If the coroutine is cancelled meanwhile, the result is dropped when withContext returns.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupactionstart

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCPアクション登録の開始(キャッシュは無し)
 */
class BCPGroupActionStartDefaultRepository(
    private val dataSource: BCPGroupActionStartDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupActionStartRepository {

    override suspend fun postGroupActionStart(accessToken: String): Result<BCPGroupActionStart> = withContext(dispatcher) {
        dataSource.postGroupActionStart(accessToken)
    }
}
