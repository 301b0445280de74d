/*
 * Sends login and purchase events through an AppsFlyer wrapper built from the given Context,
 * running each send on the injected dispatcher, which is IO by default.
 */
package jp.garrivan.papaikuji.data.source.appsflyer

import android.content.Context
import jp.garrivan.papaikuji.data.source.remote.AppsFlyer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppsFlyerRemoteDataSource(
        context: Context,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppsFlyerDataSource {

    /**
     * Built once at construction and shared by both send methods.
     */
    private val appsFlyer = AppsFlyer(context)

    override suspend fun sendLoginEvent(faUserId: Int, phoneId: String) =
            withContext(dispatcher) { appsFlyer.sendLoginEvent(faUserId, phoneId) }

    override suspend fun sendPurchaseEvent(faUserId: Int, phoneId: String) =
            withContext(dispatcher) { appsFlyer.sendPurchaseEvent(faUserId, phoneId) }
}
