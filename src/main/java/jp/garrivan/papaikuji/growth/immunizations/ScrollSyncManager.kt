/*
 * Keeps registered RecyclerViews scrolling together. A touch on any registered list marks it as
 * the scroll source, and each scroll delta from that source is replayed on every other registered
 * list. Only the source's scrolls are forwarded, so the scrollBy calls on the other lists do not
 * echo back.
 */
package jp.garrivan.papaikuji.growth.immunizations

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollSyncManager {

    /**
     * Null until the first touch, so no scroll is forwarded before any registered list has been
     * touched.
     */
    private var scrollEventSourceView : RecyclerView? = null
    private val scrollSyncListener = ScrollSyncListener(this)
    private val scrollEventSourceDetector = ScrollEventSourceDetector(this)
    private val recyclerViews = mutableListOf<RecyclerView>()

    class ScrollSyncListener(private val scrollSyncManager: ScrollSyncManager): RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Skipping non-source views stops the forwarded scrollBy calls from being forwarded
            // again in a loop.
            if (scrollSyncManager.scrollEventSourceView == recyclerView) {
                scrollSyncManager.recyclerViews.filter {
                    it != recyclerView
                }.forEach {
                    it.scrollBy(dx, dy)
                }
            }
        }
    }

    class ScrollEventSourceDetector(private val scrollSyncManager: ScrollSyncManager) : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
            // Records the touched list on every intercepted event and returns false, so the list
            // still handles the touch itself.
            scrollSyncManager.scrollEventSourceView = recyclerView
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    fun addView(recyclerView: RecyclerView) {
        if (!recyclerViews.contains(recyclerView)) {
            recyclerViews.apply {
                if (size > 0) {
                    // Aligns the new list with the first registered one once the posted task runs.
                    // For example, if the first list sits at vertical offset 120px, the new list
                    // scrolls by 120px.
                    recyclerView.post {
                        val view = recyclerViews[0]
                        recyclerView.scrollBy(view.computeHorizontalScrollOffset(), view.computeVerticalScrollOffset())
                    }
                }
                add(recyclerView)
            }
            recyclerView.addOnScrollListener(scrollSyncListener)
            recyclerView.addOnItemTouchListener(scrollEventSourceDetector)
        }
    }

    fun removeView(recyclerView: RecyclerView)  {
        recyclerView.removeOnScrollListener(scrollSyncListener)
        recyclerView.removeOnItemTouchListener(scrollEventSourceDetector)
        recyclerViews.remove(recyclerView)
    }

}
