/*
 * Repository that hands login and purchase events to an AppsFlyerDataSource, running each call
 * inside withContext on the injected dispatcher, which is IO by default.
 */
package jp.garrivan.papaikuji.data.source.appsflyer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppsFlyerDefaultRepository(
        private val appsFlyerDataSource: AppsFlyerDataSource,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppsFlyerRepository {
    /**
     * Returns whatever the data source call returns, once the block finishes on the dispatcher.
     */
    override suspend fun sendLoginEvent(faUserId: Int, phoneId: String) =
            withContext(dispatcher) { appsFlyerDataSource.sendLoginEvent(faUserId, phoneId) }

    override suspend fun sendPurchaseEvent(faUserId: Int, phoneId: String) =
            withContext(dispatcher) { appsFlyerDataSource.sendPurchaseEvent(faUserId, phoneId) }
}
