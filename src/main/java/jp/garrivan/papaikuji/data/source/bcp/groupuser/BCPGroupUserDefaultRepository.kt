/*
 * Suspending wrapper over BCPGroupUserDataSource: postGroupUser forwards the access token, phone
 * id, Baby and device name, in order, on the injected dispatcher, IO by default. The source's
 * Result<BCPGroupUser> is returned as is, so repeat calls post again.
 */
package jp.garrivan.papaikuji.data.source.bcp.groupuser

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BCP子供(グループユーザー)の登録(キャッシュは無し)
 */
class BCPGroupUserDefaultRepository(
    private val dataSource: BCPGroupUserDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPGroupUserRepository {

    override suspend fun postGroupUser(accessToken: String, phoneId: String, baby: Baby, deviceName: String): Result<BCPGroupUser> = withContext(dispatcher) {
        dataSource.postGroupUser(accessToken, phoneId, baby, deviceName)
    }
}
