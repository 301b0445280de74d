/*
 * Keeps the login and purchase event flags in AFParamPreference, running each read and write on
 * the dispatcher (Dispatchers.IO by default). Loads always wrap the stored value in
 * Result.Success, so this source never reports an error result.
 */
package jp.garrivan.papaikuji.data.source.afparam

import android.content.Context

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.preference.AFParamPreference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AFParamLocalDataSource(
        context: Context,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AFParamDataSource {

    /**
     * Built once from the constructor context, so every save and load on this data source shares
     * the same instance.
     */
    private val afParamPreference = AFParamPreference(context)

    override suspend fun saveLoginEvent(loginEvent: Boolean) {
        withContext(dispatcher) {
            afParamPreference.putLoginEvent(loginEvent)
        }
    }

    override suspend fun loadLoginEvent(): Result<Boolean> {
        // There is no failure branch here: whatever getLoginEvent returns is reported as success.
        return withContext(dispatcher) {
            Result.Success(afParamPreference.getLoginEvent())
        }
    }

    override suspend fun savePurchaseEvent(purchaseEvent: Boolean) {
        withContext(dispatcher) {
            afParamPreference.putPurchaseEvent(purchaseEvent)
        }
    }

    override suspend fun loadPurchaseEvent(): Result<Boolean> {
        return withContext(dispatcher) {
            Result.Success(afParamPreference.getPurchaseEvent())
        }
    }
}
