/*
 * Keeps the view model's section offset and action date in step with the first visible row while
 * the list scrolls.
 */
package jp.garrivan.papaikuji.actions

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * スクロール位置に応じてセクションオフセットと日付を更新
 */
class ActionsSectionOffsetListener(private val viewModel: ActionsViewModel, private val actionsAdapter: ActionsAdapter) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val position = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val sectionOffset = actionsAdapter.getSectionOffset(position)
        val cur = viewModel.sectionOffset.value
        // Nothing is set until the offset has a value, and only a change updates it, so moving
        // from offset 2 to 3 sets both values.
        if (cur != null && cur != sectionOffset) {
            Log.d(TAG, "position: $position, $sectionOffset")
            // The updates are posted to run after this scroll callback instead of inside it.
            recyclerView.post {
                viewModel.setSectionOffset(sectionOffset)
                viewModel.setActionDate(actionsAdapter.getAction(position)?.timeStartAction)
            }
        }
    }

    companion object {
        const val TAG = "ActionsSectionOffsetListener"
    }

}
