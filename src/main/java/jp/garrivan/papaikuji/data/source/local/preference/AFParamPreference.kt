/*
 * Keeps a true or false flag in app preferences for each event kind: one for login and one for
 * purchase.
 */
package jp.garrivan.papaikuji.data.source.local.preference

import android.content.Context

/**
 * AppsFlyer に送ったイベント(ログイン・購入)の記録。
 */
class AFParamPreference(context: Context) {

    private val manager: DataPreferenceManager =
        DataPreferenceManager.getInstance(context)

    fun putLoginEvent(value: Boolean) {
        manager.writeBooleanData(PreferenceKey.AF_PARAM_LOGIN_EVENT.name, value)
    }

    fun getLoginEvent(): Boolean {
        // A key that was never written reads as false.
        return manager.getDataBooleanFromHolder(PreferenceKey.AF_PARAM_LOGIN_EVENT.name, false)
    }

    fun putPurchaseEvent(value: Boolean) {
        manager.writeBooleanData(PreferenceKey.AF_PARAM_PURCHASE_EVENT.name, value)
    }

    fun getPurchaseEvent(): Boolean {
        return manager.getDataBooleanFromHolder(PreferenceKey.AF_PARAM_PURCHASE_EVENT.name, false)
    }

    /**
     * The enum constant names are the stored keys. Renaming a constant makes values saved under
     * the old name read as the default again.
     */
    private enum class PreferenceKey {
        AF_PARAM_LOGIN_EVENT,
        AF_PARAM_PURCHASE_EVENT,
    }
}
