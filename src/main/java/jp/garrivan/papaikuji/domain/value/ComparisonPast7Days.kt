/*
 * Bundles daily total-and-average figures per category, with grouped types for breast milk and
 * milk; fields are reassignable.
 */
package jp.garrivan.papaikuji.domain.value

data class ComparisonPast7Days(
    var sleep: DailyTotalAndAverage,
    var breastMilk: BreastMilkDailyTotalAndAverages,
    var milk: MilkDailyTotalAndAverages,
    var meal: DailyTotalAndAverage,
    var piss: DailyTotalAndAverage,
    var toilet: DailyTotalAndAverage,
    var changingDiapers: DailyTotalAndAverage
)
