/*
 * Edits an immunization action: it shows the chosen vaccine's name and lets the user pick another
 * one in a picker dialog. For vaccines in a shared group, it offers toggle buttons whose checked
 * entries are gathered in viewModel.bulkRegisterImmunizations. The immunization id comes from the
 * arguments set by newInstance. afterLoadedAction applies that id to unsaved actions, and the
 * picker writes later changes to viewModel.actionBaby. The binding is set in onCreateView and read
 * through a getter that throws while it is null, so setupUI runs from onViewCreated.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.core.os.bundleOf
import androidx.core.view.children
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditImmunizationBinding
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.utils.ActionUtil

class ImmunizationActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditImmunizationBinding? = null
    private val binding: ContentActionEditImmunizationBinding
        get() = _binding!!

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment has no
     * arguments at all.
     */
    private val immunizationId: Int
        get() = arguments?.getInt(ARG_IMMUNIZATION_ID) ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditImmunizationBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.immunizationValueTextView.text =
            ActionUtil.getImmunizationName(
                requireContext(),
                immunizationId
            )
        binding.topBar.actionEditSegmentedGroup.visibility = View.GONE
        showOrHideImmunizationBulkButtons(immunizationId)

        binding.immunizationValueTextView.setOnClickListener {
            showImmunizationValuePicker()
        }

        binding.startDateLayout.timeStartActionLabelTextView.text =
            getString(R.string.immunization_date)

        // Both the start and finish times may be set later than now.
        viewModel.allowFutureStartTime = true
        viewModel.allowFutureFinishTime = true
    }

    private fun showImmunizationValuePicker() {
        // Nothing happens while actionBaby is null, so the picker cannot open before an action is
        // loaded.
        viewModel.actionBaby?.run {
            // The picker works in list positions, and ImmunizationOrder converts between those and
            // immunization indexes in both directions.
            val fragment = ImmunizationValuePickerFragment.newInstance(
                ImmunizationOrder.toItemIndex(this.immunizationIndex)
            ).apply {
                setPickerListener(object : PickerListener<String> {
                    override fun done(index: Int, value: String) {
                        val immunizationIndex = ImmunizationOrder.toImmunizationIndex(index)
                        // this@run is the action, not the picker fragment that apply made the
                        // receiver.
                        this@run.setImmunization(value, immunizationIndex)
                        binding.immunizationValueTextView.text = value
                        // Rebuilds the bulk buttons so they match the newly chosen vaccine.
                        showOrHideImmunizationBulkButtons(immunizationIndex)
                    }

                    override fun cancel() {}
                })
            }
            fragment.show(parentFragmentManager, ImmunizationValuePickerFragment::class.simpleName)
        }
    }

    override fun afterLoadedAction(action: Action) {
        // Only actions with an id of zero or below take the immunization from the arguments, so a
        // loaded action keeps its stored one.
        if (action.id <= 0L) {
            action.setImmunization(
                ActionUtil.getImmunizationName(requireContext(), immunizationId),
                immunizationId
            )
        }
    }

    /**
     * Returns the other members of the group holding the index. For example, 1 gives [0, 3, 17],
     * 10 gives [9, 11] and 5 gives an empty list.
     */
    private fun getImmunizationsCanBeRegisteredSameTime(
        immunizationIndex: Int
    ) = when {
        IMMUNIZATION_GROUP_HEPATITIS_B.contains(immunizationIndex) -> {
            val copy = IMMUNIZATION_GROUP_HEPATITIS_B.toMutableList()
            // The position is looked up first because removeAt takes a position; passing the value
            // itself would drop the wrong entry.
            copy.removeAt(IMMUNIZATION_GROUP_HEPATITIS_B.indexOf(immunizationIndex))
            copy
        }
        IMMUNIZATION_GROUP_MR.contains(immunizationIndex) -> {
            val copy = IMMUNIZATION_GROUP_MR.toMutableList()
            copy.removeAt(IMMUNIZATION_GROUP_MR.indexOf(immunizationIndex))
            copy
        }
        else -> emptyList()
    }

    private fun showOrHideImmunizationBulkButtons(sourceImmunizationIndex: Int) {
        val immunizationsCanBeRegisteredSameTime =
            getImmunizationsCanBeRegisteredSameTime(sourceImmunizationIndex)
        // In edit mode, or when the vaccine has no partners, the buttons are hidden and earlier
        // bulk choices are cleared so none stay behind.
        if (viewModel.isEdit || immunizationsCanBeRegisteredSameTime.isEmpty()) {
            binding.immunizationBulkButtons.visibility = View.GONE
            viewModel.bulkRegisterImmunizations.clear()
        } else {
            // Each child must be a ViewGroup whose first child is a ToggleButton, or these casts
            // throw.
            val toggleButtons = binding.immunizationBulkButtons.children.map {
                ((it as ViewGroup).getChildAt(0) as ToggleButton)
            }.toList()

            // ボタンを初期化
            for (button in toggleButtons) {
                // チェックを外す
                button.isChecked = false
                // ボタンを非表示にする
                button.parent.let {
                    (it as View).visibility = View.GONE
                }
                // リスナーを解除する
                button.setOnCheckedChangeListener(null)
            }

            // The n-th partner uses the n-th button, so the layout needs at least three buttons
            // for the largest group.
            for ((index, immunizationIndex) in immunizationsCanBeRegisteredSameTime.withIndex()) {
                val button = toggleButtons[index]
                val immunizationName = ActionUtil.getImmunizationName(
                    requireContext(),
                    immunizationIndex
                )
                // This runs before the new listener is attached, so unchecking does not touch the
                // bulk list.
                button.isChecked = false
                button.text = immunizationName
                // ToggleButton shows textOn or textOff depending on its state, so setting both to
                // the name keeps the label the same.
                button.textOff = immunizationName
                button.textOn = immunizationName
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, getLabelTextSize(immunizationIndex))
                // Pair compares by value, so remove matches the pair added when the button was
                // checked.
                button.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        viewModel.bulkRegisterImmunizations
                            .add(Pair(immunizationName, immunizationIndex))
                    } else {
                        viewModel.bulkRegisterImmunizations
                            .remove(Pair(immunizationName, immunizationIndex))
                    }
                }
                button.parent.let {
                    (it as View).visibility = View.VISIBLE
                }
            }
            binding.immunizationBulkButtons.visibility = View.VISIBLE
        }
    }

    /**
     * Sizes are in sp: indexes 4 and 10 get 15, 9 gets 12 and all others get 17.
     */
    private fun getLabelTextSize(immunizationIndex: Int) = when (immunizationIndex) {
        4 -> 15f
        9 -> 12f
        10 -> 15f
        else -> 17f
    }

    companion object {
        private const val ARG_IMMUNIZATION_ID = "ARG_IMMUNIZATION_ID"

        private val IMMUNIZATION_GROUP_HEPATITIS_B = listOf(
            0, 1, 3, 17
        )

        private val IMMUNIZATION_GROUP_MR = listOf(
            9, 10, 11
        )

        /**
         * actionId may be null and is passed through together with the IMMUNIZATION action type.
         */
        fun newInstance(immunizationId: Int, actionId: Int? = null) =
            ImmunizationActionEditFragment().apply {
                setArguments(
                    bundleOf(ARG_IMMUNIZATION_ID to immunizationId),
                    ActionConstants.ActionType.IMMUNIZATION,
                    actionId
                )
            }
    }
}
