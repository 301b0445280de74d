/*
 * Suspending wrapper over BCPWebinarShortDataSource: fetchWebinarShort calls the source on the
 * injected dispatcher, Dispatchers.IO by default, and returns its Result. A dispatcher passed to
 * the constructor takes the place of IO.
 */
package jp.garrivan.papaikuji.data.source.bcp.webinarshort

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCPウェビナー案内の取得(キャッシュは無し)
 */
class BCPWebinarShortDefaultRepository(
    private val dataSource: BCPWebinarShortDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPWebinarShortRepository {

    override suspend fun fetchWebinarShort(): Result<BCPWebinarShort> = withContext(dispatcher) {
        dataSource.fetchWebinarShort()
    }
}
