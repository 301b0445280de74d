/*
 * A scroll listener that reports when a list laid out by a LinearLayoutManager nears its last or
 * first item. Subclasses implement the two callbacks, and any other layout manager is ignored.
 */
package jp.garrivan.papaikuji.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView のスクロールが上端・下端から [buffer] 件以内に達したことを通知する
 */
abstract class OnReachEndListener(private val buffer: Int) : RecyclerView.OnScrollListener() {

    abstract fun onReachedBelow(recyclerView: RecyclerView)

    abstract fun onReachedAbove(recyclerView: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        // Only downward scrolls check the end, and only upward scrolls check the start. For
        // example, with 50 items and a buffer of 5, scrolling down fires once the last visible
        // position is 44 or more. The callback fires again on every scroll event inside the zone.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - buffer) {
            onReachedBelow(recyclerView)
        } else if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= buffer) {
            onReachedAbove(recyclerView)
        }
    }
}
