/*
 * Suspending wrapper over BCPGroupDataSource: fetchGroup passes the access token and phone id
 * through, in that order, on the injected dispatcher, Dispatchers.IO by default. The source's
 * Result<BCPGroup> comes back as is.
 */
package jp.garrivan.papaikuji.data.source.bcp.group

import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCPグループ(家族と子供)の取得(キャッシュは無し)
 */
class BCPGroupDefaultRepository(
    private val dataSource: BCPGroupDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupRepository {

    override suspend fun fetchGroup(accessToken: String, phoneId: String): Result<BCPGroup> = withContext(dispatcher) {
        dataSource.fetchGroup(accessToken, phoneId)
    }
}
