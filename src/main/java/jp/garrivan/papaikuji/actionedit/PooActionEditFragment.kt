/*
 * Edit screen for a stool record with shape, colour and amount. Shape and colour are radio groups
 * whose list positions are the stored numbers, and the amount is a seek bar from 0 to 4. For new
 * records only, two toggle buttons add PISS or CHANGING_DIAPERS to the view model's set of types
 * to register along with this one; the buttons only mirror that set. Create and update save the
 * same detail, and loading checks the stored choices.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditPooBinding

class PooActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): PooActionEditFragment {
            val args = Bundle()
            val fragment = PooActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.TOILET, actionId)

            return fragment
        }

        // 並び順が保存する形の index
        val POO_SHAPE_RADIO_BUTTON_IDS = listOf(
            R.id.pooShapeKorokoroRadioButton,   // コロコロ
            R.id.pooShapeBananaRadioButton,     // バナナ
            R.id.pooShapeHanneriRadioButton,    // 半練り
            R.id.pooShapeMuddyRadioButton,      // 泥状
            R.id.pooShapeWaterRadioButton       // 水様
        )

        // 並び順が保存する色の index
        val POO_COLOR_RADIO_BUTTON_IDS = listOf(
            R.id.pooColorYellowRadioButton,
            R.id.pooColorBeigeRadioButton,
            R.id.pooColorBrownRadioButton,
            R.id.pooColorDarkBrownRadioButton,
            R.id.pooColorGreenRadioButton,
            R.id.pooColorBlackRadioButton,
            R.id.pooColorRedRadioButton,
            R.id.pooColorWhiteRadioButton
        )

        /**
         * The seek bar runs from 0 to 4, giving five stored amount levels.
         */
        private const val POO_AMOUNT_MAX = 4
    }

    private var _binding: ContentActionEditPooBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditPooBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
        binding.pooAmountSeekBar.max = POO_AMOUNT_MAX

        // In edit mode the bulk area is hidden and its buttons get no listeners.
        if (viewModel.isEdit) {
            binding.pissBulkRegisterArea.visibility = View.GONE
        } else {
            // 新規登録の場合のみ一括登録ボタンを表示する
            binding.pissBulkRegisterArea.visibility = View.VISIBLE

            binding.bulkRegisterPissButton.setOnClickListener {
                toggleBulkRegisterAction(ActionConstants.ActionType.PISS)
            }
            binding.bulkRegisterDiaperButton.setOnClickListener {
                toggleBulkRegisterAction(ActionConstants.ActionType.CHANGING_DIAPERS)
            }
        }
    }

    private fun toggleBulkRegisterAction(actionType: ActionConstants.ActionType) {
        // Each tap flips one type's membership, then redraws both buttons from the set.
        if (viewModel.bulkRegisterActionTypes.contains(actionType)) {
            viewModel.bulkRegisterActionTypes.remove(actionType)
        } else {
            viewModel.bulkRegisterActionTypes.add(actionType)
        }

        updateBulkButtons()
    }

    private fun updateBulkButtons() {
        setButtonActive(
            binding.bulkRegisterPissButton,
            viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.PISS)
        )
        setButtonActive(
            binding.bulkRegisterDiaperButton,
            viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.CHANGING_DIAPERS)
        )
    }

    /**
     * The active or inactive state is shown only through the background drawable.
     */
    private fun setButtonActive(button: View, isActive: Boolean) {
        button.background = ResourcesCompat.getDrawable(
            resources, if (isActive) R.drawable.bg_btn_active else R.drawable.bg_btn_inactive, null
        )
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

    private fun beforeSave(action: Action) {
        // When nothing is checked, the group reports -1, which is not in the list, so indexOf
        // gives -1 and the value is saved as null.
        val shape = POO_SHAPE_RADIO_BUTTON_IDS.indexOf(binding.pooShapeRadioGroup.checkedRadioButtonId)
        val color = POO_COLOR_RADIO_BUTTON_IDS.indexOf(binding.pooColorRadioGroup.checkedRadioButtonId)
        // The seek bar progress, 0 to 4, is saved as is.
        action.setPooDetail(
            shape.takeIf { it >= 0 },
            color.takeIf { it >= 0 },
            binding.pooAmountSeekBar.progress
        )
    }

    override fun afterLoadedAction(action: Action) {
        // Draws the bulk buttons from the view model's current set.
        updateBulkButtons()
        // getOrNull leaves the group unchecked when the stored value is negative or past the end
        // of the list.
        POO_SHAPE_RADIO_BUTTON_IDS.getOrNull(action.pooShape)?.let { binding.pooShapeRadioGroup.check(it) }
        POO_COLOR_RADIO_BUTTON_IDS.getOrNull(action.pooColor)?.let { binding.pooColorRadioGroup.check(it) }
        // A negative amount leaves the seek bar at its current position.
        if (action.pooAmount >= 0) {
            binding.pooAmountSeekBar.progress = action.pooAmount
        }
    }

    // endregion コールバック
}
