/*
 * Draws one day as a horizontal timeline: each entry becomes a filled bar whose left and right
 * edges are its minute offsets from the day's start, scaled to the view width, with the bar inset
 * top and bottom by a dimension resource. Callers set date and entries before the view draws.
 */
package jp.garrivan.papaikuji.summary.entireperiod

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Date
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.utils.DateUtil

class TimeChartView(context: Context, attributeSet: AttributeSet): View(context, attributeSet) {
    data class Entry(val color: Int, val start: Date, val end: Date)

    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val verticalMargin =
        context.resources.getDimension(R.dimen.summary_entire_period_time_chart_vertical_margin)

    var date: Date? = null

    var entries: List<Entry> = emptyList()

    companion object {
        // The full width stands for this many minutes, so one minute covers width / 1440 pixels.
        const val MINUTES_PER_DAY = 1440
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a date there is no day to map entries onto, so nothing is drawn.
        val d = date ?: return
        val start = DateUtil.startOfDay(d)
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()

        // Each entry is clipped to the day that starts at `start`
        entries.sortedBy { it.start.time }.forEach { entry ->
            valuePaint.color = entry.color
            // An entry starting before the day's start is pinned to the left edge; otherwise an
            // offset of 360 minutes on a 720-pixel width gives 360 / 1440 * 720 = 180.
            val left = DateUtil.diffMinutes(
                entry.start.takeIf { it.time > start.time } ?: start,
                start
            ).toFloat() / MINUTES_PER_DAY.toFloat() * width
            val rightMinutes = DateUtil.diffMinutes(entry.end, start)
            // Offsets of 1440 or more are capped at the right edge; an offset of 1080 on a
            // 720-pixel width gives 540.
            val right = width * if (rightMinutes < MINUTES_PER_DAY) {
                rightMinutes.toFloat() / MINUTES_PER_DAY.toFloat()
            } else 1.0f
            canvas.drawRect(left, verticalMargin, right, height - verticalMargin, valuePaint)
        }
    }
}
