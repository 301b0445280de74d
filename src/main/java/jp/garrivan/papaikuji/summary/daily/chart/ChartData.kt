/*
 * Holds the date range a chart covers and the entries plotted across it.
 */
package jp.garrivan.papaikuji.summary.daily.chart

import com.github.mikephil.charting.data.Entry

import java.util.Date

data class ChartData(
        val startDate: Date,
        val endDate: Date,
        val entries: List<Entry>
)
