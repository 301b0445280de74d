/*
 * Shows a bottom sheet with two wheel pickers: a sickness category wheel and a sickness-name wheel
 * whose list belongs to the chosen category. Both wheels start at the indices passed to the
 * constructor, and the name index is read against the starting category's list. Choosing another
 * category replaces the name wheel's adapter and moves it back to the first name. Done reports
 * both wheel positions to pickerListener and closes; cancel closes without reporting. The sheet is
 * opened fully expanded and kept that way while it is shown.
 */
package jp.garrivan.papaikuji.actionedit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.contrarywind.adapter.WheelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.ContentSicknessPickerBinding

class SicknessPickerFragment(
    private val selectedSicknessCategoryIndex: Int = 0,
    private val selectedSicknessIndex: Int = 0
) : BottomSheetDialogFragment() {

    private var _binding: ContentSicknessPickerBinding? = null
    /**
     * Reading binding before onCreateView assigns _binding throws NullPointerException.
     */
    private val binding get() = _binding!!

    // ピッカーの状態を通知するリスナー
    var pickerListener: SicknessPickerListener? = null

    /**
     * Receives wheel positions (array indices), not the displayed strings.
     */
    interface SicknessPickerListener {
        fun onSelected(
            sicknessCategoryIndex: Int,
            sicknessIndex: Int
        )
    }

    // region ライフサイクル

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated here, but the wheels are set up in onViewCreated, after the
        // fragment's context is available.
        _binding = ContentSicknessPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 画面回転などで再生成されたピッカーは呼び出し元のリスナーを持たないので閉じる
        if (savedInstanceState != null) return dismiss()

        // 病気カテゴリピッカーの設定
        binding.sicknessCategoryWheelView.apply {
            setAdapter(SicknessCategoryWheelAdapter(requireContext()))
            // The category wheel starts on the caller's category, and the name wheel below is
            // built for that same category.
            setCurrentItem(selectedSicknessCategoryIndex)
            setCyclic(false)
        }

        // 病名ピッカーの設定
        binding.sicknessWheelView.apply {
            setAdapter(
                SicknessWheelAdapter(
                    requireContext(),
                    selectedSicknessCategoryIndex
                )
            )
            // selectedSicknessIndex counts within the list of selectedSicknessCategoryIndex, for
            // example 2 picks the third name of that category.
            setCurrentItem(selectedSicknessIndex)
            setCyclic(false)
        }

        // 病気カテゴリピッカーのリスナー
        binding.sicknessCategoryWheelView.setOnItemSelectedListener {
            // カテゴリが切り替わったら病名を初期化
            binding.sicknessWheelView.setCurrentItem(0)
            // it is the new category position, so a name position left from the old category (for
            // example 4 when the new list has 3 names) is not reused.
            binding.sicknessWheelView.adapter = SicknessWheelAdapter(
                requireContext(),
                it
            )
        }

        binding.pickerToolbar.pickerToolbarDoneButton.setOnClickListener { done() }
        binding.pickerToolbar.pickerToolbarCancelButton.setOnClickListener { cancel() }
    }

    // endregion ライフサイクル

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // BottomSheetを展開
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds this fragment's view; !!
            // throws if it is not found.
            val bottomSheet: FrameLayout =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 展開状態をキープ
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Each time a drag starts, the state is set back to expanded, so the sheet
                        // cannot be swiped down to collapse or hide.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {}
            })
        }
        return dialog
    }

    private fun done() {
        // Positions are read when Done is tapped; with no listener set, nothing is reported, but
        // the sheet still closes.
        pickerListener?.onSelected(
            binding.sicknessCategoryWheelView.currentItem,
            binding.sicknessWheelView.currentItem
        )
        dismiss()
    }

    private fun cancel() {
        // 選択した値を通知せずそのまま終了
        dismiss()
    }

    /**
     * 病気カテゴリのAdapter
     */
    private class SicknessCategoryWheelAdapter(context: Context) : WheelAdapter<String> {

        /**
         * Category wheel positions are indexes into this string array.
         */
        private val sicknessCategories =
            context.resources.getStringArray(R.array.sickness)

        override fun getItemsCount(): Int {
            return sicknessCategories.size
        }

        override fun getItem(index: Int): String {
            return sicknessCategories[index]
        }

        override fun indexOf(o: String?): Int {
            // Returns -1 for a string that is not in the array, including null.
            return sicknessCategories.indexOf(o)
        }
    }

    /**
     * 病名のAdapter
     */
    private class SicknessWheelAdapter(context: Context, private val sicknessCategoryIndex: Int) :
        WheelAdapter<String> {

        /**
         * Entry i holds the names for category position i, so only category positions 0 to 8 have
         * a list; a position of 9 or more makes every method below throw
         * IndexOutOfBoundsException.
         */
        private val sickness =
            listOf(
                context.resources.getStringArray(R.array.category_seekness_1).asList(),
                context.resources.getStringArray(R.array.category_seekness_2).asList(),
                context.resources.getStringArray(R.array.category_seekness_3).asList(),
                context.resources.getStringArray(R.array.category_seekness_4).asList(),
                context.resources.getStringArray(R.array.category_seekness_5).asList(),
                context.resources.getStringArray(R.array.category_seekness_6).asList(),
                context.resources.getStringArray(R.array.category_seekness_7).asList(),
                context.resources.getStringArray(R.array.category_seekness_8).asList(),
                context.resources.getStringArray(R.array.category_seekness_9).asList()
            )

        override fun getItemsCount(): Int {
            return sickness[sicknessCategoryIndex].size
        }

        override fun getItem(index: Int): String {
            return sickness[sicknessCategoryIndex][index]
        }

        override fun indexOf(o: String?): Int {
            // Searches only the current category's list and returns -1 when the name is not there.
            return sickness[sicknessCategoryIndex].indexOf(o)
        }
    }
}
