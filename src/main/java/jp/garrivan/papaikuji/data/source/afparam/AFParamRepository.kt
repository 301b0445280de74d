/*
 * Contract for saving and loading the login and purchase event flags, with loads reporting through
 * Result.
 */
package jp.garrivan.papaikuji.data.source.afparam

import jp.garrivan.papaikuji.data.source.Result

interface AFParamRepository {

    suspend fun saveLoginEvent(loginEvent: Boolean)

    suspend fun loadLoginEvent(): Result<Boolean>

    suspend fun savePurchaseEvent(purchaseEvent: Boolean)

    suspend fun loadPurchaseEvent(): Result<Boolean>
}
