/*
 * Declares the storage operation for clearing reminders.
 */
package jp.garrivan.papaikuji.data.source.remind

import jp.garrivan.papaikuji.data.source.Result

/**
 * リマインドの保存先。
 */
interface RemindDataSource {

    fun clear(): Result<Int>
}
