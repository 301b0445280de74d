/*
 * Fills a RecyclerView with one button per action type, in the order of the given list. Each view
 * holder is created with the shared ActionsViewModel and the custom-name map. bind sets the icon,
 * the label and a click handler that calls openNewAction with that type. Icon and label ids come
 * from ActionUtil as a pair (icon first, string second), and the milk label is replaced by the
 * baby-bottle label. Types from CUSTOM01 to CUSTOM10 use a name from the map when one exists.
 */
package jp.garrivan.papaikuji.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.utils.ActionUtil

class ActionButtonsAdapter(
    private val actionsViewModel: ActionsViewModel,
    private val actionTypes: List<ActionConstants.ActionType>,
    private val customNames: Map<ActionType, String>
) : RecyclerView.Adapter<ActionButtonsAdapter.ActionButtonViewHolder>() {
    override fun getItemCount(): Int = actionTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionButtonViewHolder {
        return ActionButtonViewHolder.from(parent, actionsViewModel, customNames)
    }

    override fun onBindViewHolder(holder: ActionButtonViewHolder, position: Int) {
        val actionType = actionTypes[position]
        holder.bind(actionType)
    }

    class ActionButtonViewHolder private constructor(
        view: View, private val viewModel: ActionsViewModel, private val customNames: Map<ActionType, String>
    ) : RecyclerView.ViewHolder(view) {

        fun bind(type: ActionConstants.ActionType) {
            val actionTypeResource = getActionTypeResource(type)
            // The enum range uses declaration order, so every type declared from CUSTOM01 to
            // CUSTOM10 inclusive counts as custom. For example, CUSTOM03 with no entry in the map
            // falls back to its string resource.
            val name = if (type in ActionType.CUSTOM01..ActionType.CUSTOM10) {
                customNames[type] ?: getActionName(actionTypeResource.second)
            } else {
                getActionName(actionTypeResource.second)
            }
            // set resource
            itemView.requireViewById<ImageView>(R.id.actionButtonImageView)
                .setImageResource(actionTypeResource.first)
            // requireViewById throws if the item layout has no view with this id, instead of
            // returning null.
            itemView.requireViewById<TextView>(R.id.actionButtonTextView)
                .text = name
            // set action
            itemView.setOnClickListener { viewModel.openNewAction(type) }
        }

        private fun getActionName(resId: Int) = itemView.context.getString(resId)

        /**
         * Only the label id changes; the milk icon stays as it is.
         */
        private fun getActionTypeResource(type: ActionType): Pair<Int, Int> {
            val actionTypeResource = ActionUtil.getActionTypeResource(type)
            // replace milk-bottle with baby-bottle
            return if (actionTypeResource.second == R.string.ac_Milk) {
                actionTypeResource.first to R.string.ac_babyBottle
            } else {
                actionTypeResource
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                viewModel: ActionsViewModel,
                customNames: Map<ActionType, String>
            ): ActionButtonViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches item views itself.
                val view = inflater.inflate(R.layout.item_action_button, parent, false)
                return ActionButtonViewHolder(view, viewModel, customNames)
            }
        }
    }
}
