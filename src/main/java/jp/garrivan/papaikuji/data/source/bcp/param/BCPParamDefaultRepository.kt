/*
 * Forwards each save and load of BCP parameters (access token, login, send-completed and synced
 * flags, family id) to one BCPParamDataSource, switching to the injected dispatcher first. The
 * dispatcher defaults to Dispatchers.IO, and a caller may pass a different one. No state is kept
 * here, so each load returns whatever the data source holds at that moment.
 */
package jp.garrivan.papaikuji.data.source.bcp.param

import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Concrete implementation to load bcp params
 */
class BCPParamDefaultRepository(
    private val bcpParamLocalDataSource: BCPParamDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPParamRepository {

    /**
     * Suspends the caller until the data source's save returns on the dispatcher, so a later load
     * sees the saved token if the data source has stored it by then.
     */
    override suspend fun saveAccessToken(accessToken: String) {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.saveAccessToken(accessToken)
        }
    }

    /**
     * The data source's Result, success or error, is passed back as is, with nothing caught or
     * mapped here.
     */
    override suspend fun loadAccessToken():  Result<String> {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.loadAccessToken()
        }
    }

    override suspend fun saveLoginStatus(loginStatus: Boolean) {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.saveLoginStatus(loginStatus)
        }
    }

    override suspend fun loadLoginStatus():  Result<Boolean> {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.loadLoginStatus()
        }
    }

    override suspend fun saveSendCompletedStatus(sendCompletedStatus: Boolean) {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.saveSendCompletedStatus(sendCompletedStatus)
        }
    }

    override suspend fun loadSendCompletedStatus():  Result<Boolean> {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.loadSendCompletedStatus()
        }
    }

    override suspend fun saveSyncedStatus(syncedStatus: Boolean) {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.saveSyncedStatus(syncedStatus)
        }
    }

    override suspend fun loadSyncedStatus():  Result<Boolean> {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.loadSyncedStatus()
        }
    }

    /**
     * Like the other saves, this waits for the write to finish before resuming.
     */
    override suspend fun saveFamilyId(familyId: Int) {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.saveFamilyId(familyId)
        }
    }

    /**
     * Any missing or failing value is reported only through the data source's Result.
     */
    override suspend fun loadFamilyId():  Result<Int> {
        return withContext(dispatcher) {
            return@withContext bcpParamLocalDataSource.loadFamilyId()
        }
    }
}
