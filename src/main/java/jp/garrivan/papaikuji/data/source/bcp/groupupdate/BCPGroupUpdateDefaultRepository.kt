/*
 * Suspending wrapper over BCPGroupUpdateDataSource: postGroupUpdate hands the token, Baby and
 * groupId to the source on the injected dispatcher, Dispatchers.IO by default, and returns the
 * source's Result<Unit> unchanged.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupupdate

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCP子供情報の更新(キャッシュは無し)
 */
class BCPGroupUpdateDefaultRepository(
    private val dataSource: BCPGroupUpdateDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupUpdateRepository {

    override suspend fun postGroupUpdate(accessToken: String, baby: Baby, groupId: Int): Result<Unit> = withContext(dispatcher) {
        dataSource.postGroupUpdate(accessToken, baby, groupId)
    }
}
