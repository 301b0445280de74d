/*
 * Forwards each save and load of the login and purchase event flags to the injected
 * AFParamDataSource, running every call on the given dispatcher (Dispatchers.IO by default). Loads
 * return the data source's Result unchanged.
 */
package jp.garrivan.papaikuji.data.source.afparam

import jp.garrivan.papaikuji.data.source.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class AFParamDefaultRepository(
        private val afParamDataSource: AFParamDataSource,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AFParamRepository {

    /**
     * Suspends until the data source finishes writing; nothing is returned to the caller.
     */
    override suspend fun saveLoginEvent(loginEvent: Boolean) {
        withContext(dispatcher) {
            afParamDataSource.saveLoginEvent(loginEvent)
        }
    }

    override suspend fun loadLoginEvent(): Result<Boolean> {
        return withContext(dispatcher) {
            afParamDataSource.loadLoginEvent()
        }
    }

    override suspend fun savePurchaseEvent(purchaseEvent: Boolean) {
        withContext(dispatcher) {
            afParamDataSource.savePurchaseEvent(purchaseEvent)
        }
    }

    override suspend fun loadPurchaseEvent(): Result<Boolean> {
        return withContext(dispatcher) {
            afParamDataSource.loadPurchaseEvent()
        }
    }

}
