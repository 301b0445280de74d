/*
 * Stops the swipe-refresh spinner whenever the timeline days change, without reading the list.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.databinding.FragmentActionsBinding
import jp.garrivan.papaikuji.domain.value.TimelineDay

/**
 * 更新用プログレスアイコン(くるくる)を停止する処理
 */
internal class ActionsFragmentTimelineDaysClosure(private val binding: FragmentActionsBinding) :
    (List<TimelineDay>?) -> Unit {
    override fun invoke(list: List<TimelineDay>?) {
        // Runs even for a null or empty list.
        binding.actionsSwipeRefresh.isRefreshing = false
    }
}
