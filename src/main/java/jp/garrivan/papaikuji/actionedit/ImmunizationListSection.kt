/*
 * Builds one section of a sectioned RecyclerView for a single immunization: a header with its name
 * and one content row filled with buttons. Each time the row is bound, its holder clears it and
 * inflates one button per slot. Recorded histories from the view model become dated edit buttons,
 * and empty slots become syringe buttons for a new entry. Taps call back into the view model to
 * open either a new action for this immunization or the existing action.
 */
package jp.garrivan.papaikuji.actionedit

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.text.SimpleDateFormat
import java.util.Date
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.utils.LocaleUtil

class ImmunizationListSection(
    private val viewModel: ImmunizationSelectViewModel,
    private val immunizationId: Int,
    private val immunizationName: String,
    private val numOfItems: Int
) : Section(SECTION_PARAMETERS) {

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder.from(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bind(immunizationName)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder.from(view, viewModel, immunizationId, numOfItems)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind()
    }

    /**
     * Always one content item, because every button sits inside a single row view, so numOfItems
     * controls how many buttons appear, not how many rows.
     */
    override fun getContentItemsTotal(): Int {
        return 1
    }

    private class HeaderViewHolder private constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(title: String) {
            itemView.requireViewById<TextView>(R.id.titleTextView).text = title
        }

        companion object {
            fun from(view: View): HeaderViewHolder {
                return HeaderViewHolder(view)
            }
        }
    }

    private class ItemViewHolder private constructor(
        view: View,
        private val viewModel: ImmunizationSelectViewModel,
        private val immunizationId: Int,
        private val numOfItems: Int
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The row is cleared first because recycled holders keep the child views from their
         * previous bind, and without the clear buttons would pile up on every rebind.
         */
        fun bind() {
            (itemView as ViewGroup).removeAllViews()
            // Id 16 shows every recorded history followed by one new button, so its row grows with
            // the data. Every other id gets exactly numOfItems slots. For example, numOfItems 3
            // with two histories gives two edit buttons and one new button, while five histories
            // would show only the first three.
            if (immunizationId == 16) {
                for (history in viewModel.getImmunizationHistories(immunizationId)) {
                    (itemView as ViewGroup).addView(getEditActionButton(history))
                }
                // 登録済みの履歴の後ろに新規登録ボタンを追加する
                (itemView as ViewGroup).addView(getNewActionButton(immunizationId))
            } else {
                for (index in 0 until numOfItems) {
                    // getOrNull returns null for slots past the end of the history list, and those
                    // slots fall through to the new button.
                    val immunizationAction =
                        viewModel.getImmunizationHistories(immunizationId).getOrNull(index)
                    val buttonLayout = when (immunizationAction) {
                        null -> getNewActionButton(immunizationId)
                        else -> getEditActionButton(immunizationAction)
                    }
                    (itemView as ViewGroup).addView(buttonLayout)
                }
            }
        }

        private fun getNewActionButton(immunizationId: Int): View {
            val layout = inflateButtonLayout()
            layout.requireViewById<ImageView>(R.id.immunizationButtonSyringeIcon).visibility =
                View.VISIBLE
            layout.requireViewById<TextView>(R.id.immunizationButtonTextView).visibility =
                View.GONE
            // This background marks a slot with no recorded data, in contrast to the colored
            // backgrounds used for edit buttons.
            layout.background = ResourcesCompat.getDrawable(
                itemView.context.resources, R.drawable.bg_immunization_no_data, null
            )
            layout.setOnClickListener {
                viewModel.openNewAction(immunizationId)
            }
            return layout
        }

        private fun getEditActionButton(immunizationAction: Action): View {
            val layout = inflateButtonLayout()
            layout.requireViewById<ImageView>(R.id.immunizationButtonSyringeIcon).visibility =
                View.GONE
            layout.findViewById<TextView>(R.id.immunizationButtonTextView)?.apply {
                visibility = View.VISIBLE
                // The button shows the action's start time in the two-line form produced by
                // formatDate.
                this.text = formatDate(immunizationAction.timeStartAction)
            }
            layout.background = getBackground(immunizationId)
            layout.setOnClickListener {
                viewModel.openEditAction(immunizationAction)
            }
            return layout
        }

        private fun inflateButtonLayout(): View {
            val layoutInflater = LayoutInflater.from(itemView.context)
            // The row is passed as parent so the button gets matching layout params, but
            // attachToRoot is false because bind adds each button itself and controls their order.
            return layoutInflater.inflate(R.layout.button_immunization, itemView as ViewGroup, false)
        }

        private fun getBackground(immunizationId: Int): Drawable? =
            ResourcesCompat.getDrawable(
                itemView.context.resources,
                when {
                    // Ids in BLUE_LABELS get the blue background and every other id gets red, so
                    // id 8 is blue and id 2 is red.
                    BLUE_LABELS.contains(immunizationId) -> R.drawable.bg_immunization_blue
                    else -> R.drawable.bg_immunization_red
                },
                null
            )

        companion object {
            private val BLUE_LABELS = listOf(1, 8, 11, 13, 14, 15, 16)

            // Created on first use and then shared by all item holders, so the pattern and locale
            // are fixed at that point.
            private var dateFormat: SimpleDateFormat? = null

            fun from(
                view: View,
                viewModel: ImmunizationSelectViewModel,
                immunizationId: Int,
                numOfItems: Int
            ): ItemViewHolder {
                return ItemViewHolder(
                    view,
                    viewModel,
                    immunizationId,
                    numOfItems
                )
            }

            fun formatDate(date: Date): String {
                if (dateFormat == null) {
                    // The pattern puts the four-digit year on one line and two-digit month/day on
                    // the next.
                    dateFormat = SimpleDateFormat("yyyy\nMM/dd", LocaleUtil.getDefault())
                }
                return dateFormat?.format(date) ?: ""
            }
        }
    }
}

/**
 * The item layout is the container that bind fills with buttons, and the header layout must
 * contain titleTextView.
 */
private val SECTION_PARAMETERS = SectionParameters.builder()
    .itemResourceId(R.layout.item_immunization)
    .headerResourceId(R.layout.item_section_header)
    .build()
