/*
 * Supplies one titled group of immunization options to a sectioned RecyclerView adapter. The
 * adapter asks for the item count, creates holders from the header and row layouts, then binds the
 * header with the title and each row with the option at its position. Tapping a row passes that
 * option's id and its month and week offsets to the view model to open a new scheduled action.
 */
package jp.garrivan.papaikuji.actionedit

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ui.GenericSectionHeaderViewHolder

/**
 * Built once at file level and shared by every section instance. The header and row layouts named
 * here must contain the views that the holders below look up.
 */
private val SECTION_PARAMETERS: SectionParameters = SectionParameters.builder()
    .itemResourceId(R.layout.item_immunization_schedule)
    .headerResourceId(R.layout.item_section_header)
    .build()

class ImmunizationSchedulesSection(
    private val viewModel: ImmunizationSelectViewModel,
    private val title: String,
    private val options: List<Option>
) :
    Section(SECTION_PARAMETERS) {

    override fun getContentItemsTotal() = options.size

    override fun getHeaderViewHolder(view: View) = GenericSectionHeaderViewHolder.from(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as GenericSectionHeaderViewHolder).bind(title)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder.from(view, viewModel)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(options[position])
    }

    private class ItemViewHolder private constructor(
        view: View,
        private val viewModel: ImmunizationSelectViewModel
    ) :
        RecyclerView.ViewHolder(view) {
        fun bind(option: Option) {
            itemView.requireViewById<TextView>(R.id.immunizationName).text = option.name
            itemView.requireViewById<TextView>(R.id.immunizationCount).text =
                itemView.context.getString(R.string.times, option.count)
            // The listener is replaced on every bind, so a recycled holder always reports the
            // option it currently shows.
            itemView.setOnClickListener {
                viewModel.openScheduleNewAction(
                    option.id,
                    option.monthsLater,
                    option.weeksLater
                )
            }
        }

        companion object {
            fun from(view: View, viewModel: ImmunizationSelectViewModel) =
                ItemViewHolder(view, viewModel)
        }
    }

    // One row's data. The count is shown through the times string resource.
    data class Option(
        val id: Int,
        val name: String,
        val count: Int,
        val monthsLater: Int,
        val weeksLater: Int
    )
}
