/*
 * Shows a bottom sheet that lists recorded actions of one action type, optionally limited to a
 * date range, and opens forms to add or edit them. The launch arguments are read back through
 * getters and handed to the activity-scoped view model in onStart. The view model's actions
 * LiveData then drives the RecyclerView through a full refresh. Edit forms call back into this
 * fragment, which reloads the view model and forwards the event to actionEditListener.
 */
package jp.garrivan.papaikuji.actiontimelist

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.actionedit.AchievementActionEditFragment
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actionedit.ImmunizationActionEditFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.AchievementIndex
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.databinding.FragmentGrowthActionsBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.Analytics

class ActionTimeListFragment : BottomSheetDialogFragment(), ActionEditListener {

    /**
     * Scoped to the hosting activity, so the same instance and its loaded actions are shared with
     * anything else in that activity that asks for ActionTimeListViewModel.
     */
    private val viewModel by activityViewModels<ActionTimeListViewModel> { getViewModelFactory() }

    private var _binding: FragmentGrowthActionsBinding? = null

    /**
     * Non-null view of _binding; reading it before onCreateView assigns it throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Bundle.getInt returns 0 for a missing key, so the MEAL fallback applies only when no
     * arguments bundle was set at all.
     */
    private val actionType: ActionType
        get() {
            return ActionType.valueOf(
                arguments?.getInt(
                    ARG_ACTION_TYPE
                ) ?: ActionType.MEAL.value
            )
        }

    /**
     * As with actionType, the fallback only covers a missing bundle; newInstance stores no
     * achievement index, so this then reads 0.
     */
    private val achievementIndex: AchievementIndex
        get() {
            return AchievementIndex.valueOf(
                arguments?.getInt(
                    ARG_ACHIEVEMENT_INDEX
                ) ?: AchievementIndex.ACHIEVEMENT_INDEX_0.value
            )
        }

    /**
     * Falls back to 6 only when arguments is null; a bundle built by newInstance or
     * newAchievementInstance yields 0 here.
     */
    private val immunizationIndex: Int
        get() {
            return arguments?.getInt(ARG_IMMUNIZATION_INDEX) ?: 6
        }

    /**
     * Null when no start date was stored or the stored value is not a Date; the as? cast avoids a
     * ClassCastException.
     */
    private val from: Date?
        get() {
            return arguments?.getSerializable(ARG_FROM_DATE) as? Date
        }

    private val to: Date?
        get() {
            return arguments?.getSerializable(ARG_TO_DATE) as? Date
        }

    /**
     * Builds a fresh Date on every read, so it holds the current time at the moment the
     * immunization form opens.
     */
    private val immunizationScheduleDate: Date
        get() {
            return Date()
        }

    /**
     * Outer listener told of each create, update or delete after this list has reloaded; it may
     * stay null.
     */
    var actionEditListener: ActionEditListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGrowthActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObserver()

        // Logged once per view creation, tagged with the numeric action type value.
        analytics.logEvent(
            "view_growth_action",
            Analytics.Param(actionId = actionType.value)
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from the background, so the view model gets the
        // argument-derived parameters again each time.
        viewModel.start(
            ActionTimeListViewModel.Param(
                actionType,
                achievementIndex,
                immunizationIndex,
                from,
                to
            )
        )
    }

    fun setupUI() {
        binding.apply {
            actionIconImageView.setImageResource(ActionUtil.getActionTypeResource(actionType).first)
            actionNameTextView.text =
                getString(ActionUtil.getActionTypeResource(actionType).second)

            actionsRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            actionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            actionsRecyclerView.adapter = ActionTimeListAdapter(viewModel)
            // Fixes the list at 80% of the device screen height in pixels, e.g. 2000 px gives
            // 1600; Resources.getSystem() reports the whole display, not this window.
            actionsRecyclerView.layoutParams.height =
                (Resources.getSystem().displayMetrics.heightPixels * 0.8).toInt()

            actionAddButton.setOnClickListener {
                // A null action means the form creates a new entry instead of editing one.
                showActionEditForm(null)
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setupObserver() {
        // The adapter reads viewModel.actions itself, so each emission only has to trigger a
        // redraw and the emitted list goes unused here.
        viewModel.actions.observe(viewLifecycleOwner) { actions ->
            showActions()
        }
        // EventObserver wraps the handler for the edit event that carries the action to open.
        viewModel.editActionEvent.observe(viewLifecycleOwner, EventObserver { action ->
            showActionEditForm(action)
        })
    }

    private fun showActions() {
        // Rebinds every row, since the adapter holds no copy of the list to diff against.
        binding.actionsRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showActionEditForm(action: Action?) {
        // Achievements and immunizations have their own forms, which need their index. Every other
        // type goes through ActionUtil with the current time as the starting date. In each case
        // this fragment is the form's listener.
        when (actionType) {
            ActionType.ACHIEVEMENTS -> {
                AchievementActionEditFragment.newInstance(
                    achievementIndex.value,
                    action?.id // if create new action == null
                ).let { fragment ->
                    fragment.actionEditListener = this
                    fragment.show(parentFragmentManager, fragment::class.simpleName)
                }
            }
            ActionType.IMMUNIZATION -> {
                ImmunizationActionEditFragment.newInstance(
                    immunizationIndex,
                    action?.id,
                ).let { fragment ->
                    fragment.actionEditListener = this
                    // Set as a property after construction, not passed through newInstance.
                    fragment.startTime = immunizationScheduleDate
                    fragment.show(parentFragmentManager, fragment::class.simpleName)
                }
            }
            else -> {
                ActionUtil.showActionEditForm(
                    parentFragmentManager,
                    actionType,
                    action,
                    Date(),
                    this
                )
            }
        }
    }

    // implements ActionEditListener

    override fun onCreated(action: Action) {
        // Reloads first so this list shows the change, then notifies the outer listener; onUpdated
        // and onDeleted keep the same order.
        viewModel.reload()
        actionEditListener?.onCreated(action)
    }

    override fun onUpdated(action: Action) {
        viewModel.reload()
        actionEditListener?.onUpdated(action)
    }

    override fun onDeleted(action: Action) {
        viewModel.reload()
        actionEditListener?.onDeleted(action)
    }

    companion object {
        private const val ARG_ACTION_TYPE = "ARG_ACTION_TYPE"
        private const val ARG_ACHIEVEMENT_INDEX = "ARG_ACHIEVEMENT_INDEX"
        private const val ARG_IMMUNIZATION_INDEX = "ARG_IMMUNIZATION_INDEX"

        private const val ARG_FROM_DATE = "ARG_FROM_DATE"
        private const val ARG_TO_DATE = "ARG_TO_DATE"

        fun newInstance(
            actionType: ActionType,
            from: Date? = null,
            to: Date? = null,
        ) =
            ActionTimeListFragment().apply {
                // from and to may be null, in which case the from and to getters return null.
                arguments = Bundle().apply {
                    putInt(ARG_ACTION_TYPE, actionType.value)
                    putSerializable(ARG_FROM_DATE, from)
                    putSerializable(ARG_TO_DATE, to)
                }
            }

        fun newAchievementInstance(index: AchievementIndex) =
            ActionTimeListFragment().apply {
                // Stores only the type and index, with no date range, so from and to read as null.
                arguments = Bundle().apply {
                    putInt(ARG_ACTION_TYPE, ActionType.ACHIEVEMENTS.value)
                    putInt(ARG_ACHIEVEMENT_INDEX, index.value)
                }
            }

        fun newImmunizationInstance(index: Int) =
            ActionTimeListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ACTION_TYPE, ActionType.IMMUNIZATION.value)
                    putInt(ARG_IMMUNIZATION_INDEX, index)
                }
            }
    }
}
