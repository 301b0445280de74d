/*
 * Draws one page of an immunization schedule grid, with a header row of age labels above a
 * RecyclerView whose rows are immunizations and whose cells are age ranges. The period stored in
 * the fragment arguments picks one of two fixed age-range lists. That same list builds both the
 * header views and the adapter, so column i of the header matches cell i of every row. Cell
 * contents are read from the activity-scoped view model's ageEvents, and every change to it
 * rebinds all rows. The table is added to the parent fragment's scrollSyncManager when it is built
 * and removed again in onDestroyView.
 */
package jp.garrivan.papaikuji.growth.immunizations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.ImmunizationOrder
import jp.garrivan.papaikuji.databinding.FragmentGrowthImmunizationsTableBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.growth.immunizations.value.AgeEvent
import jp.garrivan.papaikuji.growth.immunizations.value.AgeRange
import jp.garrivan.papaikuji.growth.immunizations.value.AgeUnit

class GrowthImmunizationsTableFragment : Fragment() {

    /**
     * The Int value is what gets stored in the fragment arguments and read back through fromInt.
     */
    enum class Period(val value: Int) {
        INFANCY(0),
        EARLY_CHILDHOOD(1);

        companion object {
            /**
             * Uses first, so an unknown value throws NoSuchElementException; for example,
             * fromInt(1) gives EARLY_CHILDHOOD and fromInt(2) throws.
             */
            fun fromInt(value: Int) = Period.entries.first { value == it.value }
        }
    }

    companion object {
        private const val ARG_PERIOD = "ARG_PERIOD"

        /**
         * The size of each list sets both the number of header labels and the number of cells in
         * each row; both lists have nine entries.
         */
        private val INFANT_AGES = listOf(
            AgeRange.AFTER_BIRTH,
            AgeRange.WEEK_6,
            AgeRange.MONTH_2,
            AgeRange.MONTH_3,
            AgeRange.MONTH_4,
            AgeRange.MONTH_5,
            AgeRange.MONTH_6,
            AgeRange.MONTH_7,
            AgeRange.MONTH_8,
        )

        private val EARLY_CHILDHOOD_AGES = listOf(
            AgeRange.MONTH_9_11,
            AgeRange.MONTH_12_15,
            AgeRange.MONTH_16_17,
            AgeRange.MONTH_18_23,
            AgeRange.YEAR_2,
            AgeRange.YEAR_3,
            AgeRange.YEAR_4,
            AgeRange.YEAR_5,
            AgeRange.YEAR_6,
        )

        /**
         * The period goes into the arguments Bundle rather than a field, so it is still there when
         * the framework recreates the fragment.
         */
        fun newInstance(period: Period): GrowthImmunizationsTableFragment {
            val growthImmunizationsTableFragment = GrowthImmunizationsTableFragment()
            val arguments = Bundle().apply {
                putInt(ARG_PERIOD, period.value)
            }
            growthImmunizationsTableFragment.arguments = arguments
            return growthImmunizationsTableFragment
        }
    }

    private var _binding: FragmentGrowthImmunizationsTableBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every page and the parent read the same ageEvents instance.
     */
    private val viewModel: GrowthImmunizationsViewModel by activityViewModels { getViewModelFactory() }

    /**
     * Missing arguments fall back to 0, which is INFANCY.
     */
    private val currentPeriod: Period
        get() = Period.fromInt(arguments?.getInt(ARG_PERIOD) ?: 0)

    private val currentAgeRanges: List<AgeRange>
        get() = when (currentPeriod) {
            // Any period other than INFANCY uses the early-childhood list.
            Period.INFANCY -> INFANT_AGES
            else -> EARLY_CHILDHOOD_AGES
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGrowthImmunizationsTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header and adapter are built before observing, so a delivered value has an adapter
        // to refresh; without one, the ?. call in the observer does nothing.
        setupUI()
        setupObserver()
    }

    /**
     * Undoes the addView in setupTable. A null parent skips the call, but a parent of another
     * fragment type makes the cast throw.
     */
    override fun onDestroyView() {
        (parentFragment as GrowthImmunizationsFragment?)?.scrollSyncManager?.removeView(binding.growthImmunizationsTableRecyclerView)
        super.onDestroyView()
    }

    /**
     * Header views are appended, not replaced, so calling this twice on one view would produce
     * duplicate labels.
     */
    fun setupUI() {
        setupHorizontalHeader(currentAgeRanges)
        setupTable(currentAgeRanges)
    }

    private fun setupObserver() {
        // The delivered map is ignored here, because onBindViewHolder reads
        // viewModel.ageEvents.value itself; a full refresh is enough to pick up new data.
        viewModel.ageEvents.observe(viewLifecycleOwner) { ageEventPerAgeRangePerImmunization ->
            binding.growthImmunizationsTableRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun setupHorizontalHeader(ageRanges: List<AgeRange>) {
        // Labels are added in list order, which is the same order ViewHolder.bind uses for cell
        // indexes.
        ageRanges.forEach { ageRange ->
            val headerView = layoutInflater.inflate(
                R.layout.item_growth_immunizations_horizontal_header,
                binding.growthImmunizationsTableHeader,
                false
            )
            // requireViewById throws if the inflated header layout lacks this id.
            val ageTextView = headerView.requireViewById<TextView>(R.id.ageTextView)
            ageTextView.text = getAgeLabel(ageRange)
            binding.growthImmunizationsTableHeader.addView(headerView)
        }
    }

    private fun setupTable(ageRanges: List<AgeRange>) {
        // Passes the same list the header used, which keeps the columns aligned.
        binding.growthImmunizationsTableRecyclerView.adapter =
            GrowthImmunizationsAdapter(ageRanges, viewModel)
        (parentFragment as GrowthImmunizationsFragment?)?.scrollSyncManager?.addView(binding.growthImmunizationsTableRecyclerView)
    }

    private fun getAgeLabel(ageRange: AgeRange): String {
        // A range with start 0 always gets the after-birth label, whatever its unit or end.
        return if (ageRange.start == 0) {
            getString(R.string.growth_immunizations_after_birth)
        } else {
            val resourceId = when (ageRange.unit) {
                AgeUnit.WEEK -> R.string.growth_immunizations_weeks
                AgeUnit.MONTH -> R.string.growth_immunizations_months
                AgeUnit.YEAR -> R.string.growth_immunizations_years
            }
            // A range with start 9 and end 11 passes the String "9-11", while one with start and
            // end both 2 passes the Int 2. The format resource receives either type.
            val range: Any = if (ageRange.start == ageRange.end) {
                ageRange.start
            } else {
                "${ageRange.start}-${ageRange.end}"
            }
            getString(resourceId, range)
        }
    }

    class GrowthImmunizationsAdapter(
        private val ageRanges: List<AgeRange>,
        private val viewModel: GrowthImmunizationsViewModel
    ) : RecyclerView.Adapter<GrowthImmunizationsAdapter.ViewHolder>() {

        companion object {
            /**
             * The row count is fixed and does not depend on how many entries ageEvents holds.
             */
            private const val NUM_OF_IMMUNIZATIONS = 18
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // numOfCells equals ageRanges.size, so each row gets exactly one cell per header
            // column.
            return ViewHolder.from(parent, viewModel, ageRanges.size)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // position is the display order; ImmunizationOrder converts it to the index used as
            // the ageEvents key and passed to the view-model actions.
            val immunizationIndex = ImmunizationOrder.toImmunizationIndex(position)
            // If there is no data yet, or no entry for this immunization, it returns without
            // touching the row's views.
            val ageEvents = viewModel.ageEvents.value?.get(immunizationIndex) ?: return
            holder.bind(immunizationIndex, ageRanges, ageEvents)
        }

        override fun getItemCount(): Int = NUM_OF_IMMUNIZATIONS

        class ViewHolder private constructor(
            view: View,
            private val viewModel: GrowthImmunizationsViewModel
        ) : RecyclerView.ViewHolder(view) {

            companion object {
                // Inflates a row with one event cell per age range column
                fun from(
                    parent: ViewGroup,
                    viewModel: GrowthImmunizationsViewModel,
                    numOfCells: Int
                ) = ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.content_growth_immunizations_row,
                        parent,
                        false
                    ).also { view ->
                        for (i in 1..numOfCells) {
                            (view as ViewGroup).addView(
                                LayoutInflater.from(parent.context).inflate(
                                    R.layout.item_growth_immunizations_event,
                                    view,
                                    false
                                )
                            )
                        }
                    },
                    viewModel
                )
            }

            /**
             * Walks the row's children by index and pairs child index with ageRanges[index]. A
             * range missing from ageEvents leaves its cell unchanged.
             */
            fun bind(
                immunizationIndex: Int,
                ageRanges: List<AgeRange>,
                ageEvents: Map<AgeRange, AgeEvent>
            ) {
                (itemView as ViewGroup).children.forEachIndexed { index, child ->
                    val ageRange = ageRanges[index]
                    val ageEvent = ageEvents[ageRange] ?: return@forEachIndexed
                    // The background comes from the event colour, while the text tint comes from
                    // getTextColor below.
                    child.setBackgroundColor(getBgColor(ageEvent.color))
                    val countTextView1 =
                        child.requireViewById<TextView>(R.id.immunizationCountTextView1)
                    val countTextView2 =
                        child.requireViewById<TextView>(R.id.immunizationCountTextView2)
                    // When actionCount is 0, the cell shows planned counts and a tap starts a new
                    // action. Any other count shows marks, and a tap opens the existing actions.
                    when (ageEvent.actionCount) {
                        0 -> {
                            child.requireViewById<ImageView>(R.id.immunizationActionExistsImageView1).visibility =
                                View.GONE
                            child.requireViewById<ImageView>(R.id.immunizationActionExistsImageView2).visibility =
                                View.GONE
                            // A null count hides its TextView; for example, numberOfTimes 2 shows
                            // "2" tinted by the event colour.
                            if (ageEvent.numberOfTimes != null) {
                                countTextView1.setTextColor(getTextColor(ageEvent.color))
                                countTextView1.visibility = View.VISIBLE
                                countTextView1.text = ageEvent.numberOfTimes.toString()
                            } else {
                                countTextView1.visibility = View.GONE
                            }
                            if (ageEvent.numberOfTimes2 != null) {
                                countTextView2.setTextColor(getTextColor(ageEvent.color))
                                countTextView2.visibility = View.VISIBLE
                                countTextView2.text = ageEvent.numberOfTimes2.toString()
                            } else {
                                countTextView2.visibility = View.GONE
                            }
                            // The listener is replaced on every bind, so a recycled cell never
                            // keeps another row's immunization or range.
                            child.setOnClickListener {
                                viewModel.openNewAction(immunizationIndex, ageRange)
                            }
                        }

                        else -> {
                            // Visibility is set explicitly in both branches because holders are
                            // recycled and may still show the other branch's views.
                            countTextView1.visibility = View.GONE
                            countTextView2.visibility = View.GONE
                            child.requireViewById<ImageView>(R.id.immunizationActionExistsImageView1).visibility =
                                View.VISIBLE
                            // An actionCount of 1 shows one mark, and any count of 2 or more shows
                            // both marks, so 3 still shows two.
                            if (ageEvent.actionCount >= 2) {
                                child.requireViewById<ImageView>(R.id.immunizationActionExistsImageView2).visibility =
                                    View.VISIBLE
                            } else {
                                child.requireViewById<ImageView>(R.id.immunizationActionExistsImageView2).visibility =
                                    View.GONE
                            }
                            child.setOnClickListener {
                                viewModel.openActions(immunizationIndex, ageRange)
                            }
                        }
                    }
                }
            }

            @ColorInt
            private fun getTextColor(evColor: AgeEvent.Color): Int {
                @ColorRes
                val colorResId = when (evColor) {
                    // Light and strong variants of each hue share one text colour resource.
                    AgeEvent.Color.NONE -> R.color.translucent

                    AgeEvent.Color.LIGHT_PINK, AgeEvent.Color.PINK -> R.color.immunization_pink

                    AgeEvent.Color.LIGHT_BLUE, AgeEvent.Color.BLUE -> R.color.immunization_blue
                }
                // A null theme is passed, so the colour resource is resolved without theme
                // attributes.
                return ResourcesCompat.getColor(itemView.resources, colorResId, null)
            }

            /**
             * Unlike getTextColor, each of the five colours maps to its own background resource.
             */
            @ColorInt
            private fun getBgColor(evColor: AgeEvent.Color): Int {
                @ColorRes
                val colorResId = when (evColor) {
                    AgeEvent.Color.NONE -> R.color.translucent

                    AgeEvent.Color.LIGHT_PINK -> R.color.immunization_light_pink

                    AgeEvent.Color.PINK -> R.color.immunization_pink

                    AgeEvent.Color.LIGHT_BLUE -> R.color.immunization_light_blue

                    AgeEvent.Color.BLUE -> R.color.immunization_blue
                }
                return ResourcesCompat.getColor(itemView.resources, colorResId, null)
            }
        }
    }
}
