/*
 * Feeds a fixed list of achievement indexes into a grid, creating holders that share the view
 * model and binding each position to the actions the view model holds for that index.
 */
package jp.garrivan.papaikuji.growth.achievements

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.data.model.ActionConstants

class GrowthAchievementsAdapter(private val viewModel: GrowthAchievementsViewModel,
                                private val achievements: List<ActionConstants.AchievementIndex>)
    : RecyclerView.Adapter<GrowthAchievementsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthAchievementsViewHolder {
        return GrowthAchievementsViewHolder.from(parent, viewModel)
    }

    override fun onBindViewHolder(holder: GrowthAchievementsViewHolder, position: Int) {
        val achievementIndex = achievements[position]
        // A null actions map or a missing key passes null, which the holder shows as an empty
        // cell.
        holder.bind(achievementIndex, viewModel.actions.value?.get(achievementIndex.value))
    }

    override fun getItemCount(): Int {
        return achievements.size
    }
}
