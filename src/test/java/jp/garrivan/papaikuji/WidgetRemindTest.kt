package jp.garrivan.papaikuji

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import jp.garrivan.papaikuji.actionedit.BaseActionEditFragment
import jp.garrivan.papaikuji.actionedit.MilkActionEditFragment
import jp.garrivan.papaikuji.actions.ActionsFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.widget.MainWidget
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J33 (home-screen widget) and J34 (reminders), run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WidgetRemindTest : AppTest() {

    @After
    fun closeApp() {
        // The tap helper in the widget test already destroys the activity. Destroying it twice
        // would fail.
        if (!controller.get().isDestroyed) controller.destroy()
    }

    @Test
    fun widgetShowsTodaysCountsSwitchesChildAndItsPlusOpensTheSheet() {
        storeBaby("Hana", 3)
        val ken = storeBaby("Ken", 14)  // the last stored is the current child
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(MainWidget::class.java, R.layout.widget_main)
        fun text(id: Int) = widgets.getViewFor(widgetId).findViewById<TextView>(id)!!.text.toString()
        fun tap(id: Int): MainActivity {
            controller.pause().stop().destroy()  // the user is on the home screen
            widgets.getViewFor(widgetId).findViewById<View>(id)!!.performClick()
            return launch(shadowOf(context).nextStartedActivity)  // the intent of the view's PendingIntent
        }

        var activity = launch()
        for (type in listOf(ActionType.MILK, ActionType.PISS, ActionType.TOILET, ActionType.SLEEP)) save(activity, type)
        // a new widget shows the first child until the user picks one
        assertEquals(listOf("Hana", "0 times today"), listOf(text(R.id.widget_child_name), text(R.id.widget_milk_times_daily)))

        // tap the child: the app opens its child selector; pick Ken
        activity = tap(R.id.widget_child)
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        // The widget refreshes asynchronously. This idles up to 10 times until Ken shows. It never
        // fails here; the assert below reports a widget that never switched.
        repeat(10) { if (text(R.id.widget_child_name) != "Ken") idle() }
        val milk = runBlocking {
            (ServiceLocator.provideActionRepository(context).getActions(ken.id, listOf(ActionType.MILK)) as Result.Success).data.single()
        }
        // The expected time uses "H:mm" in the default zone, so 9:05 is expected, not 09:05.
        assertEquals(listOf("Ken", "1 times today", "10 ml", SimpleDateFormat("H:mm").format(milk.timeStartAction),
            "1 times today", "1 times today", "1 times today"),
            listOf(R.id.widget_child_name, R.id.widget_milk_times_daily, R.id.widget_milk_value_daily, R.id.widget_milk_time_latest,
                R.id.widget_pee_times_daily, R.id.widget_poop_times_daily, R.id.widget_sleep_times_daily).map(::text))
        // The minute count depends on how long the run takes, so only the suffix is checked.
        assertTrue(text(R.id.widget_milk_elapsed_time).endsWith("min ago"))
        // Ken sleeps: the sleep row (with ＋ Wake up) shows, the awake row (with ＋ Sleep) does not
        val sleepRows = listOf(R.id.widget_sleep_report, R.id.widget_wake_up_report).map { widgets.getViewFor(widgetId).findViewById<View>(it)!!.visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), sleepRows)

        // ＋ on the milk row opens the app on Ken with the milk sheet
        activity = tap(R.id.widget_milk_action)
        assertTrue(activity.sheet() is MilkActionEditFragment)
        assertEquals("Ken", activity.text(R.id.babyNameTextView))
    }

    @Test
    fun milkReminderFiresAsAlertInForegroundAndNotificationInBackground() {
        // local time about 10:00 whatever the hour of the run, so the reminder falls between 8:00 and 22:00
        val offset = Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        val zone = TimeZone.getDefault()
        val jodaZone = DateTimeZone.getDefault()
        // "%+03d" gives "GMT+07:00" or "GMT-10:00". The java.util and Joda defaults are both
        // switched, so either clock sees 10:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)))
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset))
        // The finally block below restores both defaults, so later tests run in the host zone.
        try {
            val baby = storeBaby("Hana", 3)
            // fed at 9:00 and 12:00 on each of the last 3 days: every 3 h, so the next feed is due 3 h x 1.05 after the last
            runBlocking {
                val repository = ServiceLocator.provideActionRepository(context)
                for (day in 1..3) for (hour in listOf(9, 12)) {
                    // Only the hour and minute are set. Seconds and milliseconds keep the current
                    // time's values.
                    val at = Calendar.getInstance().apply { add(Calendar.DATE, -day); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }
                    repository.addActionBaby(Action(baby.id, ActionType.MILK, at.time, null))
                }
            }
            // the host runs the manifest's startup provider (WorkManager, the process lifecycle); WorkManager then runs on a clock the test moves
            dropWorkManager()
            Robolectric.setupContentProvider(InitializationProvider::class.java, "jp.garrivan.papaikuji.androidx-startup")
            // The provider has just installed a default instance. WorkManager.initialize throws if
            // one already exists, so it is cleared again.
            dropWorkManager()
            WorkManager.initialize(context, Configuration.Builder().setClock(clock).build())
            // Needed for notifications to be posted on API 33 and later.
            shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

            val activity = launch()
            save(activity, ActionType.MILK)
            val milk = runBlocking {
                (ServiceLocator.provideActionRepository(context).getActions(baby.id, listOf(ActionType.MILK)) as Result.Success).data.last()
            }
            val remind = runBlocking {
                (ServiceLocator.provideUserSettingRepository(context).getRemind(baby.id, Remind.GroupId.MILK) as Result.Success).data!!
            }
            // 189 min is 180 min x 1.05: the feeds seeded above are 3 h apart.
            assertEquals(DateUtil.plusMinutes(milk.timeStartAction, 189), remind.fireDate)
            // Nine minutes before the due time the work is still waiting.
            passTime(180)
            assertEquals(WorkInfo.State.ENQUEUED, remindWork(baby.id).state)
            assertNull(alertMessage())
            // app in the foreground: the alert
            passTime(9)
            assertEquals(WorkInfo.State.SUCCEEDED, remindWork(baby.id).state)
            assertEquals("Time for Hana's next feed.", alertMessage())
            assertEquals(0, notifications.allNotifications.size)

            // the next feed, then the user leaves the app: the notification
            save(activity, ActionType.MILK)
            controller.pause().stop()
            // The second feed moves the reminder to 189 min after it. Stopping the activity sends
            // the reminder down the background path.
            passTime(189)
            val notification = notifications.allNotifications.single()
            assertEquals("remind", notification.channelId)
            assertNotNull("the app's icon is the notification's small icon", notification.smallIcon)
            assertEquals("Time for Hana's next feed.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        } finally {
            TimeZone.setDefault(zone)
            DateTimeZone.setDefault(jodaZone)
        }
    }

    /** WorkManager's clock, moved on as the test lets time pass */
    private var skew = 0L
    /**
     * Adding the skew lets WorkManager see time pass without the test waiting for real.
     */
    private val clock = Clock { System.currentTimeMillis() + skew }

    private fun passTime(minutes: Long) {
        // Both clocks must move: skew for WorkManager's schedule, and the main looper for delayed
        // main-thread tasks.
        skew += minutes * 60_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        idle()
    }

    /**
     * single() fails if no reminder work, or more than one, exists for this baby's milk group.
     */
    private fun remindWork(babyId: Int) = WorkManager.getInstance(context).getWorkInfosForUniqueWork("remind-$babyId-MILK").get().single()

    /**
     * Nulls both private static singletons by reflection, so the next getInstance or initialize
     * starts fresh.
     */
    private fun dropWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    /** Opens the type's sheet as its button on the actions tab does, and saves it as it opens */
    private fun save(activity: MainActivity, type: ActionType) {
        activity.find<ActionsFragment>().viewModel.openNewAction(type)
        idle()
        activity.sheet().requireView().requireViewById<View>(R.id.actionEditSaveButton).performClick()
        idle()
    }

    /**
     * Null when there is no dialog, it is not an AlertDialog, or it has been dismissed, so an
     * alert closed earlier does not count.
     */
    private fun alertMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Depth first: each fragment comes before its children.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * The last match is the most deeply nested or latest added. last() throws if nothing matches.
     */
    private inline fun <reified T : Fragment> MainActivity.find(): T = all(supportFragmentManager).filterIsInstance<T>().last()

    private fun MainActivity.sheet() = find<BaseActionEditFragment>()
}
