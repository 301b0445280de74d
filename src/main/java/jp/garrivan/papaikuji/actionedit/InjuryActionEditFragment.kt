/*
 * Edit screen for an injury record in which each checkbox marks a body part. A checkbox id's
 * position in the list is the number stored for that part. Saving turns the checked boxes into a
 * list of positions, and loading checks the boxes at the stored positions. Create and update save
 * the same way and both return true.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditInjuryBinding

class InjuryActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditInjuryBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * 新しいインスタンスを返す
         */
        fun newInstance(actionId: Int? = null): InjuryActionEditFragment =
            InjuryActionEditFragment().apply {
                setArguments(Bundle(), ActionConstants.ActionType.INJURY, actionId)
            }

        /**
         * This order is the stored encoding, so inserting or reordering ids changes the meaning of
         * saved records; NECK is 3 and STOMACH is 7.
         */
        val INJURY_BODY_PARTS_CHECKBOX_IDS = listOf(
            R.id.bodyPartsAllFootCheckBox,      // ALL_FOOT
            R.id.bodyPartsHeadFootCheckBox,     // HEAD_FOOT
            R.id.bodyPartsLeftKneeCheckBox,     // LEFT_KNEE
            R.id.bodyPartsNeckCheckBox,         // NECK
            R.id.bodyPartsMouthCheckBox,        // MOUTH
            R.id.bodyPartsOtherCheckBox,        // OTHER
            R.id.bodyPartsLeftArmCheckBox,      // LEFT_ARM
            R.id.bodyPartsStomachCheckBox,      // STOMACH
            R.id.bodyPartsRightArmCheckBox,     // RIGHT_ARM
            R.id.bodyPartsLeftHandCheckBox,     // LEFT_HAND
            R.id.bodyPartsBackCheckBox,         // BACK
            R.id.bodyPartsRightHandCheckBox,    // RIGHT_HAND
            R.id.bodyPartsLeftFootCheckBox,     // LEFT_FOOT
            R.id.bodyPartsRightKneeCheckBox,    // RIGHT_KNEE
            R.id.bodyPartsRightFootCheckBox     // RIGHT_FOOT
        )
    }

    // region ライフサイクル

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditInjuryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    // endregion ライフサイクル

    private fun setupUI() {
        // Type切替SegmentedGroupは不要なので非表示（バインディングに topBar がないので id で探す）
        binding.root.findViewById<View>(R.id.actionEditSegmentedGroup)?.visibility = View.GONE
    }

    // region コールバック

    override fun beforeCreateAction(action: Action): Boolean {
        beforeSave(action)
        return true
    }

    override fun beforeUpdateAction(action: Action): Boolean {
        beforeSave(action)
        return true
    }

    /**
     * With NECK and STOMACH checked, the result is [3, 7]. With no view, nothing counts as checked
     * and an empty list is saved.
     */
    private fun beforeSave(action: Action) {
        // 状態保存
        action.injuryBodyParts = INJURY_BODY_PARTS_CHECKBOX_IDS.withIndex()
            .filter { (_, id) ->
                view?.findViewById<CheckBox>(id)?.isChecked ?: false
            }.map { it.index }
    }

    /**
     * Only checks boxes and never clears them. Null, negative and too-large numbers are skipped.
     */
    override fun afterLoadedAction(action: Action) {
        // 状態復元
        action.injuryBodyParts?.forEach { index ->
            if (index != null && index >= 0 && index < INJURY_BODY_PARTS_CHECKBOX_IDS.size) {
                view?.findViewById<CheckBox>(INJURY_BODY_PARTS_CHECKBOX_IDS[index])?.isChecked = true
            }
        }
    }

    // endregion コールバック
}
