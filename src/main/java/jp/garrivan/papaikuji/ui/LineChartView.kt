/*
 * Draws lines of points across the view. Each x is scaled from 0..maxX to the width, and each y
 * from 0..that line's maxValue to the height, with y rising upward. setLines stores the data and
 * requests a redraw. onDraw plots a dot for each point and joins consecutive dots.
 */
package jp.garrivan.papaikuji.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * 成長曲線（growthCurve の画像）の上に重ねる折れ線グラフの領域。
 * x は 0..maxX、各線の y は 0..その線の maxValue を、ビューの幅と高さに当てて描く。
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 一本の線：色、値の軸の上端、点（x 順）。 */
    data class Line(val color: Int, val maxValue: Float, val points: List<PointF>)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = STROKE_WIDTH }
    /**
     * Starts at 1 so the division in onDraw has a non-zero divisor before setLines is called.
     */
    private var maxX = 1f
    private var lines: List<Line> = emptyList()

    fun setLines(maxX: Float, lines: List<Line>) {
        this.maxX = maxX
        this.lines = lines
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lines.forEach { line ->
            paint.color = line.color
            var previous: PointF? = null
            // Points outside 0..maxX are skipped, and the line joins straight across the gap to
            // the next kept point.
            line.points.filter { it.x in 0f..maxX }.forEach { point ->
                val x = point.x / maxX * width
                // Canvas y grows downward, so y is flipped: with height 400 and maxValue 10, a y
                // of 2.5 lands at 400 − 100 = 300.
                val y = height - point.y / line.maxValue * height
                canvas.drawCircle(x, y, POINT_RADIUS, paint)
                previous?.let { canvas.drawLine(it.x, it.y, x, y, paint) }
                previous = PointF(x, y)
            }
        }
    }

    companion object {
        private const val STROKE_WIDTH = 4f
        private const val POINT_RADIUS = 6f
    }
}
