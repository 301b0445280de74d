/*
 * Redraws the whole list after a load of past entries, then may scroll to position 1.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.databinding.FragmentActionsBinding
import jp.garrivan.papaikuji.domain.GetTimelineActionsUseCase

/**
 * 読み込み結果でリストを更新し、必要なら先頭付近へスクロール
 */
internal class ActionsFragmentAddPastActionsClosure(
    private val binding: FragmentActionsBinding,
    private val fragment: ActionsFragment
) : (GetTimelineActionsUseCase.LoadResult) -> Unit {
    override fun invoke(result: GetTimelineActionsUseCase.LoadResult) {
        binding.actionsRecyclerView.adapter?.notifyDataSetChanged()
        // With the flag unset, the method stops after the redraw.
        val noActionOnCurrentDate = fragment.viewModel.noActionOnCurrentDate.value ?: return
        // Scrolls only if the current date has actions and this load added every action in the
        // result.
        if (!noActionOnCurrentDate && result.actions.size == result.addedActionCount) {
            binding.actionsRecyclerView.scrollToPosition(1)
        }
    }
}
