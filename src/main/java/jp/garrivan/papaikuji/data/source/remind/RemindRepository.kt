/*
 * Declares the suspending clear operation for reminders.
 */
package jp.garrivan.papaikuji.data.source.remind

import jp.garrivan.papaikuji.data.source.Result

/**
 * リマインド。
 */
interface RemindRepository {

    suspend fun clear(): Result<Int>
}
