package jp.garrivan.papaikuji.data.source.appsflyer

/**
 * Main entry point for accessing appsflyer data.
 */
interface AppsFlyerDataSource {
    suspend fun sendLoginEvent(faUserId: Int, phoneId: String)
    suspend fun sendPurchaseEvent(faUserId: Int, phoneId: String)
}
