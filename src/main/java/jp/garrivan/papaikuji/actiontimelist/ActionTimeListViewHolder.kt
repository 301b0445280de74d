/*
 * Inflates and fills one row of the action list from an Action: its date, its description, a
 * camera icon when a photo exists, and an option text. A tap sends the action back to the shared
 * view model.
 */
package jp.garrivan.papaikuji.actiontimelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.ItemGrowthActionBinding
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

class ActionTimeListViewHolder private constructor(
    itemView: View,
    private val viewModel: ActionTimeListViewModel
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemGrowthActionBinding.bind(itemView)

    companion object {
        fun from(parent: ViewGroup, viewModel: ActionTimeListViewModel): ActionTimeListViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = layoutInflater.inflate(R.layout.item_growth_action, parent, false)

            return ActionTimeListViewHolder(view, viewModel)
        }
    }

    fun bind(action: Action?) {
        if (action == null) return
        // 日時
        binding.dateTextView.text = DateUtil.toDateTimeDisplayFormat(action.timeStartAction)
        // 内容
        binding.noteTextView.text = action.descriptionAction
        // 写真
        if (action.photo == null)
            // GONE rather than INVISIBLE, so rows without a photo reserve no space for the icon.
            binding.cameraIconImageView.visibility = View.GONE
        else
            binding.cameraIconImageView.visibility = View.VISIBLE
        binding.optionTextView.text = ActionUtil.getActionValueText(itemView.context, action, true)

        // Replaced on each bind so that a recycled row opens the action it now shows.
        itemView.setOnClickListener {
            viewModel.openEditAction(action)
        }
    }
}
