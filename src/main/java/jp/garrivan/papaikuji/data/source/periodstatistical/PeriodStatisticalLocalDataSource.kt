/*
 * Clears the statistics period table through its DAO and turns the outcome into a Result.
 */
package jp.garrivan.papaikuji.data.source.periodstatistical

import android.content.Context
import android.util.Log

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.PeriodStatisticalDao

/**
 * 統計期間を端末のDBに持つ。
 */
class PeriodStatisticalLocalDataSource(context: Context) : PeriodStatisticalDataSource {

    companion object {
        private const val LOG_TAG = "PeriodStatisticalLocalDataSource"
    }

    private val dao = PeriodStatisticalDao(context)

    override fun clear(): Result<Int> {
        return try {
            // Any Exception from the DAO is logged and returned as Result.Error. Callers check the
            // Result instead of catching.
            Result.Success(dao.clear())
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }
}
