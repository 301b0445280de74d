/*
 * Edits a sleep action in the shared generic action-edit layout and can take an optional wake-up
 * time through its arguments. The factory puts that time into the argument bundle and passes the
 * sleep type and optional action id to the base class's setArguments. onCreateView hides the
 * finish-time area when there is neither a time nor an id. onViewCreated swaps the top-bar icon
 * for the wake-up icon when a time is given. The afterLoadedAction override then writes start and
 * finish times to the shared view model.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import java.util.Date

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditGenericBinding
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * A simple [BaseActionEditFragment] subclass.
 * Use the [SleepActionEditFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SleepActionEditFragment : BaseActionEditFragment() {

    private var _binding: ContentActionEditGenericBinding? = null
    private val binding get() = _binding!!
    /**
     * Read from the arguments on every access, so it is null both when no bundle is set and when
     * the factory was given a null time.
     */
    private val wakeUpTime get() = arguments?.get(ARG_WAKE_UP_TIME) as Date?

    companion object {
        private const val ARG_WAKE_UP_TIME = "ARG_WAKE_UP_TIME"

        fun newInstance(actionId: Int? = null, wakeUpTime: Date?) =
            SleepActionEditFragment().apply {
                setArguments(
                    bundleOf(ARG_WAKE_UP_TIME to wakeUpTime),
                    ActionConstants.ActionType.SLEEP, actionId
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditGenericBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        // hide time-finish when a new sleep action is created manually
        if (wakeUpTime == null && actionId == null) {
            // The safe call means a layout without this area is skipped rather than failing.
            root.findViewById<ViewGroup>(R.id.timeFinishActionArea)?.visibility = View.GONE
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (wakeUpTime != null) {
            // set wake-up icon
            binding.topBar.actionEditIconImageView
                .setImageResource(ActionUtil.getActionTypeResource(ActionConstants.ActionType.WAKE_UP).first)
        }
    }

    override fun afterLoadedAction(action: Action) {
        super.afterLoadedAction(action)
        if (wakeUpTime != null) {
            // The start time is a clone, so start and finish hold equal but separate Date objects
            // and changing one leaves the other alone.
            wakeUpTime?.let { viewModel.setActionTime(it.clone() as Date, it) }
        } else if (action.id > 0 && action.timeFinishAction == null) {
            // A saved sleep (positive id) that has no finish time keeps its start time and gets
            // the current moment as its finish.
            viewModel.setActionTime(action.timeStartAction, Date())
        }
    }
}
