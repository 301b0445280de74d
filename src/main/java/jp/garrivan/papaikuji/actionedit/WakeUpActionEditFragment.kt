/*
 * Edits a wake-up action in the generic layout and can be reopened with a wake-up time to turn a
 * loaded action into a fresh wake-up entry. In an instance opened without a time, the view model's
 * confirmSleepStartTimeChangeEvent brings up a two-choice dialog. The first choice sets both
 * action times to the new finish time. The other opens a new instance of this fragment that
 * carries that time, then dismisses the current one. In that new instance, afterLoadedAction sets
 * both times to the passed time and clears the copied action's id, type, media, description,
 * status and memo text.
 */
package jp.garrivan.papaikuji.actionedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditGenericBinding
import jp.garrivan.papaikuji.utils.AlertDialogUtil

/**
 * A simple [BaseActionEditFragment] subclass.
 * Use the [WakeUpActionEditFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WakeUpActionEditFragment: BaseActionEditFragment() {

    private var _binding: ContentActionEditGenericBinding? = null
    private val binding get() = _binding!!
    private val wakeUpTime get() = arguments?.get(ARG_WAKE_UP_TIME) as Date?

    companion object {
        private const val ARG_WAKE_UP_TIME = "ARG_WAKE_UP_TIME"

        fun newInstance(actionId: Int? = null, wakeUpTime: Date? = null) =
            WakeUpActionEditFragment().apply {
                setArguments(
                    bundleOf(ARG_WAKE_UP_TIME to wakeUpTime),
                    ActionConstants.ActionType.WAKE_UP, actionId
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

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so events stop
        // arriving once the view is destroyed.
        viewModel.confirmSleepStartTimeChangeEvent.observe(viewLifecycleOwner, EventObserver {
            // An instance opened with a wake-up time, such as the one built by
            // showNewWakeUpActionForm, ignores the event, so the same dialog does not appear again
            // inside the new form.
            if (wakeUpTime == null) {
                confirmSleepStartTimeChange(it)
            }
        })
    }

    override fun afterLoadedAction(action: Action) {
        super.afterLoadedAction(action)
        if (wakeUpTime != null) {
            // Start and finish are both set to the passed wake-up time, which makes the entry a
            // single point in time.
            viewModel.setActionTime(wakeUpTime as Date, wakeUpTime as Date)
            viewModel.actionBaby?.apply {
                // The id of -1 and the UNREGISTERED_ON_SERVER status mark the loaded action's
                // object as a new wake-up record instead of the one it was loaded from.
                id = -1
                actionType = ActionConstants.ActionType.WAKE_UP
                photo = null
                filePath = null
                descriptionAction = null
                status = ActionConstants.Status.UNREGISTERED_ON_SERVER
            }
            // The memo field is cleared to match the null descriptionAction set above.
            binding.editMemoLayout.actionEditMemoEditText.setText(null)
            clearPhotoPreview()
        }
    }

    /**
     * Restores the top bar's no-photo state: the preview is hidden and emptied, and the photo
     * button is shown again.
     */
    private fun clearPhotoPreview() {
        binding.topBar.actionEditPhotoPreview.visibility = View.GONE
        binding.topBar.actionEditPhotoButton.visibility = View.VISIBLE
        binding.topBar.actionEditPhotoPreview.setImageBitmap(null)
    }

    /**
     * Index 0 is the first item, "change". Any other index, here only "register new", opens a new
     * form.
     */
    private fun confirmSleepStartTimeChange(newFinishTime: Date) {
        AlertDialogUtil.showSelectDialog(
            requireContext(),
            getString(R.string.msg_confirm_sleep_start_time_change),
            arrayOf(getString(R.string.change), getString(R.string.register_new))
        ) { _, which ->
            if (which == 0) {
                // change sleep-start-time
                viewModel.setActionTime(newFinishTime.clone() as Date, newFinishTime)
            } else {
                // show add-new-wake-up-action form
                showNewWakeUpActionForm(newFinishTime)
            }
        }
    }

    private fun showNewWakeUpActionForm(wakeUpTime: Date) {
        val fragment = WakeUpActionEditFragment.newInstance(wakeUpTime = wakeUpTime)
        // The new form reports to the same listener as this one. It is shown before this fragment
        // dismisses itself, so a form stays on screen throughout.
        fragment.actionEditListener = actionEditListener
        fragment.show(parentFragmentManager, fragment::class.simpleName)
        dismiss()
    }
}
