package jp.garrivan.papaikuji

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.applandeo.materialcalendarview.extensions.CalendarGridView
import com.google.android.gms.measurement.AppMeasurementService
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.actionedit.BaseActionEditFragment
import jp.garrivan.papaikuji.actions.ActionsFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer

/** A fresh app per test with the stand-in server in-process; launches MainActivity. */
abstract class AppTest {
    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server.
     */
    lateinit var server: StubServer
    val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start()
        // Set before freshApp() and any launch. It is cleared in tearDown so no later test reads a
        // stopped server's url.
        System.setProperty("papaikuji.server", server.url)
        // The return value is not kept, because context reads the same Application.
        freshApp()
        // the host runs the manifest's startup provider, which starts WorkManager for this app; Robolectric does not
        dropWorkManager()
        // Follows the drop, because initialize refuses to run while an instance is still set.
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        System.clearProperty("papaikuji.server")
        server.stop()
        // Dropped after the test as well, so nothing left over still points at this test's
        // Application.
        dropWorkManager()
    }

    /** WorkManager is a process singleton too: drop it, as freshApp() drops the app's own singletons. */
    private fun dropWorkManager() =
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)

    /**
     * addBaby is suspending, hence runBlocking. The cast throws if the repository returns anything
     * but Success, so the test fails at this step.
     */
    fun storeBaby(name: String, monthsOld: Int): Baby = runBlocking {
        val baby = Baby().apply {
            this.name = name
            // This is the value the form stores for femaleRadioButton (see OnboardingTest).
            gender = 1
            // Counts back whole calendar months from now, so the age shown is monthsOld months and
            // 0 days.
            birthday = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsOld) }.time
        }
        (ServiceLocator.provideBabyRepository(context).addBaby(baby) as Result.Success).data
    }

    /** The last launched activity's controller, to close it as the user leaves the app. */
    lateinit var controller: ActivityController<MainActivity>

    fun launch(intent: Intent? = null): MainActivity {
        // setup() drives create through resume. The controller is kept so restart() and tests can
        // drive the lifecycle later.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Lets the start-up loads finish before the activity is returned.
        idle()
        return controller.get()
    }

    /** Leaves the app (pause, stop, destroy) and starts it again; what onPause starts to save has time to finish, as on a device. */
    fun restart(): MainActivity {
        // Pause runs alone and is idled first, so saving started in onPause finishes before stop
        // and destroy.
        controller.pause()
        idle()
        controller.stop().destroy()
        idle()
        return launch()
    }

    /** Lets the main thread and the app's background loads (SQLite, the stand-in server) finish. */
    fun idle() {
        // Each round sleeps 100 ms so background threads can post their results, then runs what
        // they posted on the main looper. Eight rounds take about 0.8 s.
        repeat(8) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Turns the main looper until [done] holds: a long sync takes thousands of turns. */
    fun until(what: String, ms: Long = 120_000, done: () -> Boolean) {
        // Wall-clock deadline. The default of 120 000 ms is two minutes.
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            // The message names [what], so a timeout shows which wait got stuck.
            if (System.currentTimeMillis() > end) throw AssertionError("still waiting: $what")
            // A short sleep keeps looper turns frequent while background threads work.
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * requireViewById throws if the id is missing, so a missing view fails loudly instead of
     * giving null.
     */
    fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Taps [day] in the month grids of the calendar view under [root] (the shown page and its neighbours), until one takes it. */
    fun tapCalendarDay(root: View, day: Date) {
        // Depth-first search. A view that is neither a grid nor a group yields nothing.
        fun View.grids(): List<CalendarGridView> =
            if (this is CalendarGridView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).grids() } } ?: emptyList()
        for (grid in root.grids()) {
            // Days are compared by start of day, so the time in [day] or in the grid item does not
            // matter. Grids without that day are skipped.
            val i = (0 until grid.childCount).firstOrNull { DateUtil.startOfDay(grid.adapter.getItem(it) as Date) == DateUtil.startOfDay(day) } ?: continue
            // Clicks only while the calendar is still attached, because an earlier click may have
            // changed the page. The idle still runs either way.
            if (root.isAttachedToWindow) grid.performItemClick(grid.getChildAt(i), i, 0L)
            idle()
        }
    }

    /**
     * Lets the Firebase Analytics SDK run as on a device: the installer grants the normal permissions, the host binds
     * the SDK's in-app service, and "setprop log.tag.FA VERBOSE" (the SDK's own advice) lets it log each event it
     * records. Returns what it has logged so far.
     */
    fun recordFirebaseEvents(): () -> List<String> {
        // Granted before the service is bound, as an install would have them before the first
        // launch.
        shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Robolectric's bindService hands out this binder for the measurement component from now
        // on.
        val service = Robolectric.buildService(AppMeasurementService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, AppMeasurementService::class.java),
            service.onBind(Intent("com.google.android.gms.measurement.START")))
        // Without VERBOSE for tag FA, Log.isLoggable is false and the SDK writes no event lines.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        // Returns a function rather than a list, so each call reads the log as it is at that
        // moment.
        return { ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.startsWith("Logging event: origin=app,") } }
    }

    /** The login page sets the access_token cookie and finishes loading, as the service's page does. */
    fun MainActivity.logInOnThePage(token: String) {
        val web = requireViewById<WebView>(R.id.web_view)
        // The cookie is set on the url the app itself loaded, so the app reads it back from that
        // page.
        val page = shadowOf(web).lastLoadedUrl
        CookieManager.getInstance().setCookie(page, "access_token=$token")
        // The app's own client is called directly, because Robolectric's WebView loads nothing and
        // never calls onPageFinished.
        shadowOf(web).webViewClient.onPageFinished(web, page)
        idle()
    }

    /**
     * Throws if there is no current destination. The cast needs the primary navigation fragment to
     * be the NavHostFragment.
     */
    fun MainActivity.destination() =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id
}

/** The start and shell jobs (J1, J2, J3, J35, J36), run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun launchShowsActionsTabWithTopMenuAndSwitchesTabs() {
        storeBaby("Hana", 3)
        val activity = launch()
        assertEquals(R.id.actionsFragment, activity.destination())
        assertEquals("Hana", activity.text(R.id.babyNameTextView))
        assertEquals("3 months 0 days (day 91)", activity.text(R.id.babyAfterBirthDateTextView))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.bottomNavView).visibility)
        // each tab shows its own graph's start fragment
        for ((item, start) in listOf(R.id.navigation_summary to R.id.summaryFragment,
                R.id.navigation_growth to R.id.growthHeightWeightFragment,
                R.id.navigation_setting to R.id.settingsFragment, R.id.navigation_consultation to R.id.consultationFragment,
                R.id.navigation_action to R.id.actionsFragment)) {
            // The list ends with the actions tab, so the activity finishes back on its start tab.
            activity.requireViewById<View>(item).performClick()
            idle()
            assertEquals(start, activity.destination())
        }
    }

    @Test
    fun startMessageFromServerIsShownAndLogged() {
        storeBaby("Hana", 3)
        launch()
        // first start: the stand-in server answers its welcome message, shown with an OK button
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals("Tap a button to record.", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // single() fails if the tap sent no message log or more than one.
        val log = server.messageLogs().single()
        assertEquals(1, log.get("message_id").asInt)
        assertEquals(1, log.get("clicked").asInt)
    }

    @Test
    fun unsentActionIsBackedUpOnStart() {
        val baby = storeBaby("Hana", 3)
        val action = runBlocking {
            val repository = ServiceLocator.provideActionRepository(context)
            (repository.addActionBaby(Action(baby.id, ActionType.PISS, Date(), null)) as Result.Success).data
        }
        // Checked before launch, which proves the backup happens at start.
        assertTrue(server.backedUpActions().isEmpty())
        launch()
        val row = server.backedUpActions().single()
        // The server row's seq_id is the local id that addActionBaby returned.
        assertEquals(action.id, row.get("seq_id").asInt)
        assertEquals(ActionType.PISS.value, row.get("action_id").asInt)
    }

    @Test
    fun urlExtraBroadcastAndEmailResetOpenTheUrl() {
        storeBaby("Hana", 3)
        // #PHONE_ID# in the url extra is replaced by the stored phone id, as the assertion below
        // reads it.
        val activity = launch(Intent(context, MainActivity::class.java).putExtra("url", "https://app.example/news?p=#PHONE_ID#"))
        assertEquals(R.id.webViewFragment, activity.destination())
        val phoneId = runBlocking { (ServiceLocator.provideUserSettingRepository(context).getPhoneId() as Result.Success).data }
        assertEquals("https://app.example/news?p=$phoneId", shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Leaves the web view first, so the broadcast has to open it again by itself.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // LocalBroadcastManager delivers only inside this process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("REQUEST_SHOW_URL").putExtra("url", "https://app.example/push"))
        idle()
        assertEquals("https://app.example/push", shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("papaikuji://email-reset?token=t1&email=a%40b.example"))
        // A second activity on top, now held by controller. The %40 in the link stays encoded in
        // the loaded url.
        val reset = launch(link)
        assertEquals("https://account.app.example/email-reset/reset?phone_id=$phoneId&token=t1&email=a%40b.example",
            shadowOf(reset.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun analyticsEventsReachFirebaseAnalytics() {
        // Set up before storeBaby and launch, so the open_app logged at start is captured.
        val logged = recordFirebaseEvents()
        storeBaby("Hana", 3)
        val activity = launch()
        activity.requireViewById<View>(R.id.navigation_setting).performClick()
        idle()
        val events = logged()
        // the settings tab's first visit also shows its tutorial; only that event carries the tab
        // (the actions tab's view and the start's open_app are logged from two threads, in either order)
        val names = events.map { it.substringAfter("name=").substringBefore(",") }
        assertEquals(setOf("view_action", "open_app"), names.take(2).toSet())
        assertEquals(listOf("view_setting", "view_tutorial"), names.drop(2))
        // events.toString() is the failure message, so a miss prints every logged event.
        assertTrue(events.toString(), events.single { it.contains("name=open_app") }.contains("unsync_count=0"))
        assertEquals(listOf(false, false, false, true), events.map { it.contains("tab=setting") })
    }

    @Test
    fun actionSheetsLogTheirEventsWithTheActionType() {
        val logged = recordFirebaseEvents()
        val baby = storeBaby("Hana", 3)
        val activity = launch()
        // find() returns the last match, which is the newest sheet.
        fun sheet(): View = activity.find<BaseActionEditFragment>().requireView()
        fun tap(view: View) { view.performClick(); idle() }
        // a Pee recorded from its button, edited and deleted from its timeline row (ActionsViewModel.openEditAction)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The label's parent is the clickable button. isShown keeps only the pager page in view.
        tap(views(activity.requireViewById(R.id.actionButtonsViewPager)).first { it is TextView && it.isShown && it.text == "Pee" }.parent as View)
        tap(sheet().requireViewById(R.id.actionEditSaveButton))
        // single() requires exactly one Pee saved by now.
        val pee = runBlocking { (ServiceLocator.provideActionRepository(context).getActions(baby.id, listOf(ActionType.PISS)) as Result.Success).data.single() }
        // Called directly, as a tap on the timeline row would call it.
        activity.find<ActionsFragment>().viewModel.openEditAction(pee); idle()
        tap(sheet().requireViewById(R.id.actionEditSaveButton))
        activity.find<ActionsFragment>().viewModel.openEditAction(pee); idle()
        tap(sheet().requireViewById(R.id.actionEditDeleteButton))
        // Confirms the delete. The cast is to the AppCompat AlertDialog the app shows.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Keeps names containing "action" but drops view_action, which the tab logs on each visit.
        val events = logged().filter { "action" in it.substringAfter("name=").substringBefore(",") && "name=view_action" !in it }
        assertEquals(listOf("view_create_action", "create_action", "view_update_action", "update_action", "view_update_action", "delete_action"),
            events.map { it.substringAfter("name=").substringBefore(",") })
        assertTrue(events.toString(), events.all { it.contains("action_id=${ActionType.PISS.value}") })
    }
}
