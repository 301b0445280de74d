/*
 * Shows a bottom sheet with two linked wheels: one for achievement categories and one for the
 * achievements in the chosen category, taken from ActionConstants. The constructor indices set
 * where both wheels start. Picking a category swaps in a new item adapter and jumps back to the
 * first item. Done turns both wheel positions into an achievement value, hands it to
 * pickerListener and closes the sheet, while cancel only closes it.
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
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentAchievementPickerBinding
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * The category index is a position among AchievementCategoryIndex entries, but
 * selectedAchievementIndex is an AchievementIndex value, not a wheel position; onViewCreated
 * converts it into a position inside the category.
 */
class AchievementPickerFragment(
        private val selectedAchievementCategoryIndex: Int = 0,
        private val selectedAchievementIndex: Int = 0
) : BottomSheetDialogFragment() {

    interface AchievementPickerListener {
        fun onSelected(achievementIndex: Int)
    }

    private var _binding: ContentAchievementPickerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Only done() calls this; if it is still null when the user confirms, the choice is silently
     * dropped.
     */
    var pickerListener: AchievementPickerListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ContentAchievementPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 画面回転などで再生成されたピッカーは呼び出し元のリスナーを持たないので閉じる
        if (savedInstanceState != null) return dismiss()
        // カテゴリのWheelの設定
        binding.achievementCategoryWheelView.setAdapter(AchievementCategoryWheelAdapter(requireContext()))
        binding.achievementCategoryWheelView.currentItem = selectedAchievementCategoryIndex
        binding.achievementCategoryWheelView.setCyclic(false)
        // 項目のWheelの設定
        binding.achievementWheelView.setAdapter(AchievementWheelAdapter(requireContext(), selectedAchievementCategoryIndex))
        // Looks up where the achievement value sits in the category's own list, so value-based
        // state becomes a wheel position; indexOf gives -1 if the category does not contain it.
        binding.achievementWheelView.currentItem =
                ActionConstants.AchievementCategoryIndex.valueOf(selectedAchievementCategoryIndex).achievements.indexOf(
                        ActionConstants.AchievementIndex.valueOf(selectedAchievementIndex))
        binding.achievementWheelView.setCyclic(false)
        // 項目カテゴリが選択された場合、項目WheelをリセットするOnItemSelectedListener
        binding.achievementCategoryWheelView.setOnItemSelectedListener { categoryIndex ->
            this@AchievementPickerFragment.context?.let { context ->
                binding.achievementWheelView.setAdapter(
                        AchievementWheelAdapter(context, categoryIndex))
                // Going back to the first item keeps the position valid, since the old one may be
                // beyond the end of the new category's list.
                binding.achievementWheelView.currentItem = 0
            }
        }
        // ツールバー
        binding.pickerToolbar.pickerToolbarDoneButton.setOnClickListener {
            done()
        }
        binding.pickerToolbar.pickerToolbarCancelButton.setOnClickListener {
            cancel()
        }
    }

    // ボトムシートの最大展開
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(jp.garrivan.papaikuji.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(layout).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every drag is answered by setting the state back to expanded, so the sheet
                    // stays at full height.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        return dialog
    }

    private fun done() {
        // For example, category wheel at 1 and item wheel at 2 select the third entry in category
        // 1's achievements, and that entry's value is what the listener receives.
        val achievement =
                ActionConstants.AchievementCategoryIndex.valueOf(binding.achievementCategoryWheelView.currentItem).achievements[(binding.achievementWheelView.currentItem)].value
        pickerListener?.onSelected(achievement)
        dismiss()
    }

    private fun cancel() {
        dismiss()
    }

    private class AchievementCategoryWheelAdapter(context: Context) : WheelAdapter<String> {

        /**
         * Position i in this array is passed straight to AchievementCategoryIndex.valueOf(i)
         * elsewhere, so the array order decides which category each label stands for.
         */
        private val achievementCategories: Array<String> =
                context.resources.getStringArray(R.array.achievement_categories)

        override fun getItemsCount(): Int {
            return achievementCategories.size
        }

        override fun getItem(index: Int): String {
            return achievementCategories[index]
        }

        override fun indexOf(o: String): Int {
            return achievementCategories.indexOf(o)
        }
    }

    /**
     * Builds nothing ahead of time: each call looks the category up again and labels its
     * achievements through ActionUtil.getAchievementName.
     */
    private class AchievementWheelAdapter(
            private val context: Context,
            private val achievementCategoryIndex: Int
    ) : WheelAdapter<String> {

        override fun getItemsCount(): Int {
            return ActionConstants.AchievementCategoryIndex.valueOf(achievementCategoryIndex).achievements.size
        }

        override fun getItem(index: Int): String {
            val achievement =
                    ActionConstants.AchievementCategoryIndex.valueOf(achievementCategoryIndex).achievements[index]
            return ActionUtil.getAchievementName(context, achievement.value)
        }

        /**
         * Finds the label's position in R.array.achievements, reads that position as an
         * AchievementIndex, and returns where that achievement sits in this category's list.
         */
        override fun indexOf(o: String): Int {
            val achievements =
                    context.resources.getStringArray(R.array.achievements).toList()
            return ActionConstants.AchievementCategoryIndex.valueOf(achievementCategoryIndex).achievements.indexOf(
                    ActionConstants.AchievementIndex.valueOf(achievements.indexOf(o)))
        }
    }
}
