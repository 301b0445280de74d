/*
 * Suspending wrapper over BCPJoinDataSource: joinFamily passes both tokens, in order, to the
 * source on the injected dispatcher, Dispatchers.IO by default, and returns its Result<Unit>
 * unchanged.
 */
package jp.garrivan.papaikuji.data.source.bcp.join

import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCP家族参加(キャッシュは無し)
 */
class BCPJoinDefaultRepository(
    private val dataSource: BCPJoinDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPJoinRepository {

    override suspend fun joinFamily(accessToken: String, familyToken: String): Result<Unit> = withContext(dispatcher) {
        dataSource.joinFamily(accessToken, familyToken)
    }
}
