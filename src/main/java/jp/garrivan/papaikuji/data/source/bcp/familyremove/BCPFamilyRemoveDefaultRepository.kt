/*
 * Suspending wrapper over BCPFamilyRemoveDataSource: removeFamily runs the source's call on the
 * injected dispatcher, Dispatchers.IO by default, and returns its Result unchanged. A dispatcher
 * passed to the constructor replaces IO.
 */
package jp.garrivan.papaikuji.data.source.bcp.familyremove

import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCP家族からの脱退(キャッシュは無し)
 */
class BCPFamilyRemoveDefaultRepository(
    private val dataSource: BCPFamilyRemoveDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPFamilyRemoveRepository {

    override suspend fun removeFamily(accessToken: String): Result<Unit> = withContext(dispatcher) {
        dataSource.removeFamily(accessToken)
    }
}
