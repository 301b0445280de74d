package jp.garrivan.papaikuji

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.util.Calendar

/** The start and shell jobs (J1, J2, J3, J35), run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty("papaikuji.server", server.url)
        // The repositories and the database helper are process singletons; each test starts a fresh app
        ServiceLocator::class.java.declaredFields.filter { it.type != ServiceLocator::class.java }
            .forEach { it.isAccessible = true; it.set(ServiceLocator, null) }
        DataSQLiteManger::class.java.getDeclaredField("mDataSQLiteManger").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        System.clearProperty("papaikuji.server")
        server.stop()
    }

    private fun storeBaby(name: String, monthsOld: Int): Baby = runBlocking {
        val baby = Baby().apply {
            this.name = name
            gender = 1
            birthday = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsOld) }.time
        }
        (ServiceLocator.provideBabyRepository(context).addBaby(baby) as Result.Success).data
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun MainActivity.destination() =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun launchShowsActionsTabWithTopMenuAndSwitchesTabs() {
        storeBaby("Hana", 3)
        val activity = launch()
        assertEquals(R.id.actionsFragment, activity.destination())
        assertEquals("Hana", activity.text(R.id.babyNameTextView))
        assertEquals("3 months 0 days (day 91)", activity.text(R.id.babyAfterBirthDateTextView))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.bottomNavView).visibility)
        // each tab shows its own graph (summary and growth start fragments come with their issue)
        for ((item, start) in listOf(R.id.navigation_consultation to R.id.consultationFragment,
                R.id.navigation_setting to R.id.settingsFragment, R.id.navigation_action to R.id.actionsFragment)) {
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
        assertTrue(server.backedUpActions().isEmpty())
        launch()
        val row = server.backedUpActions().single()
        assertEquals(action.id, row.get("seq_id").asInt)
        assertEquals(ActionType.PISS.value, row.get("action_id").asInt)
    }

    @Test
    fun urlExtraBroadcastAndEmailResetOpenTheUrl() {
        storeBaby("Hana", 3)
        val intent = Intent(context, MainActivity::class.java).putExtra("url", "https://app.example/news?p=#PHONE_ID#")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertEquals(R.id.webViewFragment, activity.destination())
        val phoneId = runBlocking { (ServiceLocator.provideUserSettingRepository(context).getPhoneId() as Result.Success).data }
        assertEquals("https://app.example/news?p=$phoneId", shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("REQUEST_SHOW_URL").putExtra("url", "https://app.example/push"))
        idle()
        assertEquals("https://app.example/push", shadowOf(activity.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("papaikuji://email-reset?token=t1&email=a%40b.example"))
        val reset = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        assertEquals("https://account.app.example/email-reset/reset?phone_id=$phoneId&token=t1&email=a%40b.example",
            shadowOf(reset.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
