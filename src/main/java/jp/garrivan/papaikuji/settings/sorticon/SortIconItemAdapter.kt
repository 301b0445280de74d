/*
 * Shows a reorderable list of SortIcon rows, in which separator entries appear as section headers
 * and all other entries appear as action rows with a drag handle. Each bind sets every view's
 * visibility for the row's type, so a recycled holder never keeps views from the other type.
 * Tapping an action row whose type is a custom one asks the view model to edit that row's name.
 */
package jp.garrivan.papaikuji.settings.sorticon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.woxthebox.draglistview.DragItemAdapter
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants

/**
 * [com.woxthebox.draglistview.DragItemAdapter] that adapts [SortIcon].
 */
class SortIconItemAdapter(list: List<SortIcon>,
                          private val viewModel: SortIconViewModel
) : DragItemAdapter<SortIcon, SortIconItemAdapter.ViewHolder>() {

    init {
        // Hands the list to the base adapter, and onBindViewHolder and getUniqueItemId then read
        // it back by position.
        itemList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_sort_icon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Lets the base adapter do its own binding before the row-specific setup below.
        super.onBindViewHolder(holder, position)
        val sortIcon = itemList[position]
        if (sortIcon.isSeparator) {
            holder.sectionTextView.text = sortIcon.sectionName
            holder.viewGroup.setBackgroundResource(R.color.translucent)
            holder.actionTextView.visibility = View.GONE
            holder.actionImageView.visibility = View.GONE
            holder.dragImageView.visibility = View.GONE
            holder.sectionTextView.visibility = View.VISIBLE
            // The empty listener replaces any listener left by a recycled action row, so tapping a
            // header does nothing.
            holder.viewGroup.setOnClickListener {}
        } else {
            sortIcon.imageResId?.let { holder.actionImageView.setImageResource(it) }
            holder.actionTextView.text = sortIcon.actionName
            holder.itemView.tag = sortIcon
            holder.viewGroup.setBackgroundResource(R.color.white)
            holder.actionTextView.visibility = View.VISIBLE
            holder.actionImageView.visibility = View.VISIBLE
            holder.dragImageView.visibility = View.VISIBLE
            holder.sectionTextView.visibility = View.GONE
            holder.viewGroup.setOnClickListener {
                val actionType = ActionConstants.ActionType.valueOf(sortIcon.itemId)!!
                // Only types from CUSTOM01 through CUSTOM10 inclusive go on to editCustomName, and
                // other actions ignore the tap.
                if (actionType < ActionConstants.ActionType.CUSTOM01 || actionType > ActionConstants.ActionType.CUSTOM10) {
                    return@setOnClickListener
                }
                viewModel.editCustomName(actionType)
            }
        }
    }

    override fun getUniqueItemId(position: Int): Long {
        // Separators and actions share this id space, so every itemId in the list must be
        // distinct.
        return itemList[position].itemId.toLong()
    }

    /**
     * The false argument means a drag starts from the handle image rather than from a long press.
     */
    inner class ViewHolder(itemView: View) : DragItemAdapter.ViewHolder(itemView, R.id.list_item_sort_icon_drag_image_view, false) {
        val viewGroup: ViewGroup = itemView.findViewById(R.id.list_item_sort_icon_layout)!!
        val actionTextView: TextView = itemView.findViewById(R.id.list_item_sort_icon_action_text_view)!!
        val actionImageView: ImageView = itemView.findViewById(R.id.list_item_sort_icon_action_image_view)!!
        val dragImageView: ImageView = itemView.findViewById(R.id.list_item_sort_icon_drag_image_view)!!
        val sectionTextView: TextView = itemView.findViewById(R.id.list_item_sort_icon_section_text_view)!!
    }
}
