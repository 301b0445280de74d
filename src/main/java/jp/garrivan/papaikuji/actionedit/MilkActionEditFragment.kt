/*
 * Edit screen for a milk record with an amount in 10 ml steps and a type chosen by a two-segment
 * control. The picker result and the segment change both write straight into the view model's
 * action in place. When no action is loaded, neither has any effect. Loading an action fills in
 * the amount text and checks the matching segment.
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
 * ミルク（量と種類：人工乳／搾母乳）の登録・編集
 */
class MilkActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): MilkActionEditFragment {
            val args = Bundle()
            val fragment = MilkActionEditFragment()
            fragment.setArguments(args, ActionConstants.ActionType.MILK, actionId)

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
        setupUI()
    }

    private fun setupUI() {
        binding.topBar.also {
            // Segment 1 maps to MILK and segment 2 to BREAST_MILKING, as used by changeSegment and
            // afterLoadedAction.
            it.actionEditSegmentedGroup.visibility = View.VISIBLE
            it.actionEditSegment1.text = getString(R.string.ac_Milk)
            it.actionEditSegment2.text = getString(R.string.ac_milk_type_breast_milking)

            it.actionEditSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
                changeSegment(checkedId)
            }
        }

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
        binding.milkValueTextView.text = getString(R.string.action_log_milk_ml, action.amountOfMilk)

        // Any milk type other than BREAST_MILKING shows segment 1.
        if (action.milkType == ActionConstants.MilkType.BREAST_MILKING) {
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment2)
        } else {
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment1)
        }
    }

    private fun changeSegment(checkedId: Int) {
        // Any checked id other than segment 2 stores MILK.
        viewModel.actionBaby?.milkType = if (checkedId == R.id.actionEditSegment2) {
            ActionConstants.MilkType.BREAST_MILKING
        } else {
            ActionConstants.MilkType.MILK
        }
    }
}
