/*
 * Shows a statistics list under a tappable period header and turns the view model's one-shot
 * events into navigation. setupUI builds the adapter and the header before setupObserver attaches
 * observers, so the statistics observer can write to both. onStart asks the view model to load
 * each time the screen becomes visible. Each detail destination receives the baby id and the
 * period as "yyyy/MM/dd" text, read from the view model when the event fires. The binding exists
 * only between onCreateView and onDestroyView.
 */
package jp.garrivan.papaikuji.summary.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import java.util.Date

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentStatisticsBinding
import jp.garrivan.papaikuji.domain.value.Statistics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * Per-type averages over the statistics period; a tap opens the type's graph, line chart, list or photos.
 * The header row shows the period and opens its edit screen.
 */
class StatisticsFragment : Fragment() {

    /**
     * Backing field for the view binding. It is set to null in onDestroyView so the fragment does
     * not hold the old view tree.
     */
    private var _binding: FragmentStatisticsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: StatisticsViewModel by viewModels { getViewModelFactory() }

    /**
     * Set in setupUI and used later by the observers and the click handler. They are lateinit
     * because they need a Context, which exists only once the view is created.
     */
    private lateinit var adapter: StatisticalAdapter
    private lateinit var periodTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() {
        adapter = StatisticalAdapter(requireContext(), R.layout.item_statistics)
        periodTextView = TextView(requireContext()).apply {
            // Converts 16 dp to pixels. For example, at density 2.0 the padding is 32 px; toInt
            // truncates any fraction.
            val padding = (PERIOD_PADDING_DP * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                navigate(StatisticsFragmentDirections.showStatisticsPeriodEditFragment())
            }
        }
        // Added as a non-selectable header before the adapter is set. ListView then counts it in
        // item positions, which the click listener below undoes.
        binding.statisticalList.addHeaderView(periodTextView, null, false)
        binding.statisticalList.adapter = adapter
        binding.statisticalList.setOnItemClickListener { _, _, position, _ ->
            val index = position - binding.statisticalList.headerViewsCount
            if (index >= 0) adapter.getItem(index)?.let(viewModel::openDetail)
        }
    }

    private fun setupObserver() {
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.statisticalListProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The period label is rewritten on each statistics emission. startDate and endDate are
        // read straight from the view model, not observed separately.
        viewModel.statistics.observe(viewLifecycleOwner) {
            periodTextView.text = getString(
                R.string.statistics_period, formatDate(viewModel.startDate), formatDate(viewModel.endDate)
            )
            adapter.setStatistics(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.openGraphDetailEvent.observe(viewLifecycleOwner, EventObserver {
            // The graph, list and photo destinations take the same baby id, action type and
            // period. The temperature line chart also needs birthday and gender.
            navigate(
                StatisticsFragmentDirections.showStatisticsGraphDetailFragment(
                    babyId(), it.type, formatDate(viewModel.startDate), formatDate(viewModel.endDate)
                )
            )
        })
        viewModel.openTemperatureDetailEvent.observe(viewLifecycleOwner, EventObserver {
            navigate(
                StatisticsFragmentDirections.showStatisticsLineChartDetailFragment(
                    babyId(), formatDate(viewModel.baby?.birthday), viewModel.baby?.gender ?: 0, it.type,
                    formatDate(viewModel.startDate), formatDate(viewModel.endDate)
                )
            )
        })
        viewModel.openListDetailEvent.observe(viewLifecycleOwner, EventObserver {
            // false keeps the current period; the all-list event below passes true for
            // ignoreCurrentPeriod.
            showListDetail(it, false)
        })
        viewModel.openAllListDetailEvent.observe(viewLifecycleOwner, EventObserver {
            showListDetail(it, true)
        })
        viewModel.openPhotoGalleyEvent.observe(viewLifecycleOwner, EventObserver {
            navigate(
                StatisticsFragmentDirections.showPhotoGalleryFragment(
                    babyId(), it.type, formatDate(viewModel.startDate), formatDate(viewModel.endDate)
                )
            )
        })
        viewModel.noDataError.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.statistics_no_data, Snackbar.LENGTH_LONG).show()
        })
    }

    private fun showListDetail(statistics: Statistics, ignoreCurrentPeriod: Boolean) {
        navigate(
            StatisticsFragmentDirections.showStatisticsListDetailFragment(
                babyId(), statistics.type, formatDate(viewModel.startDate), formatDate(viewModel.endDate),
                ignoreCurrentPeriod
            )
        )
    }

    /**
     * Gives 0 when no baby is loaded.
     */
    private fun babyId(): Int = viewModel.baby?.id ?: 0

    /**
     * Every destination here receives dates in this one pattern.
     */
    private fun formatDate(date: Date?): String = DateUtil.toString(date, "yyyy/MM/dd", "")

    private fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    companion object {
        /**
         * Padding in dp around the period header, scaled to pixels in setupUI.
         */
        private const val PERIOD_PADDING_DP = 16
    }
}
