/*
 * Lets the user turn a single non-cyclic wheel and reports the chosen index and string to a
 * PickerListener, or reports cancel. Subclasses supply the wheel's items and its starting index
 * through the two abstract members, which are read once the view exists. The sheet opens fully
 * expanded.
 */
package jp.garrivan.papaikuji.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.contrarywind.adapter.WheelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.garrivan.papaikuji.databinding.ContentItemPickerBinding

/**
 * 1 列のホイールから項目を選ぶボトムシート。項目は [adapter]、初期位置は [selectedIndex]。
 */
abstract class ItemPickerFragment : BottomSheetDialogFragment() {

    /**
     * Read in onViewCreated and again when done is tapped, so it must remain the same adapter
     * while the sheet is open.
     */
    abstract var adapter: WheelAdapter<String>

    /**
     * Must be a valid position in adapter; the wheel opens on it.
     */
    abstract val selectedIndex: Int

    private var _binding: ContentItemPickerBinding? = null
    private val binding get() = _binding!!
    private var pickerListener: PickerListener<String>? = null

    fun setPickerListener(listener: PickerListener<String>) {
        pickerListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ContentItemPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 画面回転などで再生成されたピッカーは呼び出し元のリスナーを持たないので閉じる
        if (savedInstanceState != null) return dismiss()
        binding.itemWheelView.setAdapter(adapter)
        binding.itemWheelView.currentItem = selectedIndex
        binding.itemWheelView.setCyclic(false)

        binding.toolBar.pickerToolbarDoneButton.setOnClickListener {
            // The wheel's current position is sent with that item's text from the same adapter;
            // for example, after turning to the eighth item, 7 and adapter.getItem(7) are sent.
            val index = binding.itemWheelView.currentItem
            pickerListener?.done(index, adapter.getItem(index))
            dismiss()
        }
        binding.toolBar.pickerToolbarCancelButton.setOnClickListener {
            // Both buttons report to the listener first and then dismiss.
            pickerListener?.cancel()
            dismiss()
        }
    }

    // ボトムシートの最大展開
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The frame is looked up once the dialog shows and set to STATE_EXPANDED, so the sheet
        // opens at full height rather than at its peek height; if the frame is not found, the
        // sheet keeps its default state.
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
