/*
 * Shows the current baby's name and age on the top menu, and lets the user switch babies, edit the
 * baby's info or open offers. Observers on an activity-scoped view model drive the screen: badge
 * visibility, baby data, navigation to offers, and a widget-triggered switch request that reuses
 * the same select-or-edit flow. Observers are registered in onViewCreated, before start() is
 * called on each onStart.
 */
package jp.garrivan.papaikuji.ui.topmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.databinding.FragmentTopMenuBinding
import jp.garrivan.papaikuji.ext.updateAppWidget
import jp.garrivan.papaikuji.ext.viewModelFactory
import jp.garrivan.papaikuji.utils.AlertDialogUtil
import jp.garrivan.papaikuji.utils.DateUtil
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType
import java.util.Date

class TopMenuFragment : Fragment() {
    private var _binding: FragmentTopMenuBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the same view model instance is shared with other fragments of
     * that activity.
     */
    private val viewModel by activityViewModels<TopMenuViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTopMenuBinding.inflate(inflater, container, false)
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

    private fun setupUI() = with(binding) {
        // Setup select baby layout.
        babyEditButton.setOnClickListener {
            showBabyEditOrSelect()
        }
        // Setup action button layout.
        actionsOffersImageView.setOnClickListener {
            viewModel.openOffers()
            viewModel.hideBadge()
        }
    }

    private fun setupObserver() {
        viewModel.displayBadge.observe(viewLifecycleOwner) {
            showNotificationBadge(it)
        }
        viewModel.currentBaby.observe(viewLifecycleOwner) {
            showBabyData(it)
        }
        viewModel.openOffersEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.showOffersFragment)
        })
        viewModel.widgetSwitchBabyEvent.observe(
            viewLifecycleOwner,
            EventObserver { appWidgetId ->
                showBabyEditOrSelect(appWidgetId)
            }
        )
    }

    /**
     * Defaults to -1 when the edit button calls it, while the widget event passes its own id
     * through to changeBaby. With zero or one baby it goes straight to the edit form.
     */
    private fun showBabyEditOrSelect(appWidgetId: Int = -1) {
        if (viewModel.allBabies.size > 1) {
            // Show select form.
            showBabyActionSelect(viewModel.allBabies, appWidgetId)
        } else {
            // Show input form.
            showBabyEditForm()
        }
    }

    private fun showBabyActionSelect(babies: List<Baby>, appWidgetId: Int) {
        // One entry per baby name in list order, then the edit entry last, so every index below
        // size - 1 maps directly onto babies.
        val items =
            babies.map { it.name }.toMutableList()
                .also { list -> list.add(getString(R.string.edit_baby_info)) }
        AlertDialogUtil.showSelectDialog(requireContext(), "", items.toTypedArray()) { _, which ->
            if (which < items.size - 1) {
                viewModel.changeBaby(babies[which].id, appWidgetId)
                // Refreshes the home-screen widget so it reflects the newly chosen baby.
                updateAppWidget()
            } else {
                showBabyEditForm()
            }
        }
    }

    /**
     * baby edit form.
     */
    private fun showBabyEditForm() {
        // Does nothing if no current baby has been loaded yet, and always edits the current baby.
        viewModel.currentBaby.value?.let {
            findNavController().navigate(
                R.id.showAddEditBabyFragment,
                Bundle().apply { putInt("babyId", it.id) }
            )
        }
    }

    private fun showNotificationBadge(show: Boolean) =
        with(binding) {
            // INVISIBLE keeps the badge's layout space, so surrounding views do not shift.
            notificationBadge.visibility =
                if (show) View.VISIBLE else View.INVISIBLE
        }

    private fun showBabyData(baby: Baby) = with(binding) {
        babyNameTextView.text = baby.name
        babyAfterBirthDateTextView.text = getDaysAfterBirthLabelText(baby.birthday)
    }

    private fun getDaysAfterBirthLabelText(birthDay: Date?): String {
        return when (birthDay) {
            // A baby with no birthday gets an empty label.
            null -> ""
            else -> {
                val startDate = LocalDate(birthDay)
                val endDate = LocalDate()
                // The span is split into years, months and days with no weeks, so one year, two
                // months and five days gives 1, 2 and 5.
                val period = Period(startDate, endDate, PeriodType.yearMonthDay())

                // The total day count comes from DateUtil and is separate from the period's
                // leftover day part.
                val days = DateUtil.getDistanceEachDay(birthDay, Date())
                val years = period.years
                val months = period.months
                val day = period.days

                // From one year on, the label shows years, months and total days. Younger babies
                // get months, leftover days and total days.
                if (years >= 1) {
                    getString(R.string.baby_after_birth_year, years, months, days)
                } else {
                    getString(R.string.baby_after_birth_month, months, day, days)
                }
            }
        }
    }
}
