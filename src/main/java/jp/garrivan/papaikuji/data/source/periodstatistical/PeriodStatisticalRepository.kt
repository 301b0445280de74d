/*
 * Declares the suspending entry point for clearing statistics periods.
 */
package jp.garrivan.papaikuji.data.source.periodstatistical

import jp.garrivan.papaikuji.data.source.Result

/**
 * 統計期間。
 */
interface PeriodStatisticalRepository {

    suspend fun clear(): Result<Int>
}
