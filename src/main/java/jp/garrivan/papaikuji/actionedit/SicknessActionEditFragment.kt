/*
 * Edits a sickness record. Tapping the value text opens a bottom-sheet picker seeded from the
 * action held by the view model. On Done, that action's sickness name and indices are set and the
 * text is refreshed. When an existing action is loaded for editing, the same text is filled from
 * the stored category and sickness indices through ActionUtil.getSicknessName.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditSicknessBinding
import jp.garrivan.papaikuji.utils.ActionUtil

class SicknessActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditSicknessBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * 新しいインスタンスを返す
         */
        fun newInstance(actionId: Int? = null): SicknessActionEditFragment =
            SicknessActionEditFragment().apply {
                setArguments(Bundle(), ActionConstants.ActionType.SICKNESS, actionId)
            }
    }

    // region ライフサイクル

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditSicknessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    // endregion ライフサイクル

    private fun setupUI() {
        // Type切替SegmentedGroupは不要なので非表示
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE

        // The picker is the only way this screen changes the sickness.
        binding.sicknessValueTextView.setOnClickListener {
            showSicknessPicker()
        }
    }

    private fun showSicknessPicker() {
        // Nothing opens when the view model holds no action. A negative stored index, such as -1,
        // is replaced by 0, so the wheels start on the first category and its first entry.
        viewModel.actionBaby?.let { action ->
            val sicknessCategoryIndex = if (action.sicknessCategoryIndex < 0) 0
            else action.sicknessCategoryIndex
            val sicknessIndex = if (action.sicknessIndex < 0) 0
            else action.sicknessIndex

            val picker = SicknessPickerFragment(
                sicknessCategoryIndex,
                sicknessIndex
            ).apply {
                // The callback writes into the same action object captured above, then redraws the
                // text from it. The qualified requireContext uses this edit fragment's context,
                // not the picker's.
                pickerListener = object : SicknessPickerFragment.SicknessPickerListener {
                    override fun onSelected(
                        sicknessCategoryIndex: Int,
                        sicknessIndex: Int
                    ) {
                        action.setSickness(
                            ActionUtil.getSicknessName(
                                this@SicknessActionEditFragment.requireContext(),
                                sicknessCategoryIndex,
                                sicknessIndex
                            ),
                            sicknessCategoryIndex,
                            sicknessIndex
                        )
                        setSicknessName(action)
                    }
                }
            }
            // The picker is shown through the parent fragment manager, tagged with its class's
            // simple name.
            picker.show(parentFragmentManager, SicknessPickerFragment::class.simpleName)
        }
    }

    // region コールバック

    override fun afterLoadedAction(action: Action) {
        // Only in edit mode is the text filled; for a new action the text is left as the layout
        // sets it.
        if (viewModel.isEdit) {
            // 編集時は項目を設定する
            setSicknessName(action)
        }
    }

    /**
     * 病気名をセット
     */
    private fun setSicknessName(action: Action) {
        // Reads the indices from the action, so the text follows whatever setSickness last stored.
        binding.sicknessValueTextView.text = ActionUtil.getSicknessName(
            requireContext(),
            action.sicknessCategoryIndex,
            action.sicknessIndex
        )
    }

    // endregion コールバック
}
