/*
 * Diaper-change sheet whose only extra input is a bulk-register choice, shown only for new
 * records. Tapping the PISS or TOILET button adds that action type to the view model's
 * bulkRegisterActionTypes, or removes it, then redraws both buttons from that collection. Because
 * the collection lives on the sheet-scoped view model, it outlives recreation of the view and is
 * redrawn after the record loads. Active and inactive are shown only by swapping backgrounds.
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
import jp.garrivan.papaikuji.databinding.ContentActionEditChangingDiapersBinding

class ChangingDiapersActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): ChangingDiapersActionEditFragment {
            val args = Bundle()
            val fragment = ChangingDiapersActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.CHANGING_DIAPERS, actionId)

            return fragment
        }
    }

    private var _binding: ContentActionEditChangingDiapersBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditChangingDiapersBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // There is a single input mode, so the mode control is hidden.
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE

        if (viewModel.isEdit) {
            binding.changingDiapersBulkRegisterArea.visibility = View.GONE
        } else {
            // 新規登録の場合のみ一括登録ボタンを表示する
            binding.changingDiapersBulkRegisterArea.visibility = View.VISIBLE

            binding.bulkRegisterPissButton.setOnClickListener {
                toggleBulkRegisterAction(ActionConstants.ActionType.PISS)
            }
            binding.bulkRegisterPooButton.setOnClickListener {
                toggleBulkRegisterAction(ActionConstants.ActionType.TOILET)
            }
        }
    }

    private fun toggleBulkRegisterAction(actionType: ActionConstants.ActionType) {
        // A second tap on the same button takes its type back out, so each type is toggled rather
        // than added twice.
        if (viewModel.bulkRegisterActionTypes.contains(actionType)) {
            viewModel.bulkRegisterActionTypes.remove(actionType)
        } else {
            viewModel.bulkRegisterActionTypes.add(actionType)
        }

        // Both buttons are redrawn from the collection, so their look always follows it rather
        // than the last tap.
        updateBulkButtons()
    }

    private fun updateBulkButtons() {
        setButtonActive(
            binding.bulkRegisterPissButton,
            viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.PISS)
        )
        setButtonActive(
            binding.bulkRegisterPooButton,
            viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.TOILET)
        )
    }

    private fun setButtonActive(button: View, isActive: Boolean) {
        // Only the background drawable changes; the button stays enabled either way.
        button.background = ResourcesCompat.getDrawable(
            resources, if (isActive) R.drawable.bg_btn_active else R.drawable.bg_btn_inactive, null
        )
    }

    override fun afterLoadedAction(action: Action) {
        // Buttons are first drawn after loading, so types already in the collection, for example
        // after recreation, show as active.
        updateBulkButtons()
    }
}
