/*
 * Counts of days present before a page was appended and days it added.
 */
package jp.garrivan.papaikuji.summary.entireperiod

data class LoadResult(
    val beforeCount: Int,
    val addCount: Int
)
