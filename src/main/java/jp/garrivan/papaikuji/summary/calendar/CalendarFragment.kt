/*
 * Shows the calendar for one baby and passes a chosen day's log to the detail screen. The baby id
 * comes from arguments set by newInstance when present, otherwise from navigation args, and
 * onViewCreated hands it with this fragment to the calendar view. showCalendarActionsDetail stores
 * the DateLog in a view model scoped to the summary nav graph, then navigates, so the detail
 * screen reads it from that shared instance.
 */
package jp.garrivan.papaikuji.summary.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentCalendarBinding
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.summary.SummaryFragmentDirections

class CalendarFragment : Fragment() {

	companion object {
		const val ARGS_BABY_ID = "ARGS_BABY_ID"
		fun newInstance(babyId: Int) = CalendarFragment().apply {
			arguments = bundleOf(ARGS_BABY_ID to babyId)
		}
	}

	private var _binding: FragmentCalendarBinding? = null
	/**
	 * checkNotNull throws IllegalStateException if this is read before onCreateView has set
	 * _binding.
	 */
	private val binding get() = checkNotNull(_binding)
	/**
	 * Scoping to navigation_summary gives CalendarDetailFragment this same instance.
	 */
	private val viewModel: CalendarViewModel by navGraphViewModels(R.id.navigation_summary) { viewModelFactory }
	private val args: CalendarFragmentArgs by navArgs()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentCalendarBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.viewCalendar.reload(this, getBabyId())
	}

	/**
	 * newInstance arguments win over nav args; containsKey is needed because getInt returns 0 for
	 * an absent key.
	 */
	private fun getBabyId() = arguments?.takeIf { it.containsKey(ARGS_BABY_ID) }?.getInt(ARGS_BABY_ID)
		?: args.babyId

	fun showCalendarActionsDetail(dateLog: DateLog) {
		// Must be set before navigating so the detail screen's onStart finds it.
		viewModel.currentDateLog = dateLog

		val toCalendarDetailFragment = SummaryFragmentDirections.showCalendarDetailFragment()
		findNavController().navigate(toCalendarDetailFragment)
	}
}
