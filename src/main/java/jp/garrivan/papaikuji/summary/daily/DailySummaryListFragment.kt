/*
 * Shows a summary list for one date taken from the fragment arguments, backed by
 * DailySummaryListViewModel. newInstance packs the Date into the arguments, onStart passes it to
 * the view model's start, and the observers set up in onViewCreated react to the view model's
 * LiveData. Summary data rebuilds the list adapter and toggles the progress bar. Event streams
 * show an error Snackbar or open the chart and action-time dialogs through the parent fragment
 * manager.
 */
package jp.garrivan.papaikuji.summary.daily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.databinding.FragmentDailySummaryListBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.summary.daily.chart.ActionSummaryChartFragment

class DailySummaryListFragment : Fragment() {
    private var _binding: FragmentDailySummaryListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: DailySummaryListViewModel by viewModels { getViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDailySummaryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        (arguments?.getSerializable(ARGS_DATE) as? Date)?.let {
            viewModel.start(it)
        }
    }

    private fun setupRecyclerView() {
        binding.dailySummaryRecyclerView.run {
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL),
            )
        }
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // added again by the next onViewCreated.
        viewModel.dataLoadingErrorEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Duration 0 equals Snackbar.LENGTH_LONG.
                Snackbar.make(requireView(), R.string.data_loading_error, 0).show()
            },
        )

        // Each emission, including null, installs a fresh adapter built from the view model; the
        // spinner stays visible while the value is null and is hidden once data arrives.
        viewModel.dailySummary.observe(viewLifecycleOwner) { data ->
            binding.dailySummaryRecyclerView.adapter =
                DailySummaryListAdapter(requireContext(), viewModel)
            if (data != null) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        // The chart needs a date, so this event is dropped while viewModel.date is null.
        viewModel.openActionSummaryChartEvent.observe(
            viewLifecycleOwner,
            EventObserver { actionType ->
                viewModel.date?.let { date ->
                    showActionSummaryChart(actionType, date)
                }
            },
        )

        viewModel.openActionsEvent.observe(
            viewLifecycleOwner,
            EventObserver { actionType ->
                showActions(actionType)
            },
        )
    }

    private fun showActions(actionType: ActionConstants.ActionType) {
        val fragment = ActionTimeListFragment.newInstance(actionType)
        fragment.show(parentFragmentManager, fragment::class.simpleName)
    }

    private fun showActionSummaryChart(
        actionType: ActionConstants.ActionType,
        date: Date,
    ) {
        val fragment = ActionSummaryChartFragment.newInstance(actionType, date)
        fragment.show(parentFragmentManager, fragment::class.simpleName)
    }

    companion object {
        const val ARGS_DATE = "ARGS_DATE"

        /**
         * Stores the date as a Serializable under ARGS_DATE, the same key onStart reads it back
         * with.
         */
        fun newInstance(date: Date) =
            DailySummaryListFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(ARGS_DATE, date)
                    }
            }
    }
}
