/*
 * Shows a bottom sheet for choosing an immunization to record, in one of two layouts picked by a
 * segmented control: one section per immunization in display order, or one section per age-based
 * schedule entry. Sections are first drawn when the view model reports that the current baby's
 * histories have loaded. They are redrawn each time the segment changes. The sections are given
 * the view model, and its open events are turned here into an ImmunizationActionEditFragment,
 * after which this sheet dismisses itself.
 */
package jp.garrivan.papaikuji.actionedit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.ContentActionEditImmunizationListBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.ActionUtil

/**
 * 行動タブから予防接種を登録するときの選択シート。
 * 予防接種ごとの接種ボタン（接種済みは日付）と、月齢ごとのスケジュールを切り替えて表示する。
 */
class ImmunizationSelectFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_START_TIME = "ARG_START_TIME"
        /**
         * Equals the number of entries in ImmunizationOrder's table, so the list loop covers
         * display positions 0 to 17 and none fall back to the last entry.
         */
        private const val NUM_OF_IMMUNIZATIONS = 18

        /**
         * The listener is kept only in a field, not in the arguments, and is handed on unchanged
         * to the edit form opened later.
         */
        fun newInstance(listener: ActionEditListener?, startTime: Date): ImmunizationSelectFragment =
            ImmunizationSelectFragment().apply {
                arguments = bundleOf(ARG_START_TIME to startTime)
                actionEditListener = listener
            }
    }

    private val viewModel by viewModels<ImmunizationSelectViewModel> { getViewModelFactory() }

    private var _binding: ContentActionEditImmunizationListBinding? = null
    private val binding get() = _binding!!
    private val sectionAdapter = SectionedRecyclerViewAdapter()

    private var actionEditListener: ActionEditListener? = null
    /**
     * Start time for a new record from the list layout. When the argument is absent, the current
     * time is used.
     */
    private val startTime: Date get() = arguments?.getSerializable(ARG_START_TIME) as Date? ?: Date()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentActionEditImmunizationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
        // Order matters: the adapter and segment are set up and the observers attached before
        // start() runs, so the loaded event finds a ready list.
        viewModel.start()
    }

    private fun setupUI() {
        binding.actionEditIconImageView.setImageResource(
            ActionUtil.getActionTypeResource(ActionConstants.ActionType.IMMUNIZATION).first
        )
        binding.immunizationListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.immunizationListRecyclerView.adapter = sectionAdapter

        // The default segment is checked before the listener is attached, so this does not draw
        // sections; the first draw waits for the histories event.
        binding.actionEditSegmentedGroup.check(R.id.actionEditSegment1)
        binding.actionEditSegmentedGroup.setOnCheckedChangeListener { _, _ -> showSections() }
        binding.immunizationListCancelButton.setOnClickListener { dismiss() }
    }

    private fun setupObservers() {
        viewModel.historiesLoadedEvent.observe(viewLifecycleOwner, EventObserver { showSections() })
        viewModel.openNewActionEvent.observe(viewLifecycleOwner, EventObserver {
            // An item from the list layout opens a new record at this sheet's start time.
            showActionEditForm(it, null, startTime)
        })
        viewModel.openEditActionEvent.observe(viewLifecycleOwner, EventObserver {
            showActionEditForm(it.immunizationIndex, it.id, null)
        })
        viewModel.openScheduleNewActionEvent.observe(viewLifecycleOwner, EventObserver {
            // A schedule item opens a new record dated from the baby's birthday, as computed in
            // the view model.
            showActionEditForm(it.immunizationIndex, null, it.startTime)
        })
    }

    /** 予防接種ごとの一覧か、月齢ごとのスケジュールを表示する */
    private fun showSections() {
        sectionAdapter.removeAllSections()
        // Segment 2 selects the schedule layout; any other checked id gives the per-immunization
        // list.
        if (binding.actionEditSegmentedGroup.checkedRadioButtonId == R.id.actionEditSegment2) {
            // One section per schedule entry; each option carries the immunization index, its
            // name, which dose it is and its offset from birth.
            ImmunizationSelectViewModel.SCHEDULES.forEach { schedule ->
                val options = schedule.immunizationIDAndCount.map { (id, count) ->
                    ImmunizationSchedulesSection.Option(
                        id,
                        ActionUtil.getImmunizationName(requireContext(), id),
                        count,
                        schedule.monthsLater,
                        schedule.weeksLaterLater
                    )
                }
                sectionAdapter.addSection(ImmunizationSchedulesSection(viewModel, getScheduleTitle(schedule), options))
            }
        } else {
            for (itemIndex in 0 until NUM_OF_IMMUNIZATIONS) {
                // Converts a display position to the stored index; for example, position 4 gives
                // 17 and position 5 gives 4.
                val immunizationId = ImmunizationOrder.toImmunizationIndex(itemIndex)
                // Each section gets the highest dose number the schedules list for that
                // immunization, or 1 when none list it.
                sectionAdapter.addSection(
                    ImmunizationListSection(
                        viewModel,
                        immunizationId,
                        ActionUtil.getImmunizationName(requireContext(), immunizationId),
                        viewModel.getNumOfDoses(immunizationId)
                    )
                )
            }
        }
        // 一覧とスケジュールは同じ view type 番号で別の ViewHolder を使うので、再設定して使い回しを捨てる
        binding.immunizationListRecyclerView.adapter = sectionAdapter
    }

    /**
     * Chooses the number in the title by label kind. With a years label, monthsLater 36 gives 3.
     * With a weeks label, the week offset is used. Otherwise the month count is used, such as 18.
     */
    private fun getScheduleTitle(schedule: ImmunizationSchedule): String {
        val value = when (schedule.labelId) {
            R.string.growth_immunizations_years -> schedule.monthsLater / 12
            R.string.growth_immunizations_weeks -> schedule.weeksLaterLater
            else -> schedule.monthsLater
        }
        return getString(schedule.labelId, value)
    }

    private fun showActionEditForm(immunizationId: Int, actionId: Int?, startTime: Date?) {
        // The form is shown on the parent's fragment manager before this sheet dismisses itself,
        // so the form is not removed along with the sheet.
        val form = ImmunizationActionEditFragment.newInstance(immunizationId, actionId)
        form.startTime = startTime
        form.actionEditListener = actionEditListener
        form.show(parentFragmentManager, ImmunizationActionEditFragment::class.simpleName)
        dismiss()
    }

    // ボトムシートの最大展開
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is looked up when the dialog is shown; if it is not found, the sheet
        // keeps its default state.
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
