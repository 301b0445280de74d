/*
 * Suspending wrapper over BCPGenerateDataSource: fetchFamilyToken switches to the injected
 * dispatcher, IO unless another is passed, calls the source and hands its Result<String> back
 * unchanged. Cancellation is checked when withContext returns, so the call itself is not
 * interrupted.
 */
package jp.garrivan.papaikuji.data.source.bcp.generate

import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCP家族招待トークンの発行(キャッシュは無し)
 */
class BCPGenerateDefaultRepository(
    private val dataSource: BCPGenerateDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGenerateRepository {

    override suspend fun fetchFamilyToken(accessToken: String): Result<String> = withContext(dispatcher) {
        dataSource.fetchFamilyToken(accessToken)
    }
}
