/*
 * A ViewPager that reports plain taps to a listener and still pages on swipes. Every touch event
 * goes to a GestureDetector and then through normal dispatch. A single tap-up calls the listener
 * with this pager.
 */
package jp.garrivan.papaikuji.settings.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ドラッグを伴わないタップを通知する [ViewPager]
 */
class ClickableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    fun interface OnViewPagerClickListener {
        fun onViewPagerClick(viewPager: ViewPager?)
    }

    /**
     * Stays null until set; taps are ignored until then.
     */
    private var onViewPagerClickListener: OnViewPagerClickListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // GestureDetector calls this only for a tap that did not turn into a scroll, so swiping
        // between pages does not count as a click.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onViewPagerClickListener?.onViewPagerClick(this@ClickableViewPager)
            return true
        }
    })

    fun setOnViewPagerClickListener(listener: OnViewPagerClickListener) {
        onViewPagerClickListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // The detector's result is ignored and super's is returned, so paging and child views
        // still get every event.
        return super.dispatchTouchEvent(ev)
    }
}
