/*
 * Edit screen for a milking record that reuses the milk layout with its type segment hidden, so
 * only the amount is edited. The amount picker writes into the view model's action in place and
 * shows the chosen text; without a loaded action, the tap does nothing.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditMilkBinding
import jp.garrivan.papaikuji.ui.PickerListener

/**
 * 搾乳（搾った量）の登録・編集
 */
class MilkingActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): MilkingActionEditFragment {
            val args = Bundle()
            val fragment = MilkingActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.MILKING, actionId)

            return fragment
        }
    }

    private var _binding: ContentActionEditMilkBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditMilkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
        binding.milkValueTextView.setOnClickListener {
            showMilkValuePicker()
        }
    }

    private fun showMilkValuePicker() {
        viewModel.actionBaby?.let { action ->
            MilkValuePickerFragment.newInstance(action.amountOfMilk / 10 - 1).apply {
                setPickerListener(object : PickerListener<String> {
                    override fun done(index: Int, value: String) {
                        action.amountOfMilk = (index + 1) * 10
                        binding.milkValueTextView.text = value
                    }

                    override fun cancel() {}
                })
            }.show(parentFragmentManager, MilkValuePickerFragment::class.simpleName)
        }
    }

    override fun afterLoadedAction(action: Action) {
        // Shows the stored amount with the shared ml format string; no milk type is read or
        // written here.
        binding.milkValueTextView.text = getString(R.string.action_log_milk_ml, action.amountOfMilk)
    }
}
