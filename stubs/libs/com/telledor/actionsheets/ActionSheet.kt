// Stand-in for the ActionSheets library (com.telledor.actionsheets, an iOS-style action sheet), a small stand-in,
// not the library: a dialog at the bottom of the screen from ActionSheetBinding, with a title, one
// RecyclerviewLayoutBinding row per item and a cancel row. Tapping an item hands it and its position to the
// callback and closes the sheet; cancel only closes it.
package com.telledor.actionsheets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telledor.actionsheets.databinding.ActionSheetBinding
import com.telledor.actionsheets.databinding.RecyclerviewLayoutBinding

/** Told which item of an ActionSheet was tapped. */
fun interface ActionSheetCallBack {
    fun data(data: String, position: Int)
}

class ActionSheet(private val context: Context, private val data: List<String>) {

    private var title: String = ""
    private var cancelTitle: String = context.getString(android.R.string.cancel)

    fun setTitle(title: String): ActionSheet {
        this.title = title
        return this
    }

    fun setCancelTitle(cancelTitle: String): ActionSheet {
        this.cancelTitle = cancelTitle
        return this
    }

    /** Builds the sheet and shows it. */
    fun create(actionSheetCallBack: ActionSheetCallBack): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = ActionSheetBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        binding.lineTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvCancelAction.text = cancelTitle
        binding.tvCancelAction.setOnClickListener { dialog.dismiss() }
        binding.myRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.myRecyclerview.adapter = ItemAdapter(data) { item, position ->
            dialog.dismiss()
            actionSheetCallBack.data(item, position)
        }
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
        return dialog
    }

    private class ItemAdapter(
        private val items: List<String>,
        private val onClick: (String, Int) -> Unit
    ) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

        class ViewHolder(val binding: RecyclerviewLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(RecyclerviewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.tvName.text = items[position]
            holder.binding.root.setOnClickListener { onClick(items[position], holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }
}
