/*
 * Groups three DailyTotalAndAverage values: milk, breastMilking and total.
 */
package jp.garrivan.papaikuji.domain.value

data class MilkDailyTotalAndAverages(
    val milk: DailyTotalAndAverage,
    val breastMilking: DailyTotalAndAverage,
    val total: DailyTotalAndAverage,
)
