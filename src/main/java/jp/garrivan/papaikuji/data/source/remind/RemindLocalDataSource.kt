/*
 * Clears the reminder table through RemindDao and wraps the outcome in a Result.
 */
package jp.garrivan.papaikuji.data.source.remind

import android.content.Context
import android.util.Log

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.RemindDao

/**
 * リマインドを端末のDBに持つ。
 */
class RemindLocalDataSource(context: Context) : RemindDataSource {

    companion object {
        private const val LOG_TAG = "RemindLocalDataSource"
    }

    private val dao = RemindDao(context)

    override fun clear(): Result<Int> {
        return try {
            // RemindDao.clear deletes every row. Any Exception it throws is logged and returned as
            // Error rather than passed on.
            Result.Success(dao.clear())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }
}
