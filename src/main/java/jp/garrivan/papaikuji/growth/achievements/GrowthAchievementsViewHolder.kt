/*
 * Draws one achievement cell and turns taps on it into view model calls. Holders are reused, so
 * bind clears all four views first. It then fills in the name and, when actions exist, the first
 * action's date, age, memo and photo. Instances come only from from, which also sets the cell
 * height.
 */
package jp.garrivan.papaikuji.growth.achievements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ItemGrowthAchievementBinding
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

import kotlin.math.max

class GrowthAchievementsViewHolder private constructor(itemView: View,
                                                       private val viewModel: GrowthAchievementsViewModel)
    : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemGrowthAchievementBinding.bind(itemView)

    fun bind(achievementIndex: ActionConstants.AchievementIndex, actions: List<Action>?) {
        clear()
        binding.growthAchievementActionTextView.text = ActionUtil.getAchievementName(
                itemView.context, achievementIndex.value)

        actions?.let {
            // first() throws on an empty list, so a cell with no actions must receive null, not an
            // empty list.
            val action = it.first()
            var date = DateUtil.toDisplayDateFormat(action.timeStartAction)
            // The age suffix is added only when the current baby has a known birthday; otherwise
            // only the date is shown.
            viewModel.currentBaby?.birthday?.let { birthday ->
                date += DateUtil.toLocalizedDayOld(itemView.context, action.timeStartAction, birthday)
            }
            binding.growthAchievementDateTextView.text = date
            binding.growthAchievementMemoTextView.text = action.descriptionAction
            action.photo?.let { photo -> binding.growthAchievementImageView.setImageBitmap(photo.largeImage) }
        }

        itemView.setOnClickListener {
            actions?.let {
                // One action of a regular index opens its editor directly, while two actions, or
                // one action of an "other" index, open the list instead.
                if (it.size == 1 && !ActionConstants.AchievementIndex.isOther(it.first().achievementIndex)) {
                    viewModel.openEditAchievementAction(it.first())
                } else {
                    // The index is rebuilt from the stored action's raw int rather than taken from
                    // the bound cell.
                    val index = ActionConstants.AchievementIndex.valueOf((it.first().achievementIndex))
                    viewModel.openShowAchievementActionsEvent(index)
                }
            } ?: run {
                viewModel.openNewAchievementAction(achievementIndex)
            }
        }
    }

    private fun clear() {
        binding.growthAchievementActionTextView.text = null
        binding.growthAchievementDateTextView.text = null
        binding.growthAchievementMemoTextView.text = null
        binding.growthAchievementImageView.setImageBitmap(null)
    }

    companion object {
        private const val ITEM_MIN_HEIGHT = 600

        fun from(parent: ViewGroup, viewModel: GrowthAchievementsViewModel): GrowthAchievementsViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_growth_achievement, parent, false)
            // Half the parent's measured height, but never under 600 px. A 1000 px grid gives 600,
            // a 1600 px grid gives 800, and an unmeasured parent (0 / 2) falls back to 600.
            view.layoutParams.height = max(parent.measuredHeight / 2, ITEM_MIN_HEIGHT)
            return GrowthAchievementsViewHolder(view, viewModel)
        }
    }
}
