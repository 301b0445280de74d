/*
 * Always returns Locale.JAPAN, whatever the device's own locale setting is.
 */
package jp.garrivan.papaikuji.utils

import java.util.Locale

object LocaleUtil {

    @JvmStatic
    fun getDefault(): Locale {
        return Locale.JAPAN
    }
}
