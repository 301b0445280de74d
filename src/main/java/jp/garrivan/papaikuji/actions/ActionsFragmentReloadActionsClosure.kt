/*
 * Redraws the whole list and then scrolls it to the given position.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.databinding.FragmentActionsBinding

/**
 * リストを再読み込みし、指定した位置までスクロール
 */
internal class ActionsFragmentReloadActionsClosure(private val binding: FragmentActionsBinding) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        binding.actionsRecyclerView.adapter?.notifyDataSetChanged()
        // The position refers to rows of the refreshed list; 0 is the top row.
        binding.actionsRecyclerView.scrollToPosition(position)
    }
}
