/*
 * Declares the storage operation for statistics periods: clearing every entry and reporting a
 * count.
 */
package jp.garrivan.papaikuji.data.source.periodstatistical

import jp.garrivan.papaikuji.data.source.Result

/**
 * 統計期間の保存先。
 */
interface PeriodStatisticalDataSource {

    fun clear(): Result<Int>
}
