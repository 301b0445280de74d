/*
 * Shows the immunization growth screen: a fixed column of vaccine names and types beside a
 * two-page pager of table fragments for infancy and early childhood, with a segmented control and
 * the pager kept on the same page in both directions. View model events open either a new-action
 * form or the list of recorded actions for one immunization index. This fragment passes itself as
 * the edit listener, so any create, update or delete reloads the view model. Views are built
 * before observers are attached, and `viewModel.init` runs last; `start` runs on every `onStart`
 * and again whenever the baby changes.
 */
package jp.garrivan.papaikuji.growth.immunizations

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actionedit.GenericActionEditFragment
import jp.garrivan.papaikuji.actionedit.ImmunizationActionEditFragment
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.databinding.FragmentGrowthImmunizationsBinding
import jp.garrivan.papaikuji.databinding.ItemGrowthImmunizationsVertialHeaderBinding
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.growth.BaseGrowthFragment
import java.util.Date

class GrowthImmunizationsFragment : BaseGrowthFragment(), ActionEditListener {
    private var _binding: FragmentGrowthImmunizationsBinding? = null

    /**
     * Throws a NullPointerException if read before `onCreateView` has set `_binding`.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * shared with any other fragment of that activity that asks for it.
     */
    private val viewModel by activityViewModels<GrowthImmunizationsViewModel> { getViewModelFactory() }
    /**
     * Public so views outside this class can also be registered; the vertical header list is added
     * in `setupVerticalHeader`.
     */
    val scrollSyncManager = ScrollSyncManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGrowthImmunizationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters must exist before the observers below touch them and before
        // `viewModel.init` can cause them to be shown.
        setupUI(GrowthTab.IMMUNIZATIONS)
        setupObserver()
        viewModel.init()
    }

    override fun onStart() {
        super.onStart()
        analytics.logEvent("view_growth_injected")
        // Runs on every return to the started state, not only the first time, so the data is
        // refreshed after the screen has been in the background.
        viewModel.start()
    }

    override fun setupUI(tab: GrowthTab) {
        super.setupUI(tab)
        setupVerticalHeader()
        binding.growthImmunizationsTableViewPager.adapter = ImmunizationTableAdapter(this)
        setupSegment()
        setupViewPager()
    }

    private fun setupObserver() {
        viewModel.openNewActionEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The event carries the immunization row index and a start time, which may be
                // null.
                showNewActionForm(it.immunizationIndex, it.startTime)
            }
        )
        viewModel.openActionsEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                showActions(it)
            }
        )
        topMenuViewModel.babyChangedEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Another baby is selected, so `start` is run again to load that baby's data.
                viewModel.start()
            }
        )
    }

    private fun showNewActionForm(immunizationIndex: Int, startTime: Date?) {
        val form = ImmunizationActionEditFragment.newInstance(immunizationIndex, null)
        // Set on the form after it is created, and may be null when the event gives no time.
        form.startTime = startTime
        form.actionEditListener = this
        // The tag is the `GenericActionEditFragment` class name, even though the form is an
        // `ImmunizationActionEditFragment`.
        form.show(parentFragmentManager, GenericActionEditFragment::class.simpleName)
    }

    private fun showActions(immunizationIndex: Int) {
        val newFragment = ActionTimeListFragment.newImmunizationInstance(immunizationIndex)
        newFragment.actionEditListener = this
        newFragment.show(parentFragmentManager, newFragment::class.simpleName)
    }

    /**
     * Row order follows list order, not resource numbering: `immunization_17` is the fifth row,
     * and the last of the 18 rows is "other", whose empty type hides the type label.
     */
    private fun setupVerticalHeader() {
        val immunizations = listOf(
            Pair(getString(R.string.immunization_0), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_1), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_2), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_3), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_17), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_4), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_5), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_6), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_7), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_8), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_9), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_10), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_11), getString(R.string.vaccine_raw)),
            Pair(getString(R.string.immunization_12), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_13), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_14), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_15), getString(R.string.vaccine_inactivated)),
            Pair(getString(R.string.immunization_other), "")
        )
        binding.growthImmunizationsVerticalHeaderRecyclerView.adapter = GrowthImmunizationsVerticalHeaderAdapter(
            immunizations
        )
        scrollSyncManager.addView(binding.growthImmunizationsVerticalHeaderRecyclerView)
    }

    private fun setupSegment() {
        // Any checked id other than `infancyPeriod` selects the early childhood page.
        binding.growthImmunizationsPeriodSegmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.infancyPeriod) {
                slideTo(INFACY_PAGE)
            } else {
                slideTo(EARLY_CHILDHOOD_PAGE)
            }
        }
    }

    private fun slideTo(page: Int) {
        // Skips the change when the pager is already on that page, which happens when the pager's
        // own page callback has just checked the segment.
        if (binding.growthImmunizationsTableViewPager.currentItem != page) {
            binding.growthImmunizationsTableViewPager.setCurrentItem(page)
        }
    }

    private fun setupViewPager() {
        binding.growthImmunizationsTableViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the segment in step when the user swipes the pager. Page 0 checks infancy,
                // and every other page checks early childhood.
                binding.growthImmunizationsPeriodSegmentedGroup.check(
                    if (position == INFACY_PAGE) {
                        R.id.infancyPeriod
                    } else {
                        R.id.earlyChildhoodPeriod
                    }
                )
            }
        })
    }

    companion object {
        private const val INFACY_PAGE = 0
        private const val EARLY_CHILDHOOD_PAGE = 1
    }

    /**
     * Always has two pages. Position 0 builds the infancy table, and every other position builds
     * the early childhood table.
     */
    class ImmunizationTableAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return GrowthImmunizationsTableFragment.newInstance(
                if (position == 0) {
                    GrowthImmunizationsTableFragment.Period.INFANCY
                } else {
                    GrowthImmunizationsTableFragment.Period.EARLY_CHILDHOOD
                }
            )
        }
    }

    override fun onCreated(action: Action) {
        // All three edit callbacks simply reload, so the tables rebuild from stored data rather
        // than patching in the single action.
        viewModel.reload()
    }

    override fun onUpdated(action: Action) {
        viewModel.reload()
    }

    override fun onDeleted(action: Action) {
        viewModel.reload()
    }

    class GrowthImmunizationsVerticalHeaderAdapter(private val immunizations: List<Pair<String, String>>) : RecyclerView.Adapter<GrowthImmunizationsVerticalHeaderAdapter.Holder>() {

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val binding = ItemGrowthImmunizationsVertialHeaderBinding.bind(itemView)

            fun bind(name: String, vaccineType: String) {
                binding.immunizationNameTextView.text = name
                // A name of up to 14 characters uses 13sp. For example, a 15-character name drops
                // to 8sp so that it fits the fixed header cell.
                if (name.length <= 14) {
                    binding.immunizationNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                } else {
                    binding.immunizationNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                }
                if (vaccineType.isNotBlank()) {
                    binding.vaccineTypeTextView.visibility = View.VISIBLE
                    binding.vaccineTypeTextView.text = vaccineType
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the "other" row stays
                    // the same height as the rest.
                    binding.vaccineTypeTextView.visibility = View.INVISIBLE
                }
            }

            companion object {
                fun from(parent: ViewGroup): Holder {
                    return Holder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_growth_immunizations_vertial_header,
                            parent,
                            false
                        )
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder.from(parent)
        }

        override fun getItemCount(): Int {
            return immunizations.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // `first` is the display name and `second` is the vaccine type, which is an empty
            // string for the last row.
            immunizations[position].let {
                holder.bind(it.first, it.second)
            }
        }
    }
}
