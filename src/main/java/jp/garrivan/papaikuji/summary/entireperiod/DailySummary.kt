package jp.garrivan.papaikuji.summary.entireperiod

import java.util.Date

/**
 * One day's totals shown in the entire-period summary's day panel.
 */
data class DailySummary(
    val date: Date,
    val breastMilkCount: Int,
    val milkCount: Int,
    val milkAmount: Int,
    val sleepMinutes: Int,
    val pissCount: Int,
    val toiletCount: Int,
    val changingDiapersCount: Int,
    val otherCount: Int,
)
