/*
 * Edits a rash record as a set of ticked body-part checkboxes, stored by their positions in a
 * fixed list of checkbox ids. Before a create or an update, the positions of the ticked boxes are
 * written to the action's rashBodyParts. After an action is loaded, the stored positions tick the
 * matching boxes again, so the save and restore paths share the list order as their storage
 * format. The binding is inflated in onCreateView before onViewCreated calls setupUI.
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
import jp.garrivan.papaikuji.databinding.ContentActionEditRashBinding

class RashActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditRashBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * 新しいインスタンスを返す
         */
        fun newInstance(actionId: Int? = null): RashActionEditFragment =
            RashActionEditFragment().apply {
                setArguments(Bundle(), ActionConstants.ActionType.RASH, actionId)
            }

        /**
         * A box's position in this list is the value saved in rashBodyParts, so reordering or
         * inserting entries changes the meaning of data already saved; for example, index 3 is the
         * neck checkbox.
         */
        val BODY_PARTS_CHECKBOX_IDS = listOf(
            R.id.bodyPartsAllFootCheckBox,      // ALL_FOOT
            R.id.bodyPartsHeadFootCheckBox,     // HEAD_FOOT
            R.id.bodyPartsFaceFootCheckBox,     // FACE_FOOT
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
            R.id.bodyPartsHipCheckBox,          // HIP
            R.id.bodyPartsRightFootCheckBox     // RIGHT_FOOT
        )
    }

    // region ライフサイクル

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditRashBinding.inflate(inflater, container, false)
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

    }

    // region コールバック

    override fun beforeCreateAction(action: Action): Boolean {
        // Create and update capture the checkboxes the same way, and both return true in every
        // case.
        beforeSave(action)
        return true
    }

    override fun beforeUpdateAction(action: Action): Boolean {
        beforeSave(action)
        return true
    }

    /**
     * Keeps the list position of each checkbox found ticked in the fragment view; a missing view
     * or checkbox counts as unticked. For example, if only the mouth and hip boxes are ticked, [4,
     * 13] is stored, and an empty list is stored when nothing is ticked.
     */
    private fun beforeSave(action: Action) {
        // 状態保存
        action.rashBodyParts = BODY_PARTS_CHECKBOX_IDS.withIndex()
            .filter { (_, id) ->
                view?.findViewById<CheckBox>(id)?.isChecked ?: false
            }.map { it.index }
    }

    /**
     * Does nothing when rashBodyParts is null, and it only ticks boxes, never unticks them.
     */
    override fun afterLoadedAction(action: Action) {
        // 状態復元
        action.rashBodyParts?.forEach { index ->
            if (index != null && index >= 0 && index < BODY_PARTS_CHECKBOX_IDS.size) {
                // Null, negative or too-large stored values are skipped by the check above instead
                // of throwing.
                view?.findViewById<CheckBox>(BODY_PARTS_CHECKBOX_IDS[index])?.isChecked = true
            }
        }
    }

    // endregion コールバック
}
