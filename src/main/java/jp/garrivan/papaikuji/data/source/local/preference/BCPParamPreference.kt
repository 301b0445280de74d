/*
 * Keeps the family-sharing state in app preferences: an access token, three status flags and a
 * family id. Each getter falls back to a default when nothing has been stored: an empty token,
 * false for each flag, and 0 for the family id. Every value is read and written through the shared
 * DataPreferenceManager instance.
 */
package jp.garrivan.papaikuji.data.source.local.preference

import android.content.Context

/**
 * BCP(家族共有)の状態: アクセストークン、ログイン・送信完了・同期済みの状態、家族ID。
 */
class BCPParamPreference(context: Context) {

    private val manager: DataPreferenceManager =
        DataPreferenceManager.getInstance(context)

    fun putAccessToken(value: String) {
        manager.writeStringData(PreferenceKey.BCP_PARAM_ACCESS_TOKEN.name, value)
    }

    fun getAccessToken(): String {
        // The elvis operator turns a null from the manager into an empty string, so callers always
        // get a non-null token.
        return manager.getDataStringFromHolder(PreferenceKey.BCP_PARAM_ACCESS_TOKEN.name, "") ?: ""
    }

    fun putLoginStatus(value: Boolean) {
        manager.writeBooleanData(PreferenceKey.BCP_PARAM_LOGIN_STATUS.name, value)
    }

    fun getLoginStatus(): Boolean {
        // Like the other status flags, this reads false until something writes it.
        return manager.getDataBooleanFromHolder(PreferenceKey.BCP_PARAM_LOGIN_STATUS.name, false)
    }

    fun putSendCompletedStatus(value: Boolean) {
        manager.writeBooleanData(PreferenceKey.BCP_PARAM_SEND_COMPLETED_STATUS.name, value)
    }

    fun getSendCompletedStatus(): Boolean {
        return manager.getDataBooleanFromHolder(PreferenceKey.BCP_PARAM_SEND_COMPLETED_STATUS.name, false)
    }

    fun putSyncedStatus(value: Boolean) {
        manager.writeBooleanData(PreferenceKey.BCP_PARAM_SYNCED_STATUS.name, value)
    }

    fun getSyncedStatus(): Boolean {
        return manager.getDataBooleanFromHolder(PreferenceKey.BCP_PARAM_SYNCED_STATUS.name, false)
    }

    fun putFamilyId(value: Int) {
        manager.writeIntData(PreferenceKey.BCP_PARAM_FAMILY_ID.name, value)
    }

    fun getFamilyId(): Int {
        // Reads 0 when no family id has been stored.
        return manager.getDataIntFromHolder(PreferenceKey.BCP_PARAM_FAMILY_ID.name, 0)
    }

    /**
     * The constant names are used as the preference keys. Renaming one makes its stored value
     * unreachable and the getter returns its default.
     */
    private enum class PreferenceKey {
        BCP_PARAM_ACCESS_TOKEN,
        BCP_PARAM_LOGIN_STATUS,
        BCP_PARAM_SEND_COMPLETED_STATUS,
        BCP_PARAM_SYNCED_STATUS,
        BCP_PARAM_FAMILY_ID,
    }
}
