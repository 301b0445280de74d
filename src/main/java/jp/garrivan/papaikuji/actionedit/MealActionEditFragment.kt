/*
 * Edits a meal action on top of BaseActionEditFragment. It inflates the generic edit layout and
 * turns its two-segment control into a choice between baby food and normal food. When the base
 * class hands over a loaded action, afterLoadedAction checks the matching segment. Each later
 * segment change writes the meal type back to viewModel.actionBaby.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditGenericBinding

class MealActionEditFragment : BaseActionEditFragment() {

    companion object {
        fun newInstance(actionId: Int? = null): MealActionEditFragment {
            val args = Bundle()
            val fragment = MealActionEditFragment()
            // Hands the empty bundle, the MEAL type and the possibly null actionId to the base
            // class's setArguments; the default null is passed on unchanged.
            fragment.setArguments(args, ActionConstants.ActionType.MEAL, actionId)

            return fragment
        }
    }

    private var _binding: ContentActionEditGenericBinding? = null
    /**
     * Non-null accessor over _binding, so reading it before onCreateView has inflated the layout
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditGenericBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.topBar.also {
            it.actionEditSegmentedGroup.visibility = View.VISIBLE
            it.actionEditSegment1.text = getString(R.string.ac_meal_type_baby_food)
            it.actionEditSegment2.text = getString(R.string.ac_meal_type_normal)

            // Calling check() in afterLoadedAction also fires this listener, so loading an action
            // writes the shown meal type straight back into the view model.
            it.actionEditSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
                changeSegment(checkedId)
            }
        }
    }

    override fun afterLoadedAction(action: Action) {
        super.afterLoadedAction(action)

        // Only NORMAL selects the second segment, and every other meal type falls to the first;
        // for example, a loaded BABY_FOOD action shows segment 1.
        if (action.mealType == ActionConstants.MealType.NORMAL) {
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment2)
        } else {
            binding.topBar.actionEditSegmentedGroup.check(R.id.actionEditSegment1)
        }
    }

    private fun changeSegment(checkedId: Int) {
        val model = viewModel

        // Any checked id other than segment 1 counts as NORMAL. The ?. skips the write while
        // actionBaby is null.
        if (checkedId == R.id.actionEditSegment1) {
            model.actionBaby?.mealType =
                ActionConstants.MealType.BABY_FOOD
        } else {
            model.actionBaby?.mealType =
                ActionConstants.MealType.NORMAL
        }
    }
}
