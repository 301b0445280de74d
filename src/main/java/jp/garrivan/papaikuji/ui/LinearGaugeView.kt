/*
 * Draws a single bar across the padded area, filled from the left in proportion to a percent.
 * setValue and setColor store their input and request a redraw.
 */
package jp.garrivan.papaikuji.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 割合（%）を横棒で表示するゲージ。100% 以上は全幅。
 */
class LinearGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var percent: Int = 0

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setValue(percent: Int) {
        this.percent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Values outside 0..100 are clamped, so -5 draws nothing and 150 fills the full width. For
        // example, 40 gives a ratio of 0.4; with a width of 200 and padding of 10 on each side,
        // the bar ends at 10 + 180 × 0.4 = 82.
        val ratio = percent.coerceIn(0, 100) / 100f
        val right = paddingLeft + (width - paddingLeft - paddingRight) * ratio
        canvas.drawRect(paddingLeft.toFloat(), paddingTop.toFloat(), right, (height - paddingBottom).toFloat(), paint)
    }
}
