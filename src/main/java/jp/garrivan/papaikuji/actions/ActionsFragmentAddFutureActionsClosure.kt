/*
 * Tells the list adapter that new rows were inserted at the top, then may scroll to the last of
 * them.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.databinding.FragmentActionsBinding
import jp.garrivan.papaikuji.domain.GetTimelineActionsUseCase

/**
 * 追加されたデータをリストに反映
 */
internal class ActionsFragmentAddFutureActionsClosure(
    private val binding: FragmentActionsBinding,
    private val fragment: ActionsFragment
) : (GetTimelineActionsUseCase.LoadResult) -> Unit {
    override fun invoke(result: GetTimelineActionsUseCase.LoadResult) {
        binding.actionsRecyclerView.adapter?.notifyItemRangeInserted(
            0, result.addedActionCount + result.addedDaysCount
        )
        // Scrolls only when all past data is loaded and this load supplied every timeline day; 3
        // actions plus 2 days gives position 4.
        if (fragment.viewModel.allPastDataLoaded && (
                    fragment.viewModel.timelineDays.value?.size == result.addedDaysCount)) {
            binding.actionsRecyclerView.scrollToPosition(result.addedActionCount + result.addedDaysCount - 1)
        }
    }
}
