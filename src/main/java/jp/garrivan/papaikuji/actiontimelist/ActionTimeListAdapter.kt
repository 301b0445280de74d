/*
 * Feeds the RecyclerView straight from the view model's actions LiveData and keeps no list of its
 * own. A null value shows zero rows, and each holder gets the view model so it can report taps.
 */
package jp.garrivan.papaikuji.actiontimelist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ActionTimeListAdapter(
    private val viewModel: ActionTimeListViewModel,
) : RecyclerView.Adapter<ActionTimeListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionTimeListViewHolder {
        return ActionTimeListViewHolder.from(parent, viewModel)
    }

    override fun onBindViewHolder(holder: ActionTimeListViewHolder, position: Int) {
        holder.bind(viewModel.actions.value?.let { it[position] })
    }

    override fun getItemCount(): Int = viewModel.actions.value?.size ?: 0
}
