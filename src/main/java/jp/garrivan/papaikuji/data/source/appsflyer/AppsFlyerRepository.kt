package jp.garrivan.papaikuji.data.source.appsflyer

/**
 * Interface to the data layer.
 */
interface AppsFlyerRepository {
    suspend fun sendLoginEvent(faUserId: Int, phoneId: String)
    suspend fun sendPurchaseEvent(faUserId: Int, phoneId: String)
}
