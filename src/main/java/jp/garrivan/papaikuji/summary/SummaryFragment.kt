/*
 * Hosts the summary tab. A segmented group picks which child summary (daily, entire period or
 * milk) fills the container. SummaryViewModel loads the current baby when the view is created.
 * Each onStart logs a view event and calls the activity-scoped MainViewModel. The fragment reacts
 * to MainViewModel's tutorial event by showing the summary tutorial dialog, gated by a flag in
 * DataPreferenceManager. The binding exists only between onCreateView and onDestroyView.
 */
package jp.garrivan.papaikuji.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.databinding.FragmentSummaryBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import jp.garrivan.papaikuji.summary.daily.DailySummaryFragment
import jp.garrivan.papaikuji.summary.entireperiod.EntirePeriodSummaryFragment
import jp.garrivan.papaikuji.summary.milk.MilkSummaryFragment

/**
 * Root of the summary tab: the top menu, the restoring message and, by the segment,
 * the daily, entire-period or milk summary.
 */
class SummaryFragment : Fragment() {

    private var _binding: FragmentSummaryBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<SummaryViewModel> { getViewModelFactory() }
    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and its other
     * fragments.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { getViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI and observer are set up before the load starts.
        setupUI()
        setupObserver()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        getAnalytics().logEvent("view_summary")
        // Called on every start. Whether the tutorial actually appears is decided by the
        // preference flag in showTutorialSummary.
        mainViewModel.showTutorialSummary()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views.
        _binding = null
    }

    private fun setupUI() {
        // The listener is set before the check call below, so the programmatic check of the daily
        // button also runs showSummary.
        binding.summarySegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            showSummary(checkedId)
        }
        // NO_ID means nothing is checked yet, so daily becomes the default. If a button is already
        // checked, no change event follows, so showSummary is called directly.
        if (binding.summarySegmentedGroup.checkedRadioButtonId == View.NO_ID) {
            binding.summarySegmentedGroup.check(R.id.dailySummaryRadioButton)
        } else {
            showSummary(binding.summarySegmentedGroup.checkedRadioButtonId)
        }
    }

    private fun setupObserver() {
        // Observing with viewLifecycleOwner ties the observer to the view, not to the fragment.
        mainViewModel.showTutorialSummaryEvent.observe(viewLifecycleOwner, EventObserver {
            showTutorialSummary()
        })
    }

    /**
     * Puts the summary of the checked segment into the container, unless it is there already.
     */
    private fun showSummary(checkedId: Int) {
        // Any id other than the milk or entire-period buttons falls back to the daily summary.
        val fragmentClass = when (checkedId) {
            R.id.milkSummaryRadioButton -> MilkSummaryFragment::class.java
            R.id.entirePeriodSummaryRadioButton -> EntirePeriodSummaryFragment::class.java
            else -> DailySummaryFragment::class.java
        }
        // Returns early when the container already holds this class. For example, a restored
        // MilkSummaryFragment with the milk button checked is kept, not rebuilt.
        if (fragmentClass.isInstance(childFragmentManager.findFragmentById(R.id.fragmentContainer))) return
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragmentClass, null)
            .commit()
    }

    private fun showTutorialSummary() {
        val dataPref = DataPreferenceManager.getInstance(requireContext())
        // The flag is set before the dialog is shown, so later events do not show the tutorial
        // again.
        if (!dataPref.isShowTutorialSummary()) {
            dataPref.showTutorialSummary()
            TutorialFragment.newInstance(TutorialFragment.Type.SUMMARY)
                .show(parentFragmentManager, "TutorialFragment")
        }
    }
}
