/*
 * Turns a chart x value, read as a day offset from startDate, into a month/day axis label such as
 * 3/7 in the default locale.
 */
package jp.garrivan.papaikuji.summary.daily.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Date

import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.LocaleUtil

class DateValueFormatter(val startDate: Date) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // toInt truncates toward zero, so 2.9 labels the same day as 2.
        val date = DateUtil.plusDays(startDate, value.toInt())
        return sdf.format(date)
    }

    private val sdf = SimpleDateFormat("M/d", LocaleUtil.getDefault())
}
