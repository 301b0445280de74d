/*
 * Sends login and purchase events to the AppsFlyer SDK. Both public methods go through one helper
 * that sets the customer user id and then logs the event.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

/**
 * AppsFlyerへのイベント送信
 */
class AppsFlyer(context: Context) {
    /**
     * Keeps the application context, so this object holds no reference to a shorter-lived
     * Activity.
     */
    private val context = context.applicationContext

    fun sendLoginEvent(faUserId: Int, phoneId: String) = logEvent(AFInAppEventType.LOGIN, faUserId, phoneId)

    fun sendPurchaseEvent(faUserId: Int, phoneId: String) = logEvent(AFInAppEventType.PURCHASE, faUserId, phoneId)

    private fun logEvent(event: String, faUserId: Int, phoneId: String) {
        AppsFlyerLib.getInstance().run {
            // The customer user id is set before each event, so the event that follows is tagged
            // with this user id.
            setCustomerUserId(faUserId.toString())
            logEvent(context, event, mapOf<String, Any>("fa_user_id" to faUserId, "phone_id" to phoneId))
        }
    }
}
