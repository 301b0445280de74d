/*
 * Edits an achievement-type action. newInstance stores the achievement index in the arguments,
 * passing the action type and optional id to the base class's setArguments. When the base class
 * hands over the loaded action through afterLoadedAction, a new action receives that index and its
 * name, and the label is filled in. Tapping the label opens a picker that writes the chosen
 * achievement back into viewModel.actionBaby and refreshes the label.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditAchievementBinding
import jp.garrivan.papaikuji.utils.ActionUtil

class AchievementActionEditFragment : BaseActionEditFragment() {

    // ビューバインディングの定義
    private var _binding: ContentActionEditAchievementBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!


    companion object {
        private const val ARG_ACHIEVEMENT_INDEX = "ARG_ACHIEVEMENT_INDEX"
        fun newInstance(
                achievementIndex: Int,
                actionId: Int? = null
        ): AchievementActionEditFragment {
            return AchievementActionEditFragment().apply {
                setArguments(bundleOf(ARG_ACHIEVEMENT_INDEX to achievementIndex),
                        ActionConstants.ActionType.ACHIEVEMENTS, actionId)
            }
        }

    }
    /**
     * The ACHIEVEMENT_INDEX_16 fallback applies only when arguments is null; a bundle without the
     * key yields 0 from getInt.
     */
    private val achievementIndex: Int get() {
        return arguments?.getInt(ARG_ACHIEVEMENT_INDEX) ?:
                ActionConstants.AchievementIndex.ACHIEVEMENT_INDEX_16.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditAchievementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun afterLoadedAction(action: Action) {
        // When editing, the stored achievement is kept and only displayed.
        if (!viewModel.isEdit) {
            // 新規の場合Actionに達成項目をセットする
            action.setAchievement(ActionUtil.getAchievementName(requireContext(), achievementIndex),
                    achievementIndex)
        }
        setAchievementName(action)
    }

    private fun setupUI() {
        // Hides the segmented control from the shared top bar.
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
        // 達成項目
        binding.achievementValueTextView.setOnClickListener {
            // 達成項目ピッカーを表示
            showAchievementPicker()
        }
    }

    private fun showAchievementPicker() {
        // If actionBaby is null, no picker is shown.
        viewModel.actionBaby?.let {
            val fragment =
                    AchievementPickerFragment(
                            ActionConstants.AchievementCategoryIndex.ALL.value,
                            if (it.achievementIndex >= 0) it.achievementIndex else 0
                    )
            fragment.pickerListener = object : AchievementPickerFragment.AchievementPickerListener {
                override fun onSelected(achievementIndex: Int) {
                    // Changes the same Action object that viewModel.actionBaby holds.
                    it.setAchievement(ActionUtil.getAchievementName(requireContext(), achievementIndex),
                            achievementIndex)
                    setAchievementName(it)
                }
            }
            fragment.show(parentFragmentManager, AchievementPickerFragment::class.simpleName)
        }
    }

    /**
     * The label is derived from the index, not from a stored name.
     */
    fun setAchievementName(action: Action) =
            with(binding.achievementValueTextView) {
                text = ActionUtil.getAchievementName(requireContext(), action.achievementIndex)
            }
}
