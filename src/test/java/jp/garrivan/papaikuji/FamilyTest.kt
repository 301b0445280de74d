package jp.garrivan.papaikuji

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appsflyer.AppsFlyerLib
import java.io.File
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.ImageUtil
import jp.garrivan.papaikuji.utils.LockUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * Family sharing (J26), legacy family groups (J27) and restore (J28), run from MainActivity on several
 * phones that share the stand-in server: each phone is the app's storage (SQLite file and preferences),
 * put aside while another phone uses the app; a new phone starts with empty storage, as a fresh install.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyTest : AppTest() {

    /**
     * A phone's storage: database file name to bytes, and preference file name to a snapshot of
     * its entries. Empty maps are a fresh install.
     */
    private class Phone {
        val db = mutableMapOf<String, ByteArray>()
        val prefs = mutableMapOf<String, Map<String, Any?>>()
    }

    private var inHand: Phone? = null
    private var open = false
    private val dbFile get() = context.getDatabasePath("_sqlite_app-baby_")
    /**
     * Both preference files go with the phone, since either one can hold state the app reads on
     * start.
     */
    private val prefNames = listOf(DataPreferenceManager.PREFS_NAME, "jp.garrivan.papaikuji.widget")

    /** Closes the app on the phone in hand, keeps that phone's storage aside and takes up [phone]. */
    private fun pickUp(phone: Phone) {
        close()
        assertFalse("the group-sync lock is left held", LockUtil.isLockedGroupSync())
        // Closes the app's open database connection before its files are copied, so the bytes read
        // below hold every write. The next phone's files are then not used through a connection
        // opened on the previous phone's files. If the singleton was never created there is
        // nothing to close.
        DataSQLiteManger::class.java.getDeclaredField("mDataSQLiteManger").apply { isAccessible = true }.get(null)?.let {
            (DataSQLiteManger::class.java.getDeclaredField("mDbHelper").apply { isAccessible = true }.get(it) as SQLiteOpenHelper).close()
        }
        // The name prefix also catches SQLite's side files (journal, WAL, shared memory) next to
        // the main file.
        val files = dbFile.parentFile?.listFiles { f -> f.name.startsWith(dbFile.name) }.orEmpty()
        inHand?.run {
            // The map is cleared first, so a side file that no longer exists is not brought back
            // on the next pickUp.
            db.clear(); files.forEach { db[it.name] = it.readBytes() }
            prefNames.forEach { prefs[it] = context.getSharedPreferences(it, Context.MODE_PRIVATE).all.toMap() }
        }
        // Clears the previous phone's files first, so a phone with an empty map starts with no
        // database, as a fresh install.
        files.forEach { it.delete() }
        phone.db.forEach { (name, bytes) -> File(dbFile.parentFile, name).apply { parentFile?.mkdirs() }.writeBytes(bytes) }
        prefNames.forEach { name ->
            val edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear()
            phone.prefs[name].orEmpty().forEach { (k, v) ->
                @Suppress("UNCHECKED_CAST")
                when (v) {
                    is Boolean -> edit.putBoolean(k, v); is Int -> edit.putInt(k, v); is Long -> edit.putLong(k, v)
                    is Float -> edit.putFloat(k, v); is String -> edit.putString(k, v); is Set<*> -> edit.putStringSet(k, v as Set<String>)
                }
            }
            // commit() rather than apply(), so the values are written before the app starts over
            // them.
            edit.commit()
        }
        freshApp()
        // Set last: the next pickUp saves the storage in use to this phone. While inHand is null,
        // before the first pickUp, nothing is saved.
        inHand = phone
    }

    private fun close() {
        // Waits for any group sync to release its lock before the activity is destroyed, so a sync
        // is not cut off and the lock check in pickUp holds.
        until("the group sync to end") { !LockUtil.isLockedGroupSync() }
        // Only a started activity is taken down; before the first start there is none.
        if (open) controller.pause().stop().destroy()
        open = false
        idle()
    }

    /** Opens [uri] as the system would: the manifest must send it to MainActivity. */
    private fun open(uri: String): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Checks that the manifest's intent filters route the link to MainActivity; a failure
        // names the link.
        assertEquals(uri, MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        close()
        return start(link)
    }

    private fun start(intent: Intent? = null): MainActivity {
        close()
        open = true
        return launch(intent).also { settle() }
    }

    /** Lets the app's work run its course: each SQLite or server call returns to the main looper, turned until quiet. */
    private fun settle() {
        // Background SQLite and server calls post back to the main looper later, so one idle() is
        // not enough. Each time the looper has work, it runs that work and restarts the quiet
        // period. The loop ends after 250 ms with nothing to run, or after 5 s at most. For
        // example, tasks arriving at 0 ms and 100 ms, then nothing, return at about 350 ms.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis().let { it < end && it - quietSince < 250 }) {
            Thread.sleep(2)
            if (!looper.isIdle) { looper.idle(); quietSince = System.currentTimeMillis() }
        }
    }

    /**
     * The cast throws if the repository returns anything but Success, which fails the test where
     * the call was made.
     */
    private fun synced() = runBlocking { (ServiceLocator.provideBcpParamRepository(context).loadSyncedStatus() as Result.Success).data }

    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The dialog on screen that says [message] (another, such as the start message, may have come on top). */
    private fun dialogSaying(message: String): Dialog =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.message() == message }
            ?: throw AssertionError("no dialog says: $message; shown: " + ShadowDialog.getShownDialogs().map { it.message() })

    private fun ok(d: Dialog) {
        // The framework and AppCompat dialogs are separate classes with their own getButton. Any
        // other dialog gets no click but is still settled.
        when (d) {
            is android.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle()
    }

    private fun MainActivity.click(id: Int) { requireViewById<View>(id).performClick(); settle() }

    /** Answers the re-login dialog (restore, back up or log out). */
    private fun MainActivity.reLogin(button: Int) {
        // Fails with a cast error if no re-login dialog is on screen.
        val dialog = supportFragmentManager.findFragmentByTag("reLoginDialog") as DialogFragment
        dialog.requireView().requireViewById<View>(button).performClick()
        settle()
    }

    private fun MainActivity.settingsTab() = click(R.id.navigation_setting)

    /** Pull to refresh on the actions tab (the gesture's end calls the listener, as ActionsTabTest does). */
    private fun MainActivity.pull() {
        val pull = requireViewById<SwipeRefreshLayout>(R.id.actionsSwipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    private fun babies(): List<Baby> = runBlocking { (ServiceLocator.provideBabyRepository(context).getAllBabies() as Result.Success).data }

    private fun actionsOf(baby: Baby): List<Action> =
        runBlocking { (ServiceLocator.provideActionRepository(context).getActionByBabyId(baby.id, true) as Result.Success).data }

    private fun record(baby: Baby, type: ActionType, start: Date, photo: Bitmap? = null): Action = runBlocking {
        // A photo is attached only when one is given.
        val action = Action(baby.id, type, start, null).apply { if (photo != null) this.photo = Photo(photo) }
        (ServiceLocator.provideActionRepository(context).addActionBaby(action) as Result.Success).data
    }

    /**
     * At 12:00, minutesAgo(30) is 11:30 today.
     */
    private fun minutesAgo(m: Int): Date = Calendar.getInstance().apply { add(Calendar.MINUTE, -m) }.time

    @Test
    fun familySharingLoginInviteJoinSyncRemoveLogout() {   // J26
        val mama = Phone(); val papa = Phone(); val third = Phone(); val fourth = Phone()
        pickUp(mama)
        val hana = storeBaby("Hana", 3)
        // a history over the family's max_action_size (300) and over 1000: 1020 feeds stored at once, and one photo diary
        ActionDao(context).addActionBabies((1..1020).map { n ->
            Action(hana.id, ActionType.MILK, minutesAgo(60 + n * 30), null).apply { amountOfMilk = n % 200 }
        })
        val diary = record(hana, ActionType.DIARY, minutesAgo(10), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        // login by the web service's link: babies, photos and actions go to the family
        // (over 300 actions: sent as an import, 1000 at most at a time, each post halved on HTTP 413 until it fits the server's 50)
        AppsFlyerLib.getInstance().setDebugLog(true)   // the SDK then logs the events it sends
        var app = open("papaikuji://login?access_token=mama")
        until("mama's upload") { synced() }
        // J36: the family's fetch sent AppsFlyer its login event
        assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("AppsFlyer") && it.msg.endsWith("sendTrackingWithEvent: af_login") })
        assertNotNull(ImageUtil.fromUrl("https://storage.example/photos/" + diary.filePath))
        assertEquals(hana.id, babies().single().id)
        assertTrue(babies().single().groupId > 0)
        val diaryToken = actionsOf(hana).single { it.actionType == ActionType.DIARY }.actionToken
        // the webinar button on the actions tab opens the webinar the service named as the tab opened
        app.click(R.id.video_link_button)
        assertEquals("https://app-service.example/webinars/1", shadowOf(app.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // family status: registered and alone; invite: the family link shared by copy and as a QR code
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_sync_family)
        assertEquals(R.id.familyStatusFragment, app.destination())
        assertEquals(context.getString(R.string.family_status_message_not_sync), app.text(R.id.family_status_text_view_message))
        app.click(R.id.family_status_button_join)
        ok(dialogSaying(context.getString(R.string.family_status_message_confirm_invite)))
        fun share(item: String) {
            val sheet = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.myRecyclerview)
            // A RecyclerView outside a window creates no child views until measured and laid out,
            // so childCount would be 0. The 1000×2000 box is large enough to hold every item.
            sheet.measure(0, 0); sheet.layout(0, 0, 1000, 2000)
            (0 until sheet.childCount).map { sheet.getChildAt(it) }
                .single { it.requireViewById<TextView>(R.id.tvName).text == item }.performClick()
            settle()
        }
        share(context.getString(R.string.family_status_share_copy))
        // Fails here if the copy put nothing on the clipboard.
        val invitation = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(invitation, invitation.startsWith("papaikuji://family?family_token="))
        app.click(R.id.family_status_button_join)
        ok(dialogSaying(context.getString(R.string.family_status_message_confirm_invite)))
        share(context.getString(R.string.family_status_share_qr_code))
        val qr = (ShadowDialog.getLatestDialog().requireViewById<ImageView>(R.id.image_view_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals(512, qr.width)

        // papa's phone (fresh install): logs in, opens the invitation, confirms, and gets Hana with all her actions
        pickUp(papa)
        open("papaikuji://login?access_token=papa")
        assertTrue(babies().isEmpty())
        open(invitation)
        ok(dialogSaying(context.getString(R.string.bcp_message_confirm_join_family)))
        ok(dialogSaying(context.getString(R.string.bcp_message_complete_join_family)))
        // 1021 is the 1020 feeds plus the diary. The lock check keeps the test from reading while
        // the download is still writing.
        until("papa's download") { actionsOf(babies().single()).size == 1021 && !LockUtil.isLockedGroupSync() }
        val papasHana = babies().single()
        assertEquals("Hana", papasHana.name)
        assertEquals(1021, actionsOf(papasHana).size)
        val papasDiary = actionsOf(papasHana).single { it.actionType == ActionType.DIARY }
        assertEquals(listOf(diaryToken, diary.filePath), listOf(papasDiary.actionToken, papasDiary.filePath))
        // papa records a nappy; a pull on the actions tab sends it to the family
        record(papasHana, ActionType.PISS, minutesAgo(5))
        val peeToken = actionsOf(papasHana).single { it.actionType == ActionType.PISS }.actionToken
        app = start()
        app.pull()

        // mama's phone pulls it in; her family status now lists both parents
        pickUp(mama)
        app = start()
        app.pull()
        assertEquals(listOf(peeToken), actionsOf(hana).filter { it.actionType == ActionType.PISS }.map { it.actionToken })
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_sync_family)
        assertEquals(context.getString(R.string.family_status_message_syncing), app.text(R.id.family_status_text_view_message))
        assertEquals(2, app.requireViewById<ViewGroup>(R.id.family_status_row_family).children.count { it.tag == "family_row" })

        // a phone with its own baby logs in as papa: asked to restore, back up or log out
        pickUp(third)
        storeBaby("Ken", 1)
        app = open("papaikuji://login?access_token=papa")
        // restore: the family's data replaces the phone's
        app.reLogin(R.id.re_login_restore_button)
        // 1022 is mama's 1021 actions plus papa's nappy.
        until("the family's data") { babies().map { it.name } == listOf("Hana") && actionsOf(babies().single()).size == 1022 }
        // another such phone: log out, then back up
        pickUp(fourth)
        val ken = storeBaby("Ken", 1)
        app = open("papaikuji://login?access_token=papa")
        // log out: the phone keeps Ken, unshared, and is logged out
        app.reLogin(R.id.re_login_logout_button)
        // An empty access token means the phone is logged out.
        assertEquals("", runBlocking { (ServiceLocator.provideBcpParamRepository(context).loadAccessToken() as Result.Success).data })
        assertEquals(listOf(ken.id), babies().map { it.id })
        // A group id of -1 marks an unshared baby; a shared one has an id above 0.
        assertEquals(-1, babies().single().groupId)
        // back up (remove): papa leaves the shared family and takes Ken to a family of his own
        app = open("papaikuji://login?access_token=papa")
        app.reLogin(R.id.re_login_backup_button)
        assertTrue(babies().single().groupId > 0)
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_sync_family)
        assertEquals(context.getString(R.string.family_status_message_not_sync), app.text(R.id.family_status_text_view_message))
        close()
    }

    @Test
    fun webViewLoginIntoAFamilyThenLogOutRemovesTheLoginCookie() {   // J26
        pickUp(Phone())
        storeBaby("Hana", 3)
        open("papaikuji://login?access_token=mama-77")
        until("mama's upload") { synced() }
        // another phone with its own baby logs in on the account login page, then logs out in the re-login dialog
        pickUp(Phone())
        val ken = storeBaby("Ken", 1)
        val app = start()
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_account_login)
        val page = shadowOf(app.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        app.logInOnThePage("mama-77")
        settle()
        app.reLogin(R.id.re_login_logout_button)
        // The login page's cookie no longer carries the access token after logging out.
        assertFalse(CookieManager.getInstance().getCookie(page).orEmpty().contains("access_token"))
        assertEquals("", runBlocking { (ServiceLocator.provideBcpParamRepository(context).loadAccessToken() as Result.Success).data })
        assertEquals(listOf(ken.id), babies().map { it.id })
        // the next web view opens and stays open
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_account_login)
        assertEquals(R.id.webViewFragment, app.destination())
        close()
    }

    private fun groupUser(baby: Baby) = GroupUserDao(context).findByChildId(baby.id)

    /** Settings → family sync (not logged in: the legacy group) → start → the baby's sharing status. */
    private fun MainActivity.groupStatus(): MainActivity {
        settingsTab()
        click(R.id.settings_menu_baby_care_plus_sync_family)
        click(R.id.sync_with_family_start_button)
        assertEquals(R.id.groupStatusFragment, destination())
        return this
    }

    /** The link a family member was sent, as its redirect page opens the app. */
    private fun sharedLink(): String {
        val sent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val url = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(url, url.startsWith("https://sync.example/redirect/group/"))
        return "papaikuji://group/" + url.substringAfterLast('/')
    }

    private fun MainActivity.relationship(position: Int) {
        requireViewById<Spinner>(R.id.syncStatus_relationshipSpinner).setSelection(position)
        settle()
    }

    private fun MainActivity.familyRows(): List<View> =
        requireViewById<ViewGroup>(R.id.groupSyncStatusSyncedFamilyList).children.toList()

    @Test
    fun legacyGroupCreateJoinSyncRelationshipForceRemoveLeave() {   // J27
        val mama = Phone(); val papa = Phone()
        val relationships = context.resources.getStringArray(R.array.sync_status_relationships)
        val notShared = context.getString(R.string.sync_status_sync_status_display, context.getString(R.string.sync_status_sync_status_not_synced))
        pickUp(mama)
        val hana = storeBaby("Hana", 3)
        var app = start().groupStatus()
        assertEquals(notShared, app.text(R.id.groupSyncStatusTextView))
        // create: mama (2) starts sharing and sends the link
        app.relationship(2)
        app.click(R.id.sync_status_sync_start_button)
        ok(dialogSaying(context.getString(R.string.sync_status_messageConfirmGroupCreate)))
        ok(dialogSaying(context.getString(R.string.sync_status_messageCompleteGroupCreate)))
        val link = sharedLink()
        // mama records a feed; the sync on refresh sends it to the group
        record(hana, ActionType.MILK, minutesAgo(30))
        start().pull()
        val milkToken = actionsOf(hana).single().actionToken

        // papa's phone: his own record of the child joins by the link; a refresh brings the group's actions
        pickUp(papa)
        val papasHana = storeBaby("Hana", 3)
        start()
        open(link)
        assertTrue(groupUser(papasHana)!!.groupUserId > 0)
        start().pull()
        assertEquals(listOf(milkToken), actionsOf(papasHana).map { it.actionToken })
        record(papasHana, ActionType.PISS, minutesAgo(5))
        val peeToken = actionsOf(papasHana).single { it.actionType == ActionType.PISS }.actionToken
        app = start()
        app.pull()
        // papa says he is papa (1)
        app.groupStatus().relationship(1)
        assertEquals(1, groupUser(papasHana)!!.relationship)

        // mama's refresh brings papa's nappy; her status lists papa as papa
        pickUp(mama)
        app = start()
        app.pull()
        // Mama's feed comes before papa's nappy, which is the order the repository returns them
        // in.
        assertEquals(listOf(milkToken, peeToken), actionsOf(hana).map { it.actionToken })
        app.groupStatus()
        assertEquals(listOf(relationships[1]), app.familyRows().map { it.requireViewById<TextView>(R.id.relationshipNameTextView).text.toString() })
        // force-remove papa: mama is alone again
        app.familyRows().single().requireViewById<View>(R.id.stopButton).performClick()
        settle()
        ok(dialogSaying(context.getString(R.string.sync_status_messageConfirmGroupForceRemove, relationships[1])))
        assertEquals(notShared, app.text(R.id.groupSyncStatusTextView))
        assertEquals(View.GONE, app.requireViewById<View>(R.id.groupSyncStatusSyncedFamilyListContainer).visibility)

        // papa's next sync finds the group gone: his phone drops it
        pickUp(papa)
        start()
        assertEquals(null, groupUser(papasHana))

        // mama sends a new link (regenerate); papa joins again, then leaves on his own
        pickUp(mama)
        app = start().groupStatus()
        // Alone in the group, the page shows no relationship, so it is chosen again before the
        // link is regenerated.
        app.relationship(2)   // (alone, the page shows no relationship: it is chosen again)
        app.click(R.id.sync_status_sync_start_button)
        ok(dialogSaying(context.getString(R.string.sync_status_messageConfirmGroupUpdate)))
        ok(dialogSaying(context.getString(R.string.sync_status_messageCompleteGroupUpdate)))
        val newLink = sharedLink()
        assertTrue(newLink != link)
        pickUp(papa)
        start()
        open(newLink)
        app = start().groupStatus()
        app.click(R.id.sync_status_sync_cancel_button)
        ok(dialogSaying(context.getString(R.string.sync_status_messageConfirmGroupRemove)))
        // Only checks that the completion dialog is shown; it is not dismissed.
        dialogSaying(context.getString(R.string.sync_status_messageCompleteRemoveSync))
        assertEquals(notShared, app.text(R.id.groupSyncStatusTextView))
        assertEquals(null, groupUser(papasHana))
        close()
    }

    @Test
    fun restoreOnAFreshInstallFromTheMailedLink() {   // J28
        val old = Phone(); val fresh = Phone()
        pickUp(old)
        val hana = storeBaby("Hana", 3)
        val backedUp = listOf(record(hana, ActionType.MILK, minutesAgo(90)), record(hana, ActionType.PISS, minutesAgo(30)))
        // Hana and her two actions are backed up as the app starts, before the backup mail below
        // is registered.
        start()   // the app backs up Hana and her actions as it starts
        // (the mail address of a backup was registered by an earlier version: no screen of this one asks for it)
        assertTrue(APIClient(context).startBackup("hana@example.com"))

        pickUp(fresh)
        var app = start()
        assertEquals(R.id.startup_fragment, app.destination())
        app.click(R.id.startup_restore_data_button)
        app.click(R.id.restore_data_restore_button)
        assertEquals(R.id.restoreFragmentNoBottomNav, app.destination())
        app.requireViewById<EditText>(R.id.restore_email_input).setText("hana@example.com")
        app.click(R.id.restore_button)
        dialogSaying(context.getString(R.string.restore_alert2))
        val token = server.mailTo("hana@example.com")!!
        // a wrong or expired link: the restore fails and says so
        open("papaikuji://restore/wrong$token")
        dialogSaying("The data could not be restored. The link may be wrong or expired.")

        app = open("papaikuji://restore/$token")
        assertEquals(context.getString(R.string.restore_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(app.isFinishing)
        // A successful restore finishes this activity and starts MainActivity again; the start()
        // below takes that place.
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        app = start()
        assertEquals("Hana", app.text(R.id.babyNameTextView))
        val restored = babies().single()
        // Birthdays are compared in their stored format rather than as Date objects.
        assertEquals(DateUtil.toDateStoreFormat(hana.birthday), DateUtil.toDateStoreFormat(restored.birthday))
        // Actions are compared by type and start time to the minute, sorted, so the order of the
        // restored rows does not matter.
        val minute = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertEquals(backedUp.map { it.actionType to minute.format(it.timeStartAction) },
            actionsOf(restored).sortedBy { it.timeStartAction }.map { it.actionType to minute.format(it.timeStartAction) })
        close()
    }

    @Test
    fun networkDownAtLoginAndOnFamilyStatus() {   // J26 error path: the server can't be reached
        pickUp(Phone())
        storeBaby("Hana", 3)
        // A server that is started and then stopped leaves an address with nothing listening, so
        // every request fails to connect.
        val gone = StubServer.start().also { it.stop() }   // nothing listens there any more
        System.setProperty("papaikuji.server", gone.url)
        val app = open("papaikuji://login?access_token=mama")
        dialogSaying(context.getString(R.string.bcp_message_failure_network))
        app.settingsTab()
        app.click(R.id.settings_menu_baby_care_plus_sync_family)
        assertEquals(R.id.familyStatusFragment, app.destination())
        dialogSaying(context.getString(R.string.bcp_message_failure_network))
        assertFalse(synced())
        close()
    }
}
