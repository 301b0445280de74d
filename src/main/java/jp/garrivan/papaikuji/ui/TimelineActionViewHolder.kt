/*
 * Renders one timeline action row from a TimelineAction. The icon and default name come from the
 * action type, and the time is shown only when the item's showHour flag is set. The memo and
 * camera icon appear only when the action has content for them. Tapping the row passes the action
 * to the delegate supplied through from(), which also inflates the row layout.
 */
package jp.garrivan.papaikuji.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.ItemActionBinding
import jp.garrivan.papaikuji.domain.value.TimelineAction
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * タイムラインの行動 1 件（item_action）の ViewHolder
 */
class TimelineActionViewHolder private constructor(
    itemView: View,
    private val delegate: TimelineActionDelegate
) : RecyclerView.ViewHolder(itemView) {

    interface TimelineActionDelegate {
        fun openEditAction(action: Action)
    }

    private val binding = ItemActionBinding.bind(itemView)

    fun bind(item: TimelineAction) {
        val action = item.action
        val context = itemView.context
        // A pair of resource ids: the icon and the default name string for this action type.
        val (iconId, nameId) = ActionUtil.getActionTypeResource(action.actionType)

        // 時刻（同じ時台の 2 件目以降は表示しない）
        binding.actionItemTimeTextView.text =
            if (item.showHour) DateUtil.toString(action.timeStartAction, "HH:mm") else ""
        binding.actionItemIconImageView.setImageResource(iconId)
        // A custom name takes precedence over the action type's default name.
        binding.actionItemNameTextView.text = action.customName ?: context.getString(nameId)
        // The value text depends on the item's sleeping flag as well as on the action.
        binding.actionItemValueTextView.text = ActionUtil.getActionValueText(context, action, item.sleeping)
        binding.actionItemMemoTextView.text = action.descriptionAction
        binding.actionItemMemoTextView.visibility =
            if (action.descriptionAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shown when either a photo or a file path is present.
        binding.actionItemCameraIconImageView.visibility =
            if (action.photo != null || action.filePath != null) View.VISIBLE else View.GONE
        // Hidden on every bind, whatever the action.
        binding.actionItemPooIconView.visibility = View.GONE

        // Replaced on every bind, so a recycled row opens the action it currently shows.
        itemView.setOnClickListener {
            delegate.openEditAction(action)
        }
    }

    companion object {
        fun from(parent: ViewGroup, delegate: TimelineActionDelegate): TimelineActionViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)
            return TimelineActionViewHolder(view, delegate)
        }
    }
}
