/*
 * Groups breast-milk daily total-and-average figures for left, right and total.
 */
package jp.garrivan.papaikuji.domain.value

data class BreastMilkDailyTotalAndAverages(
    val left: DailyTotalAndAverage,
    val right: DailyTotalAndAverage,
    val total: DailyTotalAndAverage
)
