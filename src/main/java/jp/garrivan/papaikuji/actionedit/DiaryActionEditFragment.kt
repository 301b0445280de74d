/*
 * Diary sheet that adds a mood choice to the common fields. The mood is stored as the position of
 * the checked radio button in HUMOR_RADIO_BUTTON_IDS, written straight onto the loaded action, and
 * named through ActionUtil. Loading reverses the mapping by checking the button at the stored
 * index.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditDiaryBinding
import jp.garrivan.papaikuji.utils.ActionUtil

class DiaryActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): DiaryActionEditFragment {
            val args = Bundle()
            val fragment = DiaryActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.DIARY, actionId)

            return fragment
        }

        // R.array.actionLog_diary_humors と同じ並び
        val HUMOR_RADIO_BUTTON_IDS = listOf(
            R.id.diaryModeVeryGoodButton,
            R.id.diaryModeGoodButton,
            R.id.diaryModeNormalButton,
            R.id.diaryModeBadButton,
            R.id.diaryModeVeryBadButton
        )
    }

    private var _binding: ContentActionEditDiaryBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditDiaryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // There is a single input mode, so the mode control is hidden.
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE

        binding.diaryHumorRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            changeHumor(HUMOR_RADIO_BUTTON_IDS.indexOf(checkedId))
        }
    }

    private fun changeHumor(humorIndex: Int) {
        // The change goes straight onto the view model's action and is dropped if no action has
        // loaded yet.
        viewModel.actionBaby?.diaryHumorIndex = humorIndex
        binding.humorTextView.text = ActionUtil.getDiaryHumorName(requireContext(), humorIndex)
    }

    override fun afterLoadedAction(action: Action) {
        val humorIndex = action.diaryHumorIndex
        // getOrNull checks no button for an index outside 0..4; checking a button fires the
        // listener above, which writes the same index back.
        HUMOR_RADIO_BUTTON_IDS.getOrNull(humorIndex)?.let { binding.diaryHumorRadioGroup.check(it) }
        binding.humorTextView.text = ActionUtil.getDiaryHumorName(requireContext(), humorIndex)
    }
}
