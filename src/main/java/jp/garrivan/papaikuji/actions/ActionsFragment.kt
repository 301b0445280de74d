/*
 * Runs the baby-care log screen: it binds view-model LiveData to a scrolling action timeline,
 * daily summary tiles, a pager of action buttons and a breast-milk timer banner, and routes taps
 * to edit forms, dialogs and navigation. Data flows one way: ActionsViewModel, MainViewModel and
 * TopMenuViewModel (all scoped to the activity) publish state and one-shot events, and
 * setupObserver turns each into a view update. User input goes back through view-model calls such
 * as jumpDate, reloadToday and expandActionButtons, whose results come back through those same
 * observers. setupUI must run before setupObserver so the adapter and listeners exist when the
 * first values arrive. The isActive flag, set between onResume and onPause, gates the cry-analysis
 * callbacks.
 */
package jp.garrivan.papaikuji.actions

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar

import java.util.Date

import kotlin.math.min

import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.MainViewModel
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.actionedit.ActionEditListener
import jp.garrivan.papaikuji.actionedit.BreastMilkTimer
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.cryanalysis.CryAnalysisFeedbackDialogFragment
import jp.garrivan.papaikuji.cryanalysis.CryAnalysisFeedbackThankDialogFragment
import jp.garrivan.papaikuji.cryanalysis.CryAnalysisRecordingDialogFragment
import jp.garrivan.papaikuji.cryanalysis.CryAnalysisResultDialogFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.CryPrediction.Result
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.databinding.FragmentActionsBinding
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.ext.updateAppWidget
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import jp.garrivan.papaikuji.ui.OnReachEndListener
import jp.garrivan.papaikuji.ui.PickerListener
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.AlertDialogUtil
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.GroupUtil
import jp.garrivan.papaikuji.utils.LockUtil
import jp.garrivan.papaikuji.utils.TimeFormat
import jp.garrivan.papaikuji.webview.WebViewFragment

class ActionsFragment : Fragment(), ActionEditListener, BreastMilkTimer.BreastMilkTimerListener, CryAnalysisRecordingDialogFragment.OnFragmentInteractionListener, CryAnalysisFeedbackDialogFragment.OnFragmentInteractionListener {

    companion object {
        /**
         * Passed to OnReachEndListener, the scroll listener that asks the view model for more past
         * or future actions when the list nears either end.
         */
        private const val ADDITIONAL_LOAD_BUFFER = 25
        /**
         * One row of the button pager holds 6 icons: the shrunk pager shows 6 per page and the
         * expanded pager shows 18 (three rows). For example, 20 visible icons give (20-1)/6+1 = 4
         * shrunk pages or (20-1)/18+1 = 2 expanded pages.
         */
        private const val ACTION_BUTTONS_PER_LINE = 6
        /**
         * Used both as the key in MainActivity's permission-callback map and as the
         * requestPermissions code, so the activity can hand the result back to the callback
         * registered in startCryAnalysis.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
        private val CRY_ANALYSIS_REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    private var _binding: FragmentActionsBinding? = null

    /**
     * Throws if read while _binding is null, so view access is valid only after onCreateView has
     * inflated the layout.
     */
    private val binding: FragmentActionsBinding
        get() = _binding!!

    /**
     * Activity-scoped, so the timeline, expanded state and timer outlive this fragment's view and
     * are shared with any other fragment that asks the activity for the same view model.
     */
    internal val viewModel by activityViewModels<ActionsViewModel> { getViewModelFactory() }

    internal val mainViewModel by activityViewModels<MainViewModel> { getViewModelFactory() }

    private val topMenuViewModel by activityViewModels<TopMenuViewModel> { getViewModelFactory() }

    /**
     * The timer lives in the view model rather than the fragment, so its elapsed times survive
     * view recreation; onPause persists it through saveBreastMilkTimer.
     */
    private val breastMilkTimer
        get() = viewModel.breastMilkTimer

    /**
     * True only between onResume and onPause; onCompleteAnalysis, showCryAnalysisResult and
     * onCryAnalysisFeedbackComplete return early when it is false, so no dialog is opened on a
     * fragment that is not resumed.
     */
    private var isActive: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
        // Loading icons and custom names feeds viewModel.icons, whose observer builds the button
        // pager. If visibleIcons is still null, the expand or shrink call below returns at once
        // and the pager is built later in refreshActionButtons.
        viewModel.loadVisibleIcons()
        viewModel.loadCustomNames()
        if (viewModel.actionButtonsExpanded.value == true) {
            expandActionButtonsArea(binding.actionButtonsViewPager)
        } else {
            shrinkActionButtonsArea(binding.actionButtonsViewPager)
        }
        fetchWebinarShort()
    }

    /**
     * The timer listener is re-registered on every resume because onPause removes it.
     * showBreastMilkTimerIfTimerStarted then redraws the banner, since no ticks were received
     * while paused.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        viewModel.breastMilkTimer.addBreastMilkTimerListener(this)
        viewModel.start()
        showBreastMilkTimerIfTimerStarted()
        getAnalytics().logEvent("view_action")
    }

    /**
     * Unregisters before saving so no tick reaches this fragment while it is paused; the saved
     * state is what breastMilkTimerRestoredEvent later brings back.
     */
    override fun onPause() {
        super.onPause()
        isActive = false
        viewModel.breastMilkTimer.removeBreastMilkTimerListener(this)
        viewModel.saveBreastMilkTimer()
    }

    private fun showBreastMilkTimerIfTimerStarted() {
        if (viewModel.breastMilkTimer.isTimerStarted) {
            showBreastMilkLeftTime()
        }
    }

    /**
     * Shows the banner and the video link button together, then pushes the current elapsed values
     * through the same callbacks the timer uses for ticks, so the text is right before the next
     * tick.
     */
    private fun showBreastMilkLeftTime() {
        binding.apply {
            actionsBreastMilkLeftTimeContainer.visibility = View.VISIBLE
            videoLinkButton.visibility = View.VISIBLE

            onLeftTimeUpdate(viewModel.breastMilkTimer.leftElapsedTime)
            onRightTimeUpdate(viewModel.breastMilkTimer.rightElapsedTime)
        }
    }

    private fun hideBreastMilkLeftTime() {
        binding.apply {
            actionsBreastMilkLeftTimeContainer.visibility = View.GONE
            videoLinkButton.visibility = View.GONE
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner so it stops with the view. EventObserver wraps
     * the one-shot events, while plain observers redraw from the latest state.
     */
    private fun setupObserver() {
        binding.apply {

            mainViewModel.openUrlInAppEvent.observe(viewLifecycleOwner, EventObserver(::showUrlInApp))

            mainViewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver(::showUrl))

            // A remind change elsewhere reloads reminds, which updates the milk and poo tile
            // badges through the reminds observer below.
            mainViewModel.remindUpdateEvent.observe(viewLifecycleOwner, EventObserver {
                viewModel.loadReminds()
            })

            mainViewModel.showTutorialActionEvent.observe(viewLifecycleOwner, EventObserver {
                showTutorialAction()
            })

            // On baby load, the tutorial request goes through mainViewModel and returns as
            // showTutorialActionEvent. The list is then reloaded for today and an automatic (not
            // manual) group sync is attempted for the loaded baby.
            viewModel.babyLoadedEvent.observe(viewLifecycleOwner, EventObserver {
                mainViewModel.showTutorialAction()
                reloadToday()
                groupSync(it, false)
            })

            topMenuViewModel.babyChangedEvent.observe(viewLifecycleOwner, EventObserver {
                viewModel.changeBaby(it)
            })

            viewModel.babyNotRegisteredEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(R.id.showStartupFragment)
            })

            // The event carries the action type, the date to prefill and whether the request came
            // from the widget; it always opens a form for a new action, so action is null.
            viewModel.newActionEvent.observe(viewLifecycleOwner, EventObserver { (actionType, date, isWidget) ->
                showActionEditForm(actionType, null, date, isWidget)
            })

            viewModel.editActionEvent.observe(viewLifecycleOwner, EventObserver { action ->
                showActionEditForm(action.actionType, action)
            })

            // The timeline-day and the later list closures are given the binding so they can
            // update the RecyclerView directly when days are added, prepended, reloaded or found
            // empty.
            viewModel.timelineDays.observe(viewLifecycleOwner, Observer(ActionsFragmentTimelineDaysClosure(binding)))

            viewModel.actionSummaries.observe(viewLifecycleOwner) {
                this@ActionsFragment.showActionSummaries(it)
            }

            viewModel.reminds.observe(viewLifecycleOwner) {
                showReminds(it)
            }

            viewModel.dataLoadingErrorEvent.observe(viewLifecycleOwner, EventObserver {
                Snackbar.make(requireView(), R.string.action_log_loading_error, Snackbar.LENGTH_LONG).show()
            })

            viewModel.currentDate.observe(viewLifecycleOwner) {
                showCurrentDate(it)
            }

            viewModel.addFutureActionsEvent.observe(viewLifecycleOwner, EventObserver(
                ActionsFragmentAddFutureActionsClosure(binding, this@ActionsFragment)))

            viewModel.addPastActionsEvent.observe(viewLifecycleOwner, EventObserver(
                ActionsFragmentAddPastActionsClosure(binding, this@ActionsFragment)))

            viewModel.reloadActionsEvent.observe(viewLifecycleOwner, EventObserver(
                ActionsFragmentReloadActionsClosure(binding)))

            viewModel.noActionOnCurrentDate.observe(viewLifecycleOwner, Observer(
                ActionsFragmentNoActionOnCurrentDateClosure(binding)))

            // Only an explicit false shrinks the area; a null value is treated like true and
            // expands it.
            viewModel.actionButtonsExpanded.observe(viewLifecycleOwner) {
                if (it != false) {
                    expandActionButtonsArea(actionButtonsViewPager)
                } else {
                    shrinkActionButtonsArea(actionButtonsViewPager)
                }
            }

            viewModel.breastMilkTimerRestoredEvent.observe(viewLifecycleOwner, EventObserver {
                showBreastMilkLeftTime()
            })

            // The pair is visible icons plus custom names. Nothing is drawn until the icon list
            // exists, and missing names fall back to an empty map so default labels are used.
            viewModel.icons.observe(viewLifecycleOwner) {
                val (visibleIcons, customNames) = it
                refreshActionButtons(visibleIcons ?: return@observe, customNames ?: emptyMap())
            }

            viewModel.updateAppWidgetEvent.observe(viewLifecycleOwner, EventObserver {
                updateAppWidget()
            })
        }
    }

    private fun setupUI() {
        binding.apply {
            setupActionButtonsViewPager(actionButtonsViewPager)
            setupActionButtonsSwipeableLayout(actionButtonsSwipeableLayout)
            setupActionsRecyclerView()
            setupSwipeRefresh()

            // The banner stays hidden until the timer starts. Tapping it opens the breast-milk
            // form with the timer's start time prefilled.
            actionsBreastMilkLeftTimeContainer.apply {
                visibility = View.GONE
                setOnClickListener {
                    showActionEditForm(ActionType.BREAST_MILK, startTime = breastMilkTimer.startAt)
                }
            }

            videoLinkButton.visibility = View.GONE

            actionsMilkSummary.setOnClickListener { showMilkSummaryDialog() }
            actionsPissSummary.setOnClickListener { showPissSummaryDialog() }
            actionsPooSummary.setOnClickListener { showPooSummaryDialog() }
            actionsSleepSummary.setOnClickListener { showSleepSummaryDialog() }

            actionsCurrentDateTextView.setOnClickListener {
                showCalendarPickerDialog()
            }

            // Both date arrows clear the list first and then ask the view model to jump by one day
            // from the current date; the new date returns through currentDate and the reload
            // events.
            actionsDateBackButton.setOnClickListener {
                clearRecyclerViewItems()
                viewModel.jumpDate(DateUtil.minusDays(viewModel.currentDate.value, 1))
            }

            actionsDateNextButton.setOnClickListener {
                clearRecyclerViewItems()
                viewModel.jumpDate(DateUtil.plusDays(viewModel.currentDate.value, 1))
            }

            cryAnalysisButton.setOnClickListener {
                startCryAnalysis()
            }

            videoLinkButton.setOnClickListener {
                showWebinarShort()
            }
        }
    }

    /**
     * The item animator is turned off, so the bulk removals and reloads below are not animated.
     * The list keeps future actions above and past actions below: reaching the bottom loads more
     * past, reaching the top loads more future, each only while the view model reports more is
     * loadable.
     */
    private fun setupActionsRecyclerView() {
        val adapter = ActionsAdapter(viewModel)
        binding.actionsRecyclerView.apply {
            itemAnimator = null
            setAdapter(adapter)
            addOnScrollListener(object : OnReachEndListener(ADDITIONAL_LOAD_BUFFER) {
                override fun onReachedBelow(recyclerView: RecyclerView) {
                    if (viewModel.pastMoreLoadable) viewModel.loadMorePast()
                }

                override fun onReachedAbove(recyclerView: RecyclerView) {
                    if (viewModel.futureMoreLoadable) viewModel.loadMoreFuture()
                }
            })
            // These two listeners share the adapter with the view model so that scrolling updates
            // the shown date and the section offset used by reloadSectionOffset.
            addOnScrollListener(ActionsCurrentDateChangedListener(viewModel, adapter))
            addOnScrollListener(ActionsSectionOffsetListener(viewModel, adapter))
        }
    }

    private fun setupActionButtonsViewPager(actionButtonsViewPager: ViewPager2) {
        actionButtonsViewPager.apply {
            // Keeps the page-dot row in step with the pager whenever the user or setCurrentItem
            // changes the page.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setActionButtonsPageIndex(position)
                }
            })
        }
    }

    private fun setupActionButtonsSwipeableLayout(view: VerticalSwipeableLayout) {
        view.apply {
            // Swipes only change view-model state; the actionButtonsExpanded observer then
            // performs the actual resize, so restored state and swipes take the same path.
            swipeListener = (object : VerticalSwipeableLayout.SwipeListener {
                override fun onSwipeUp(v: View) {
                    viewModel.expandActionButtons()
                }

                override fun onSwipeDown(v: View) {
                    viewModel.shrinkActionButtons()
                }
            })
        }
    }

    private fun setupSwipeRefresh() {
        binding.actionsSwipeRefresh.apply {
            // With no current baby the refresh does nothing. Without a group user it simply
            // reloads today; otherwise it logs the event and runs a manual group sync.
            setOnRefreshListener {
                viewModel.currentBaby?.let { baby ->
                    if (viewModel.getGroupUser() == null) {
                        reloadToday()
                    } else {
                        getAnalytics().logEvent("group_sync")
                        groupSync(baby, true)
                    }
                }
            }
        }
    }

    private fun clearRecyclerViewItems() {
        // Reports every current row as removed before a reload, so the list empties at once while
        // the view model fetches new data.
        binding.actionsRecyclerView.adapter?.let { adapter ->
            adapter.notifyItemRangeRemoved(0, binding.actionsRecyclerView.adapter?.itemCount ?: 0)
        }
    }

    /**
     * Runs GroupUtil.sync only when the view model says the previous backup sync has ended and the
     * shared lock is free; it takes the lock before starting. Otherwise it falls back to a plain
     * reload: today for a manual pull, the current date for an automatic sync.
     */
    private fun groupSync(baby: Baby, manually: Boolean) {
        if (viewModel.isEndedBcpGroupSync() && !LockUtil.isLockedGroupSync()) {
            LockUtil.lockGroupSync()
            Log.d("LockUtil", "lock in ActionFragment")
            // The closure receives the manual flag, this fragment and the baby so it can finish
            // the sync and reload through reloadToday or reloadCurrentDate.
            GroupUtil.sync(activity, baby.id, manually, ActionsFragmentGroupSyncClosure(manually, this, baby))
        } else {
            if (manually) {
                reloadToday()
            } else {
                reloadCurrentDate()
            }
        }
    }

    /**
     * Height is rows of button height plus one margin above and one below, each dimension
     * truncated to whole pixels first. For example, a 60 px button and an 8 px margin give 60*3 +
     * 8*2 = 196 px for three rows.
     */
    private fun getActionButtonHeight(rowCount: Int): Int {
        return resources.getDimension(R.dimen.action_button_height).toInt() * rowCount +
            resources.getDimension(R.dimen.action_button_margin).toInt() * 2
    }

    /**
     * Does nothing when icons are not loaded or the pager already shows 18 per page, so repeated
     * expand signals do not rebuild it.
     */
    private fun expandActionButtonsArea(actionButtonsArea: ViewPager2) {
        binding.apply {
            val visibleIcons = viewModel.visibleIcons.value ?: return
            val adapter = (actionButtonsViewPager.adapter as? ActionButtonsPagerAdapter)
            if (adapter?.perPage == ACTION_BUTTONS_PER_LINE * 3) {
                return
            }
            val currentPage = actionButtonsViewPager.currentItem
            setupActionButtonsPageControl(((visibleIcons.size - 1) / (ACTION_BUTTONS_PER_LINE * 3)) + 1)

            val customNames = viewModel.customNames.value ?: emptyMap()
            actionButtonsViewPager.adapter = ActionButtonsPagerAdapter(this@ActionsFragment, visibleIcons, customNames, ACTION_BUTTONS_PER_LINE * 3)
            // Shrunk pages 0 to 2 cover icons 0 to 17, which all sit on expanded page 0, so they
            // map there; any later shrunk page maps to expanded page 1. For example, shrunk page 3
            // (icons 18 to 23) becomes expanded page 1.
            actionButtonsViewPager.setCurrentItem(if (currentPage <= 2) 0 else 1, false)
            transformViewHeight(actionButtonsArea, getActionButtonHeight(3))
        }
    }

    /**
     * Does nothing when icons are not loaded or the pager already shows 6 per page.
     */
    private fun shrinkActionButtonsArea(actionButtonsArea: ViewPager2) {
        binding.apply {
            val visibleIcons = viewModel.visibleIcons.value ?: return
            val adapter = (actionButtonsViewPager.adapter as? ActionButtonsPagerAdapter)
            if (adapter?.perPage == ACTION_BUTTONS_PER_LINE) {
                return
            }
            val currentPage = actionButtonsViewPager.currentItem
            setupActionButtonsPageControl(((visibleIcons.size - 1) / ACTION_BUTTONS_PER_LINE) + 1)

            val customNames = viewModel.customNames.value ?: emptyMap()
            actionButtonsViewPager.adapter = ActionButtonsPagerAdapter(this@ActionsFragment, visibleIcons, customNames, ACTION_BUTTONS_PER_LINE)
            // Expanded page 0 returns to shrunk page 0; any other page returns to shrunk page 3,
            // the first row of icons 18 to 23 that began expanded page 1.
            actionButtonsViewPager.setCurrentItem(if (currentPage == 0) 0 else 3, false)
            transformViewHeight(actionButtonsArea, getActionButtonHeight(1))
        }
    }

    private fun refreshActionButtons(visibleIcons: List<ActionType>, customNames: Map<ActionType, String>) {
        binding.apply {
            // Rebuilds the pager with new icons or names while keeping its current per-page size
            // and page index.
            val adapter = (actionButtonsViewPager.adapter as? ActionButtonsPagerAdapter)
            // The kept expanded state may have come before the icons, when there was nothing to expand yet
            if (adapter == null && viewModel.actionButtonsExpanded.value == true) return expandActionButtonsArea(actionButtonsViewPager)
            // Without an adapter the pager starts in the one-row layout.
            val perPage = adapter?.perPage ?: ACTION_BUTTONS_PER_LINE
            val currentPage = actionButtonsViewPager.currentItem
            setupActionButtonsPageControl(((visibleIcons.size - 1) / perPage) + 1)
            actionButtonsViewPager.adapter = ActionButtonsPagerAdapter(this@ActionsFragment, visibleIcons, customNames, perPage)
            actionButtonsViewPager.setCurrentItem(currentPage, false)
        }
    }

    /**
     * Inflates one dot per page into the page-control container, then marks the first dot active;
     * the page callback moves it when the pager settles on another page.
     */
    private fun setupActionButtonsPageControl(numOfPages: Int) {
        binding.apply {
            actionButtonsPageControl.removeAllViews()
            for (i in 0 until numOfPages) {
                layoutInflater.inflate(R.layout.button_page_control, actionButtonsPageControl)
            }
            setActionButtonsPageIndex(0)
        }
    }

    private fun setActionButtonsPageIndex(pageIndex: Int) {
        binding.apply {
            // Every child of the container is cast to ImageButton, so anything else placed in it
            // would throw ClassCastException.
            actionButtonsPageControl.children.forEachIndexed { index, view ->
                (view as ImageButton).setImageResource(
                    if (index == pageIndex) R.drawable.ic_page_control_active
                    else R.drawable.ic_page_control_inactive)
            }
        }
    }

    private fun transformViewHeight(view: View, height: Int) {
        // The start value is read from the pager's layout height, which is the view both callers
        // pass. Each frame writes the animated height and requests layout, over 300 ms with an
        // accelerate-decelerate curve.
        ValueAnimator.ofInt(binding.actionButtonsViewPager.layoutParams.height, height).apply {
            duration = 300
            addUpdateListener {
                val value: Int = it.animatedValue as Int
                view.layoutParams.height = value
                view.requestLayout()
            }
        }.also { anim ->
            AnimatorSet().apply {
                play(anim)
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    private fun showTutorialAction() {
        // The preference flag is set before the tutorial is shown, so it appears only once even if
        // the event fires again.
        val dataPreferenceManager = DataPreferenceManager.getInstance(requireContext())
        if (!dataPreferenceManager.isShowTutorialAction) {
            dataPreferenceManager.showTutorialAction()
            TutorialFragment.newInstance(TutorialFragment.Type.ACTION).show(parentFragmentManager, "TutorialFragment")
        }
    }

    private fun showActionEditForm(
        actionType: ActionType,
        action: Action? = null,
        startTime: Date? = null,
        isWidget: Boolean = false
    ) {
        // Two pseudo-types are not real actions: a new ACHIEVEMENTS opens the growth-achievement
        // screen and a new SORT_ORDER opens icon sorting. Everything else, including editing an
        // existing action, goes to the edit form with this fragment as listener, so onCreated,
        // onUpdated and onDeleted come back here.
        if (action == null && actionType == ActionType.ACHIEVEMENTS) {
            mainViewModel.showGrowthAchievement()
        } else if (action == null && actionType == ActionType.SORT_ORDER) {
            showSortIconsView()
        } else {
            ActionUtil.showActionEditForm(parentFragmentManager, actionType, action, startTime, this, isWidget)
        }
    }

    private fun showSortIconsView() {
        val action = ActionsFragmentDirections.showSortIconFragment()
        findNavController().navigate(action)
    }

    internal fun reloadToday() {
        // Clears the list before reloading, then lets the view model confirm whether the backup
        // group sync has ended, which groupSync checks next time.
        clearRecyclerViewItems()
        viewModel.reloadToday()
        viewModel.confirmBcpGroupSyncEnd()
    }

    internal fun reloadCurrentDate() {
        clearRecyclerViewItems()
        viewModel.reloadCurrentDate()
        viewModel.confirmBcpGroupSyncEnd()
    }

    /**
     * Reloads around the section currently at the top of the list. The offset is bumped by one
     * when a new action finishes at or after the shown position on the same day, then capped at
     * 50. For example, offset 3 with the list at 10:00 and a new action finishing at 14:00 that
     * day gives 4; an offset of 60 becomes 50.
     */
    private fun reloadSectionOffset(action: Action? = null) {
        var offset = viewModel.sectionOffset.value ?: 0
        val actionDate = viewModel.actionDate.value
        // An action finishing later on the same day as the shown position adds one section above it
        if (action != null && actionDate != null) {
            val dateAt = action.timeFinishAction
            if (DateUtil.startOfDay(actionDate) == DateUtil.startOfDay(dateAt) && actionDate <= dateAt) {
                offset += 1
            }
        }
        offset = min(offset, 50)
        clearRecyclerViewItems()
        viewModel.reloadSectionOffset(offset)
        viewModel.confirmBcpGroupSyncEnd()
    }

    override fun onCreated(action: Action) {
        // Only creation passes the action, because a new entry can add a section above the current
        // position. Afterwards any pending start message is shown.
        reloadSectionOffset(action)
        mainViewModel.showPendingStartMessage()
    }

    override fun onUpdated(action: Action) {
        reloadSectionOffset()
    }

    override fun onDeleted(action: Action) {
        reloadSectionOffset()
    }

    override fun onTimerStart(timer: BreastMilkTimer) {
        showBreastMilkLeftTime()
    }

    /**
     * Pausing leaves the banner and its last times on screen.
     */
    override fun onTimerPause(timer: BreastMilkTimer) {
    }

    /**
     * A reset hides the banner and clears the saved timer, so onResume does not bring it back.
     */
    override fun onTimerReset(timer: BreastMilkTimer) {
        hideBreastMilkLeftTime()
        viewModel.clearBreastMilkTimer()
    }

    /**
     * The callback argument is only logged; the text is read from the timer itself, so it matches
     * even when called from showBreastMilkLeftTime.
     */
    override fun onLeftTimeUpdate(sec: Int) {
        Log.d("ActionsFragment", "onLeftTimeUpdate $sec")
        binding.actionsBreastMilkLeftTimeTextView.text =
            TimeFormat.toMinSecString(requireContext(), viewModel.breastMilkTimer.leftElapsedTime)
    }

    override fun onRightTimeUpdate(sec: Int) {
        Log.d("ActionsFragment", "onRightTimeUpdate $sec")
        binding.actionsBreastMilkRightTimeTextView.text =
            TimeFormat.toMinSecString(requireContext(), viewModel.breastMilkTimer.rightElapsedTime)
    }

    /**
     * Shows the time since the last action as hours and minutes only for a known time between 0
     * and 24*60 minutes ago; for example, 135 minutes shows 2 and 15. INVISIBLE, rather than GONE,
     * keeps the tile layout steady.
     */
    private fun setLastActionTimeBefore(tv: TextView, lastTime: Date?) {
        val minutes: Long = DateUtil.diffMinutes(Date(), lastTime)
        if (lastTime != null && minutes >= 0 && minutes <= 24 * 60) {
            tv.text = getString(R.string.hour_min_colon, minutes / 60, minutes % 60)
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.INVISIBLE
        }
    }

    private fun showActionSummaries(summaries: Map<ActionType, ActionSummary>) {
        showMilkSummary(summaries)
        showPissSummary(summaries)
        showPooSummary(summaries)
        showSleepSummary(summaries)
    }

    /**
     * The milk tile reacts to the MILK remind and the poo tile to the PEE remind group; the piss
     * and sleep tiles have no remind badge.
     */
    private fun showReminds(reminds: Map<Remind.GroupId, Remind>) {
        setRemindColorAndBadge(binding.actionsMilkSummary, binding.actionsMilkSummaryBadge, reminds[Remind.GroupId.MILK])
        setRemindColorAndBadge(binding.actionsPooSummary, binding.actionsPooSummaryBadge, reminds[Remind.GroupId.PEE])
    }

    /**
     * Alert background and badge are shown only when a remind exists and DateUtil.isPast(now,
     * fireDate) holds; otherwise the tile is reset to the normal background, which also clears an
     * earlier alert.
     */
    private fun setRemindColorAndBadge(frame: View, badge: View, remind: Remind?) {
        if (remind != null && DateUtil.isPast(Date(), remind.fireDate)) {
            frame.background = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.bg_action_count_remind_alert, null)
            badge.visibility = View.VISIBLE
        } else {
            frame.background = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.bg_action_count, null)
            badge.visibility = View.GONE
        }
    }

    private fun showMilkSummary(summaries: Map<ActionType, ActionSummary>) {
        val milkSummary = summaries[ActionType.MILK]
        val breastMilkSummary = summaries[ActionType.BREAST_MILK]
        // Bottle and breast milk share one tile: today's counts are added (3 plus 2 shows 5, a
        // missing summary counts 0) and the last time is DateUtil.max of the two.
        binding.actionsMilkSummaryCount.text = getString(R.string.count, (milkSummary?.countOfToday ?: 0) + (breastMilkSummary?.countOfToday ?: 0))
        setLastActionTimeBefore(binding.actionsMilkSummaryTime, DateUtil.max(milkSummary?.lastTime, breastMilkSummary?.lastTime))
    }

    private fun showPissSummary(summaries: Map<ActionType, ActionSummary>) {
        val summary = summaries[ActionType.PISS]
        binding.actionsPissSummaryCount.text = getString(R.string.count, summary?.countOfToday ?: 0)
        setLastActionTimeBefore(binding.actionsPissSummaryTime, summary?.lastTime)
    }

    private fun showPooSummary(summaries: Map<ActionType, ActionSummary>) {
        val summary = summaries[ActionType.TOILET]
        binding.actionsPooSummaryCount.text = getString(R.string.count, summary?.countOfToday ?: 0)
        setLastActionTimeBefore(binding.actionsPooSummaryTime, summary?.lastTime)
    }

    private fun showSleepSummary(summaries: Map<ActionType, ActionSummary>) {
        binding.apply {
            // The tile shows today's sleep count in both states. While sleeping it shows time
            // since falling asleep with the sleeping look; otherwise it shows time since waking
            // with the awake look.
            actionsSleepSummaryCount.text = getString(R.string.count, summaries[ActionType.SLEEP]?.countOfToday ?: 0)

            if (isSleeping(summaries)) {
                setLastActionTimeBefore(actionsSleepSummaryTime, summaries[ActionType.SLEEP]?.lastTime)
                actionsSleepSummary.background = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.bg_action_count_sleeping, null)
                actionsSleepSummaryImage.setImageResource(R.mipmap.ic_sleep)
            } else {
                setLastActionTimeBefore(actionsSleepSummaryTime, summaries[ActionType.WAKE_UP]?.lastTime)
                actionsSleepSummary.background = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.bg_action_count, null)
                actionsSleepSummaryImage.setImageResource(R.mipmap.ic_okiru)
            }
        }
    }

    /**
     * With both times known the answer is DateUtil.isPast(lastSleep, lastWakeUp). With only a
     * sleep time the baby counts as sleeping, and with no sleep time as awake.
     */
    private fun isSleeping(actionSummaries: Map<ActionType, ActionSummary>): Boolean {
        val lastSleepAt = actionSummaries[ActionType.SLEEP]?.lastTime
        val lastWakeUpAt = actionSummaries[ActionType.WAKE_UP]?.lastTime

        return if (lastSleepAt != null && lastWakeUpAt != null) {
            DateUtil.isPast(lastSleepAt, lastWakeUpAt)
        } else {
            lastSleepAt != null
        }
    }

    /**
     * Builds the hour part only when non-zero and the minute part when there are no hours or
     * minutes remain. For example, 135 gives hours 2 plus minutes 15, 120 gives only hours 2, 45
     * gives only minutes 45, and null or 0 gives minutes 0.
     */
    private fun getDisplayTime(minutes: Int?): String {
        val hours: Int = (minutes ?: 0) / 60
        val remainMinutes: Int = (minutes ?: 0) % 60
        var message = ""
        if (hours != 0) {
            message += getString(R.string.hour, hours)
        }
        if (hours == 0 || remainMinutes != 0) {
            message += getString(R.string.minute, remainMinutes)
        }
        return message
    }

    /**
     * The dialog text is built in order: a remind line when the MILK remind is due, a header with
     * time since the later of bottle or breast milk when within a day, then one body per type. The
     * remind is cleared after the dialog is shown, which later resets the tile badge.
     */
    private fun showMilkSummaryDialog() {
        val summaries = viewModel.actionSummaries.value ?: return
        var message = ""
        val remind = viewModel.reminds.value?.get(Remind.GroupId.MILK)
        if (remind != null && DateUtil.isPast(Date(), remind.fireDate)) {
            message += getString(R.string.remind_message_milk) + "\n\n"
        }

        val breastMilkSummary = summaries[ActionType.BREAST_MILK]
        val milkSummary = summaries[ActionType.MILK]
        val lastTime = DateUtil.max(milkSummary?.lastTime, breastMilkSummary?.lastTime ?: null)
        val minutes: Long = DateUtil.diffMinutes(Date(), lastTime)
        if (lastTime != null && minutes >= 0 && minutes <= 24 * 60) {
            message += getString(R.string.actions_summary_dialog_header, getString(R.string.ac_breast_milk_and_milk), getDisplayTime(minutes.toInt()))
        }

        message += getMilkSummaryMessage(breastMilkSummary)
        message += getMilkSummaryMessage(milkSummary)
        showSummaryDialog(message)
        viewModel.clearRemind(Remind.GroupId.MILK)
    }

    /**
     * A missing summary is described with the OTHER type's name and zero counts, so the line is
     * always present.
     */
    private fun getMilkSummaryMessage(sum: ActionSummary?): String {
        val someType = sum?.actionType ?: ActionType.OTHER
        val actionNameRes = ActionUtil.getActionTypeResource(someType).second
        return getString(
            R.string.actions_summary_dialog_milK_body,
            getString(actionNameRes),
            sum?.countOfToday ?: 0,
            sum?.averageOfWeek ?: 0f)
    }

    private fun showPissSummaryDialog() {
        val summaries = viewModel.actionSummaries.value ?: return

        var message = ""
        val summary = summaries[ActionType.PISS]
        val minutes: Long = DateUtil.diffMinutes(Date(), summary?.lastTime)
        val actionNameRes = ActionUtil.getActionTypeResource(ActionType.PISS).second
        // Unlike the milk and sleep dialogs, the header here needs only a positive minute count,
        // with no one-day limit.
        if (minutes > 0) {
            message += getString(R.string.actions_summary_dialog_header, getString(actionNameRes), getDisplayTime(minutes.toInt()))
        }
        message += getString(R.string.actions_summary_dialog_body,
            getString(actionNameRes),
            summary?.countOfToday ?: 0,
            summary?.averageOfWeek ?: 0f)
        showSummaryDialog(message)
    }

    /**
     * Same steps as the piss dialog, plus the PEE remind line at the top; that remind is cleared
     * once the dialog is shown.
     */
    private fun showPooSummaryDialog() {
        val summaries = viewModel.actionSummaries.value ?: return

        var message = ""
        val remind = viewModel.reminds.value?.get(Remind.GroupId.PEE)
        if (remind != null && DateUtil.isPast(Date(), remind.fireDate)) {
            message += getString(R.string.remind_message_pee) + "\n\n"
        }

        val summary = summaries[ActionType.TOILET]
        val minutes: Long = DateUtil.diffMinutes(Date(), summary?.lastTime)
        val actionNameRes = ActionUtil.getActionTypeResource(ActionType.TOILET).second
        if (minutes > 0) {
            message += getString(R.string.actions_summary_dialog_header, getString(actionNameRes), getDisplayTime(minutes.toInt()))
        }
        message += getString(R.string.actions_summary_dialog_body,
            getString(actionNameRes),
            summary?.countOfToday ?: 0,
            summary?.averageOfWeek ?: 0f)

        showSummaryDialog(message)
        viewModel.clearRemind(Remind.GroupId.PEE)
    }

    private fun showSleepSummaryDialog() {
        val summaries = viewModel.actionSummaries.value ?: return

        var message = ""
        val sleepSummary = summaries[ActionType.SLEEP]
        val wakeUpSummary = summaries[ActionType.WAKE_UP]
        // Chooses the branch with the same DateUtil.isPast(sleep, wake) test as isSleeping, but on
        // possibly null times. Each branch adds its header only for a known time within a day.
        if (DateUtil.isPast(sleepSummary?.lastTime, wakeUpSummary?.lastTime)) {
            val minutes: Long = DateUtil.diffMinutes(Date(), sleepSummary?.lastTime)
            if (sleepSummary?.lastTime != null && minutes >= 0 && minutes <= 24 * 60) {
                message += getString(R.string.actions_summary_dialog_sleep_header, getDisplayTime(minutes.toInt()))
            }
        } else {
            val minutes: Long = DateUtil.diffMinutes(Date(), wakeUpSummary?.lastTime)
            if (wakeUpSummary?.lastTime != null && minutes >= 0 && minutes <= 24 * 60) {
                message += getString(R.string.actions_summary_dialog_header, getString(R.string.sleep), getDisplayTime(minutes.toInt()))
            }
        }

        // The body always shows today's sleep and the weekly average, each formatted by
        // getDisplayTime.
        message += getString(R.string.actions_summary_dialog_sleep_body,
            getDisplayTime(sleepSummary?.sleepMinutesOfToday),
            getDisplayTime(sleepSummary?.sleepAverageMinutesOfWeek))

        showSummaryDialog(message)
    }

    private fun showCalendarPickerDialog() {
        val currentDate = viewModel.currentDate.value ?: return
        // Baby id 0 is passed when no baby is selected. The picked Day is turned into midnight of
        // that date and jumped to; cancelling leaves the date unchanged.
        CalendarPickerFragment
            .newInstance(viewModel.currentBaby?.id ?: 0, Day.fromDate(currentDate))
            .apply {
                setPickerListener(object : PickerListener<Day> {
                    override fun done(index: Int, value: Day) {
                        viewModel.jumpDate(DateUtil.dateOf(value.year, value.month, value.date, 0, 0, 0))
                    }

                    override fun cancel() {
                    }
                })
                show(this@ActionsFragment.parentFragmentManager, CalendarPickerFragment::class.simpleName)
            }
    }

    private fun showCurrentDate(date: Date) {
        binding.actionsCurrentDateTextView.text = DateUtil.toLocalizedYearMonthDayFormat(requireContext(), date)
    }

    private fun showSummaryDialog(msg: String) {
        // Every summary dialog ends with the same notice about averages.
        val message = msg + getString(R.string.actions_summary_dialog_average_notice)
        AlertDialogUtil.showAlertDialog(requireContext(), message, null)
    }

    private fun startCryAnalysis() {
        // Without microphone permission, a callback is registered under
        // REQUEST_RECORD_AUDIO_PERMISSION before asking, so MainActivity can route the result.
        // Granting opens the recording dialog; refusing does nothing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            (requireActivity() as MainActivity).mRequestPermissionsResultCallbackMap.put(REQUEST_RECORD_AUDIO_PERMISSION,
                object : MainActivity.RequestPermissionsResultCallback {
                    override fun onSuccess(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) = showCryAnalysisDialog(true)
                    override fun onFailure(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
                })
            ActivityCompat.requestPermissions(requireActivity(), CRY_ANALYSIS_REQUIRED_PERMISSIONS,
                REQUEST_RECORD_AUDIO_PERMISSION)
        } else {
            showCryAnalysisDialog(true)
        }
    }

    private fun showCryAnalysisDialog(autoStart: Boolean) {
        // Each recording session is logged. The dialog gets the current baby, whether to start
        // recording at once, and this fragment as listener for onCompleteAnalysis.
        getAnalytics().logEvent("upload_voice")
        CryAnalysisRecordingDialogFragment.newInstance(
            viewModel.currentBaby,
            autoStart,
            this
        ).show(parentFragmentManager, "CryAnalysisRecording")
    }

    override fun onCompleteAnalysis(fragment: CryAnalysisRecordingDialogFragment, result: Result?) {
        // While not resumed the result is dropped and the recording dialog is left open.
        if (!isActive) return

        fragment.dismiss()
        result ?: return
        // A successful result is saved as the last analysis in preferences before being shown. Any
        // other code shows an alert, with a specific message for a non-cry recording, and its
        // button reopens the recorder without auto-start.
        if (result.resultCode == Result.RESULT_CODE_SUCCESS) {
            val dataPreferenceManager = DataPreferenceManager.getInstance(requireContext())
            dataPreferenceManager.lastCryAnalysisResult = result
            showCryAnalysisResult(result)
        } else {
            val message = if (result.resultCode == Result.RESULT_CODE_NOT_BABY_CRY) {
                getString(R.string.error_audio_data_is_not_baby_cry)
            } else {
                getString(R.string.error_cry_analysis_unavailable)
            }
            AlertDialogUtil.showAlertDialog(requireContext(), message) { _, _ ->
                showCryAnalysisDialog(false)
            }
        }
    }

    private fun showCryAnalysisResult(result: Result) {
        if (!isActive) return

        CryAnalysisResultDialogFragment
            .newInstance(result)
            .show(parentFragmentManager, "CryAnalysisResult")
        // The feedback request from the result dialog is handled only while this view lives; it
        // opens the feedback dialog for the same result, with this fragment receiving
        // onCryAnalysisFeedbackComplete.
        parentFragmentManager.setFragmentResultListener(CryAnalysisResultDialogFragment.REQUEST_FEEDBACK, viewLifecycleOwner) { _, _ ->
            CryAnalysisFeedbackDialogFragment.newInstance(result, this).show(parentFragmentManager, "CryAnalysisFeedback")
        }
    }

    override fun onCryAnalysisFeedbackComplete(success: Boolean) {
        if (!isActive) return

        // Only successful feedback gets a thank-you dialog; a failure is silent.
        if (success) {
            CryAnalysisFeedbackThankDialogFragment
                .newInstance()
                .show(parentFragmentManager, "CryAnalysisFeedbackThank")
        }
    }

    /**
     * In-app links open in the WebView screen through navigation; showUrl instead hands the
     * address to another app with an ACTION_VIEW intent.
     */
    private fun showUrlInApp(url: String) {
        WebViewFragment.navigate(findNavController(), url)
    }

    private fun showUrl(url: String) {
        val uri: Uri = Uri.parse(url) ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun fetchWebinarShort() {
        viewModel.fetchWebinarShort()
    }

    private fun showWebinarShort() {
        // A stored webinar with a non-empty URL is opened through mainViewModel.openUrl; a missing
        // webinar or an empty URL shows the invalid-URL alert. A fetch is started every time, so
        // the next tap can use fresh data.
        val webinarShort = viewModel.webinarShort.value
        if (webinarShort != null) {
            if (webinarShort.url.isNotEmpty()) {
                mainViewModel.openUrl(webinarShort.url)
            } else {
                showWebinarAlertDialog()
            }
        }
        if (webinarShort == null) {
            showWebinarAlertDialog()
        }
        fetchWebinarShort()
    }

    private fun showWebinarAlertDialog() {
        AlertDialogUtil.showAlertDialog(requireContext(), getString(R.string.action_alert_webinar_url_is_invalid), null)
    }

    /**
     * Splits the visible icons into pages of perPage. perPage is read by the expand, shrink and
     * refresh methods to tell which layout is showing.
     */
    class ActionButtonsPagerAdapter(
        fragment: Fragment,
        private val visibleIcons: List<ActionType>,
        private val customNames: Map<ActionType, String>,
        var perPage: Int
    ) : FragmentStateAdapter(fragment) {
        /**
         * Page count is the ceiling of icons over perPage, done as (size-1)/perPage+1; for
         * example, 20 icons at 6 per page give 19/6+1 = 4.
         */
        override fun getItemCount(): Int {
            return ((visibleIcons.size - 1) / perPage) + 1
        }

        override fun createFragment(position: Int): Fragment {
            // Page n gets the n-th chunk; for example, with 20 icons at 6 per page, page 3 holds
            // the last 2 icons.
            return ActionButtonsFragment(visibleIcons.chunked(perPage)[position], customNames)
        }
    }
}
