/*
 * Lists the actions of the day chosen on the calendar and opens any one for editing. In onStart it
 * reads the DateLog from the CalendarViewModel shared through the summary nav graph, then sets the
 * title and reloads the detail view. onStop clears that value. showActionForm opens the edit form
 * in this fragment's child FragmentManager.
 */
package jp.garrivan.papaikuji.summary.calendardetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.FragmentCalendarDetailBinding
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.summary.calendar.CalendarViewModel
import jp.garrivan.papaikuji.utils.ActionUtil

class CalendarDetailFragment : Fragment() {

	private var _binding: FragmentCalendarDetailBinding? = null
	private val binding get() = checkNotNull(_binding)
	private val viewModel: CalendarViewModel by navGraphViewModels(R.id.navigation_summary) { viewModelFactory }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentCalendarDetailBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.statisticsCalendarDetailBackButton.setOnClickListener {
			findNavController().popBackStack()
		}
	}

	override fun onStart() {
		super.onStart()

		// If no DateLog is stored, the title and list stay as inflated.
		viewModel.currentDateLog?.let {
			binding.statisticsCalendarDetailTitle.text = it.dayLog
			binding.viewCalendarDetail.reload(this, it)
		}
	}

	override fun onStop() {
		super.onStop()
		// After a stop and restart, onStart finds null and skips the reload, so the view keeps its
		// earlier content.
		viewModel.currentDateLog = null
	}

	fun showActionForm(action: Action) {
		// The child FragmentManager ties the form to this fragment, and both the action type and
		// the action are passed on.
		ActionUtil.showActionEditForm(childFragmentManager, action.actionType, action)
	}
}
