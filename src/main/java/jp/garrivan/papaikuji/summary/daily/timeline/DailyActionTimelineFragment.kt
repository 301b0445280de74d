/*
 * Shows one baby's actions for one day in a bottom sheet and lets the user open an edit form for
 * any of them. newInstance stores the baby id and date in the arguments, and onStart and each edit
 * callback pass them to viewModel.start, which refreshes timelineActions. Each new timelineActions
 * value installs a fresh ActionTimelineAdapter. Edit requests and load errors arrive as events
 * observed for the view's lifetime. The binding is set in onCreateView and must not be read before
 * it.
 */
package jp.garrivan.papaikuji.summary.daily.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentDailyActionTimelineBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

class DailyActionTimelineFragment : BottomSheetDialogFragment(), ActionEditListener {

    companion object {
        private const val ARG_BABY_ID = "ARG_BABY_ID"
        private const val ARG_DATE = "ARG_DATE"

        fun newInstance(babyId: Int?, date: Date?): DailyActionTimelineFragment {
            return DailyActionTimelineFragment().apply {
                arguments = Bundle().apply {
                    // A null babyId leaves the key absent, while a null date is stored as null.
                    babyId?.let { putInt(ARG_BABY_ID, it) }
                    putSerializable(ARG_DATE, date)
                }
            }
        }
    }

    private var _binding: ContentDailyActionTimelineBinding? = null
    internal val viewModel: DailyActionTimelineViewModel by viewModels { getViewModelFactory() }

    private val binding: ContentDailyActionTimelineBinding
        get() = _binding!!

    /**
     * getInt returns 0 when the key is absent, so this is null only when arguments are null, not
     * when newInstance got a null babyId.
     */
    private val babyId: Int?
        get() = arguments?.getInt(ARG_BABY_ID)

    /**
     * as? yields null for a missing or non-Date value.
     */
    private val date: Date?
        get() = arguments?.getSerializable(ARG_DATE) as? Date

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ContentDailyActionTimelineBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart refetches each time the sheet becomes visible again, not only on
        // first creation.
        reload()
    }

    private fun reload() {
        val babyId = babyId
        val date = date
        // Without a date nothing loads, timelineActions never emits, and no adapter is set.
        if (babyId == null || date == null) return
        viewModel.start(babyId, date)
    }

    private fun setupUI() = with(binding) {
        dateLabelView.text = DateUtil.toLocalizedYearMonthDayFormat(requireContext(), date)

        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupObserver() = with(binding){
        viewModel.timelineActions.observe(viewLifecycleOwner) {
            // A new adapter per emission rebinds every row; the adapter reads
            // viewModel.timelineActions itself, so the observed value is not passed in.
            val adapter = ActionTimelineAdapter(viewModel)
            timelineRecyclerView.adapter = adapter
        }

        viewModel.editActionEvent.observe(viewLifecycleOwner, EventObserver {
            // The action's own type selects which edit form opens.
            showActionEditForm(it.actionType, it)
        })

        viewModel.dataLoadingErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.data_loading_error, Snackbar.LENGTH_LONG).show()
        })
    }

    private fun showActionEditForm(actionType: ActionConstants.ActionType, action: Action) {
        // childFragmentManager hosts the form inside this sheet, and passing this routes its
        // create, update and delete callbacks back here.
        ActionUtil.showActionEditForm(childFragmentManager, actionType, action, null, this)
    }

    /**
     * ActionEditListener
     */

    override fun onCreated(action: Action) {
        // Each edit callback reloads the same baby and date so the list reflects the change.
        reload()
    }

    override fun onUpdated(action: Action) {
        reload()
    }

    override fun onDeleted(action: Action) {
        reload()
    }

}
