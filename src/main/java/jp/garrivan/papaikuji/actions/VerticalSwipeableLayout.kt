/*
 * Turns a vertical drag over this layout into one up or down callback, leaving taps and horizontal
 * drags to its children. onInterceptTouchEvent records the start Y on ACTION_DOWN and feeds that
 * event to the gesture detector. It takes over the gesture once the finger has moved more than
 * EFFECTIVE_PULL_DISTANCE vertically. After that, onTouchEvent passes moves and the release to the
 * detector, whose scroll or fling callback compares the start Y with the current event and
 * notifies swipeListener. The start Y is cleared after a notification or a short release, so a
 * gesture fires at most one callback.
 */
package jp.garrivan.papaikuji.actions

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

import kotlin.math.abs

/**
 * Horizontal swipe is the same as click
 */
class VerticalSwipeableLayout : FrameLayout {

    interface SwipeListener {
        fun onSwipeUp(v: View)
        fun onSwipeDown(v: View)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            triggerSwipeListener(e2)
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            triggerSwipeListener(e2)
            return true
        }

        private fun triggerSwipeListener(e2: MotionEvent) {
            // A null start means this gesture has already notified or was ended, so later scroll
            // or fling events of the same gesture do nothing.
            if (fromY == null) return
            // Screen Y grows downward, so a start of 200 and a current Y of 150 gives 50 > 0,
            // which is a swipe up; an equal Y counts as down.
            if (isUp(fromY, e2)) {
                Log.d(LOG_TAG, "triggerSwipeListener onSwipeUp")
                swipeListener?.onSwipeUp(this@VerticalSwipeableLayout)
            } else {
                Log.d(LOG_TAG, "triggerSwipeListener onSwipeDown")
                swipeListener?.onSwipeDown(this@VerticalSwipeableLayout)
            }
            fromY = null
        }
    }

    private var fromY: Float? = null
    var swipeListener: SwipeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private val mDetector = GestureDetectorCompat(context, GestureListener())

    /**
     * Compares raw Y in pixels: from a start of 200, a current Y of 245 gives 45 > 40 and counts
     * as vertical, while 230 gives 30 and leaves the touch to the children.
     */
    private fun isVerticalMove(from: Float?, dest: MotionEvent): Boolean =
        from != null && abs(from - dest.y) > EFFECTIVE_PULL_DISTANCE
    private fun isUp(from: Float?, dest: MotionEvent?): Boolean =
        from != null && dest != null && from - dest.y > 0

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return when(e?.actionMasked) {
            // Only moves and the release are passed to the detector here, since it already got the
            // down in onInterceptTouchEvent.
            MotionEvent.ACTION_MOVE -> {
                mDetector.onTouchEvent(e)
                true
            }
            MotionEvent.ACTION_UP -> {
                mDetector.onTouchEvent(e)
                true
            }
            else -> {
                super.onTouchEvent(e)
            }
        }
    }

    // Takes over the gesture from children only once it has moved far enough vertically
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        var result = false
        when(e?.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                result = isVerticalMove(fromY, e)
            }
            MotionEvent.ACTION_DOWN -> {
                fromY = e.y
                mDetector.onTouchEvent(e)
            }
            MotionEvent.ACTION_UP -> {
                // A release that stays within the pull distance clears the start Y and leaves the
                // event to the children, so a tap or horizontal drag ends as their click.
                result =
                    if (isVerticalMove(fromY, e))
                        true
                    else
                        let { fromY = null; false }
            }
            else -> {
                result = super.onInterceptTouchEvent(e)
            }
        }
        return result
    }

    companion object {
        private const val LOG_TAG = "ActionButtonsLayout"
        private const val EFFECTIVE_PULL_DISTANCE = 40
    }

}
