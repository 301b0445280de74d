/*
 * Suspending store for five values, each with a save and a load: the access token, the login,
 * send-completed and synced flags, and the family id. Saves return Unit, so only loads report
 * failure through Result.
 */
package jp.garrivan.papaikuji.data.source.bcp.param

import jp.garrivan.papaikuji.data.source.Result

/**
 * BCP(家族共有)の状態の保存先。
 */
interface BCPParamDataSource {

    suspend fun saveAccessToken(accessToken: String)

    suspend fun loadAccessToken(): Result<String>

    suspend fun saveLoginStatus(loginStatus: Boolean)

    suspend fun loadLoginStatus(): Result<Boolean>

    suspend fun saveSendCompletedStatus(sendCompletedStatus: Boolean)

    suspend fun loadSendCompletedStatus(): Result<Boolean>

    suspend fun saveSyncedStatus(syncedStatus: Boolean)

    suspend fun loadSyncedStatus(): Result<Boolean>

    suspend fun saveFamilyId(familyId: Int)

    suspend fun loadFamilyId(): Result<Int>
}
