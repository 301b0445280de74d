/*
 * Edits a piss action on the base edit screen with the segmented control hidden. For a new record
 * it shows toggle buttons that add TOILET and CHANGING_DIAPERS to the view model's
 * bulkRegisterActionTypes or remove them from it. The buttons are repainted from that set after
 * each toggle and after an action loads. When editing, the bulk area stays hidden and its buttons
 * get no listeners.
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
import jp.garrivan.papaikuji.databinding.ContentActionEditPissBinding

class PissActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): PissActionEditFragment {
            val args = Bundle()
            val fragment = PissActionEditFragment()
            // Hands the empty bundle, the PISS type and the possibly null actionId to the base
            // class's setArguments.
            fragment.setArguments(args, ActionConstants.ActionType.PISS, actionId)

            return fragment
        }
    }

    private var _binding: ContentActionEditPissBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditPissBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE

        // isEdit comes from the view model. Listeners are attached only in the new-record branch,
        // so the set cannot be toggled while editing.
        if (viewModel.isEdit) {
            binding.pissBulkRegisterArea.visibility = View.GONE
        } else {
            // 新規登録の場合のみ一括登録ボタンを表示する
            binding.pissBulkRegisterArea.visibility = View.VISIBLE

            binding.bulkRegisterPooButton.let {
                it.setOnClickListener {
                    toggleBulkRegisterAction(ActionConstants.ActionType.TOILET)
                }
            }
            binding.bulkRegisterDiaperButton.let {
                it.setOnClickListener {
                    toggleBulkRegisterAction(ActionConstants.ActionType.CHANGING_DIAPERS)
                }
            }
        }
    }

    private fun toggleBulkRegisterAction(actionType: ActionConstants.ActionType) {
        // Toggles membership: a type already in the set is removed, otherwise it is added, so
        // pressing a button twice restores the earlier state.
        if (viewModel.bulkRegisterActionTypes.contains(actionType)) {
            viewModel.bulkRegisterActionTypes.remove(actionType)
        } else {
            viewModel.bulkRegisterActionTypes.add(actionType)
        }

        // Buttons are repainted from the set rather than from the click, so their look follows the
        // view model.
        updateBulkButtons()
    }

    private fun updateBulkButtons() {
        binding.bulkRegisterPooButton.let {
            setButtonActive(it, viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.TOILET))
        }
        binding.bulkRegisterDiaperButton.let {
            setButtonActive(it, viewModel.bulkRegisterActionTypes.contains(ActionConstants.ActionType.CHANGING_DIAPERS))
        }
    }

    /**
     * Active and inactive states differ only in background drawable, and a fresh drawable is
     * fetched on every call.
     */
    private fun setButtonActive(button: View, isActive: Boolean) {
        if (isActive) {
            button.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_active, null)
        } else {
            button.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_inactive, null)
        }
    }

    /**
     * Overrides the base afterLoadedAction without calling super, so only the button repaint runs
     * here, taken from whatever bulkRegisterActionTypes holds at load time.
     */
    override fun afterLoadedAction(action: Action) {
        updateBulkButtons()
    }
}
