/*
 * Wraps an already inflated section-header row for a RecyclerView: from() builds the holder around
 * the given view, the view binding is resolved once at construction, and bind() only sets the
 * title text.
 */
package jp.garrivan.papaikuji.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.garrivan.papaikuji.databinding.ItemSectionHeaderBinding

/**
 * セクションヘッダー（item_section_header）の ViewHolder
 */
class GenericSectionHeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemSectionHeaderBinding.bind(view)

    fun bind(title: String) {
        binding.titleTextView.text = title
    }

    companion object {
        fun from(view: View): GenericSectionHeaderViewHolder {
            return GenericSectionHeaderViewHolder(view)
        }
    }
}
