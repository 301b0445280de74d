/*
 * Base for the growth tab screens. A subclass calls setupUI with its tab. Checking a radio button
 * maps the button's int value through GrowthTab.from to a fresh subclass, which replaces this one
 * in the same container under the same tag. On start it consumes a one-shot achievement flag from
 * the activity's MainViewModel, logs a view event and calls showTutorialGrowth on that view model.
 * The growth tutorial event, observed for the view's lifecycle, opens the tutorial dialog unless a
 * stored preference says it was already shown.
 */
package jp.garrivan.papaikuji.growth

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.ext.analytics
import jp.garrivan.papaikuji.ext.findViewById
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.growth.achievements.GrowthAchievementsFragment
import jp.garrivan.papaikuji.growth.diaryphoto.DiaryPhotoFragment
import jp.garrivan.papaikuji.growth.heightweight.GrowthHeightWeightFragment
import jp.garrivan.papaikuji.growth.immunizations.GrowthImmunizationsFragment
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import jp.garrivan.papaikuji.ui.ImageRadioButton
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel

abstract class BaseGrowthFragment : Fragment() {

    enum class GrowthTab(val index: Int) {
        HEIGHT_WEIGHT(0),
        IMMUNIZATIONS(1),
        ACHIEVEMENT(2),
        DIARY_PHOTO(3);

        companion object {
            /**
             * Linear scan over the enum entries, so an index with no entry (for example 4) gives
             * null and the tab listener then does nothing.
             */
            fun from(index: Int): GrowthTab? {
                for (value in values()) {
                    if (value.index == index) return value
                }
                return null
            }
        }
    }
    companion object {
        /**
         * Exhaustive over GrowthTab and builds a new fragment with no arguments on every call.
         */
        fun newInstance(growthTab: GrowthTab): BaseGrowthFragment {
            return when (growthTab) {
                GrowthTab.HEIGHT_WEIGHT -> GrowthHeightWeightFragment()
                GrowthTab.IMMUNIZATIONS -> GrowthImmunizationsFragment()
                GrowthTab.ACHIEVEMENT -> GrowthAchievementsFragment()
                GrowthTab.DIARY_PHOTO -> DiaryPhotoFragment()
            }
        }
    }
    private val viewModel by activityViewModels<MainViewModel> { getViewModelFactory() }
    /**
     * activityViewModels with the same class and the activity as owner resolves to the same
     * MainViewModel instance as viewModel, so both names share state.
     */
    private val mainViewModel by activityViewModels<MainViewModel> {
        getViewModelFactory()
    }
    protected val topMenuViewModel by activityViewModels<TopMenuViewModel> {
        getViewModelFactory()
    }

    /**
     * Reads and exposes the activity-wide flag that onStart consumes.
     */
    protected val isShowGrowthAchievement: Boolean
        get() = viewModel.isShowGrowthAchievement

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
    }

    private fun setupObserver() {
        // Bound to viewLifecycleOwner, so the observer ends with the view and is registered again
        // each time onViewCreated runs.
        mainViewModel.showTutorialGrowthEvent.observe(viewLifecycleOwner, EventObserver {
            showTutorialGrowth()
        })
    }

    override fun onStart() {
        super.onStart()
        if (viewModel.isShowGrowthAchievement) {
            // The flag is cleared before replacing. The new fragment's own onStart then sees false
            // and does not replace itself again in a loop.
            viewModel.isShowGrowthAchievement = false
            show(GrowthTab.ACHIEVEMENT)
        }
        analytics.logEvent("view_growth")
        mainViewModel.showTutorialGrowth()
    }

    protected open fun setupUI(tab: GrowthTab) {
        // The initial check runs before the listener is attached below, so selecting the current
        // tab does not replace this fragment with a copy of itself.
        findViewById<RadioGroup>(R.id.tabGrowthRadioGroup).check(
            when (tab) {
                GrowthTab.HEIGHT_WEIGHT -> R.id.tab_growth_height_weight
                GrowthTab.IMMUNIZATIONS -> R.id.tab_growth_immunizations
                GrowthTab.ACHIEVEMENT -> R.id.tab_growth_achievement
                GrowthTab.DIARY_PHOTO -> R.id.tab_growth_diary_photo
            }
        )

        findViewById<RadioGroup>(R.id.tabGrowthRadioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
            val it = group.requireViewById<ImageRadioButton>(checkedId)
                GrowthTab.from(it.getIntValue())?.let { tab ->
                    show(tab)
                }
            }
    }

    private fun show(tab: GrowthTab) {
        show(newInstance(tab))
    }

    /**
     * Replaces this growth screen with [fragment] in its container, as the growth tab's nav entry: the entry's back
     * stack record is made again (popped and committed in one go) under its tag, so one system back, or leaving the
     * tab, takes the shown screen away.
     */
    protected fun show(fragment: BaseGrowthFragment) {
        parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(id, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun showTutorialGrowth() {
        val dataPref = DataPreferenceManager.getInstance(requireContext())
        // The preference is set before the dialog opens, so a later growth tutorial event finds it
        // set and shows nothing.
        if (!dataPref.isShowTutorialGrowth()) {
            dataPref.showTutorialGrowth()
            TutorialFragment.newInstance(TutorialFragment.Type.GROWTH)
                .show(parentFragmentManager, "TutorialFragment")
        }
    }
}
