/*
 * Pairs the past-seven-days comparison with a list of daily total-and-average entries.
 */
package jp.garrivan.papaikuji.domain.value

data class DailySummary(val comparisonPast7Days: ComparisonPast7Days, val dailyTotalAndAverages: List<DailyTotalAndAverage>)
