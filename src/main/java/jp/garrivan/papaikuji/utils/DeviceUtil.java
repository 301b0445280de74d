/*
 * Supplies device identity: a random UUID stored in DataPreferenceManager on first request, a
 * fixed platform name, and manufacturer, model and OS release strings from Build.
 */
package jp.garrivan.papaikuji.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager;

/**
 * 端末の識別子と機種・OSの名前。
 */
public class DeviceUtil {
    private static final String DEVICE = "android";

    /** この端末の phone_id。初回に UUID を作って保存する。 */
    public static synchronized String getPhoneId(Context context) {
        DataPreferenceManager preference = DataPreferenceManager.getInstance(context);
        String phoneId = preference.getPhoneId();
        if (TextUtils.isEmpty(phoneId)) {
            phoneId = UUID.randomUUID().toString();
            preference.setPhoneId(phoneId);
        }
        return phoneId;
    }

    /** APIの device に送る端末の種類。 */
    public static String getDevice() {
        return DEVICE;
    }

    public static String getDeviceModelName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOSNameWithVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
