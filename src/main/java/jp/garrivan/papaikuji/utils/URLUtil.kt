package jp.garrivan.papaikuji.utils

import android.net.Uri

object URLUtil {

    /**
     * Returns [url] with the query parameter [key]=[value] appended
     */
    @JvmStatic
    fun addParameter(url: String, key: String, value: String?): String {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
    }
}
