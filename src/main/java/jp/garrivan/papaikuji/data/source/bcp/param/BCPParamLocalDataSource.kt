/*
 * Stores and reads back BCP parameters (access token, login, send-completed and synced flags,
 * family id) through one preference wrapper. Every call runs inside withContext on the injected
 * dispatcher. Save methods return whatever the matching put call returns. Load methods wrap the
 * stored value in Result.Success.
 */
package jp.garrivan.papaikuji.data.source.bcp.param

import android.content.Context
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.preference.BCPParamPreference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any dispatcher can be supplied. Dispatchers.IO is the default, so preference access stays off
 * the caller's thread.
 */
class BCPParamLocalDataSource(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BCPParamDataSource {

    /**
     * Built once from the context and shared by every save and load method of this instance.
     */
    private val bcpParamPreference = BCPParamPreference(context)

    /**
     * Expression body, so the return type is inferred from putAccessToken.
     */
    override suspend fun saveAccessToken(accessToken: String) =
        withContext(dispatcher) {
            bcpParamPreference.putAccessToken(accessToken)
        }

    override suspend fun loadAccessToken(): Result<String> =
        withContext(dispatcher) {
            // Always Success. If the getter throws, the exception propagates out of withContext
            // rather than becoming a Result.
            return@withContext Result.Success(bcpParamPreference.getAccessToken())
        }

    override suspend fun saveLoginStatus(loginStatus: Boolean) =
        withContext(dispatcher) {
            bcpParamPreference.putLoginStatus(loginStatus)
        }

    override suspend fun loadLoginStatus(): Result<Boolean> =
        withContext(dispatcher) {
            return@withContext Result.Success(bcpParamPreference.getLoginStatus())
        }

    override suspend fun saveSendCompletedStatus(sendCompletedStatus: Boolean) =
        withContext(dispatcher) {
            bcpParamPreference.putSendCompletedStatus(sendCompletedStatus)
        }

    override suspend fun loadSendCompletedStatus(): Result<Boolean> =
        withContext(dispatcher) {
            return@withContext Result.Success(bcpParamPreference.getSendCompletedStatus())
        }

    override suspend fun saveSyncedStatus(syncedStatus: Boolean) =
        withContext(dispatcher) {
            bcpParamPreference.putSyncedStatus(syncedStatus)
        }

    override suspend fun loadSyncedStatus(): Result<Boolean> =
        withContext(dispatcher) {
            return@withContext Result.Success(bcpParamPreference.getSyncedStatus())
        }

    override suspend fun saveFamilyId(familyId: Int) =
        withContext(dispatcher) {
            bcpParamPreference.putFamilyId(familyId)
        }

    /**
     * Same pattern as the flag loads, typed as Int.
     */
    override suspend fun loadFamilyId(): Result<Int> =
        withContext(dispatcher) {
            return@withContext Result.Success(bcpParamPreference.getFamilyId())
        }
}
