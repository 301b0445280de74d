/*
 * Drives MainActivity under Robolectric through the settings tab, the offers list, the
 * consultation tab and the in-app web view, checking what each screen shows and where navigation
 * lands. Each test stores babies through AppTest's helpers, launches the activity and taps views
 * by id through the local click extension, which idles after every tap. Results are then read from
 * repositories reached through ServiceLocator, from Robolectric's WebView shadow, from the log or
 * from the server's records. The After hook waits for the group-sync lock to clear before
 * teardown; the login tests also call it mid-test before they reset the stored token or rebuild
 * the activity.
 */
package jp.garrivan.papaikuji

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.woxthebox.draglistview.DragListView
import jp.garrivan.papaikuji.actionedit.BaseActionEditFragment
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.settings.SettingsFragment
import jp.garrivan.papaikuji.settings.customname.CustomNameFragment
import jp.garrivan.papaikuji.settings.sorticon.SortIcon
import jp.garrivan.papaikuji.settings.tutorial.TutorialFragment
import jp.garrivan.papaikuji.utils.LockUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The setting tab, offers, consultation and the web view (J24, J25, J29, J30, J31, J32), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    @Before
    fun freshWorkManager() { freshApp() }

    /**
     * Idles after the tap so that work the click posts to the main looper has run before the
     * caller asserts; requireViewById throws if the id is not in the current hierarchy.
     */
    private fun MainActivity.click(id: Int) { requireViewById<View>(id).performClick(); idle() }

    /** A login starts a data sync that holds LockUtil's process-wide group-sync lock: it ends before the activity goes. */
    @After
    fun syncEnded() { until("the group sync to end") { !LockUtil.isLockedGroupSync() } }

    /**
     * Robolectric's WebView shadow records the URL passed to the last load call without fetching
     * anything, so this is the address the app asked for, not a rendered page; it throws if
     * R.id.web_view is not on screen.
     */
    private fun MainActivity.url() = shadowOf(requireViewById<WebView>(R.id.web_view)).lastLoadedUrl

    /**
     * Blocks on the suspend call and casts the result to Result.Success, so a failed lookup fails
     * the test with a ClassCastException rather than giving a null baby.
     */
    private fun currentBaby() = runBlocking { (ServiceLocator.provideBabyRepository(context).getCurrentBaby() as Result.Success).data }

    /** The shown text views with [id] under [root]. */
    private fun MainActivity.shown(root: Int, id: Int): List<TextView> {
        val out = mutableListOf<TextView>()
        // Depth-first and pre-order, so matches come back in layout order; isShown is false if the
        // view or any ancestor is not visible, which leaves out labels on hidden pages.
        fun walk(v: View) {
            // The cast throws if a shown view with this id is not a TextView.
            if (v.id == id && v.isShown) out += v as TextView
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(requireViewById(root))
        return out
    }

    /** The action buttons on the actions tab's shown page, and their labels. */
    private fun MainActivity.buttonViews() = shown(R.id.actionButtonsViewPager, R.id.actionButtonTextView).map { it.parent as View }
    /**
     * Same walk as buttonViews, so the lists share indices: buttons()[0] is the label of
     * buttonViews()[0].
     */
    private fun MainActivity.buttons() = shown(R.id.actionButtonsViewPager, R.id.actionButtonTextView).map { it.text.toString() }

    /** The action names on the timeline, each row bound as the list binds it. */
    private fun MainActivity.timelineNames(): List<String> {
        val rv = requireViewById<RecyclerView>(R.id.actionsRecyclerView)
        val adapter = rv.adapter!!
        // Creates and binds a fresh holder for every adapter position instead of reading laid-out
        // children, so rows off screen are included; mapNotNull drops rows whose view type has no
        // actionItemNameTextView.
        return (0 until adapter.itemCount).mapNotNull { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.actionItemNameTextView)?.text?.toString()
        }
    }

    @Test
    fun settingsMenuListsBabiesSwitchesAndOpensLinks() {
        // Hana is stored first and Ren second; the row order and the check mark asserted below
        // rely on this order.
        val hana = storeBaby("Hana", 3)
        storeBaby("Ren", 1)
        val activity = launch()
        activity.click(R.id.navigation_setting)
        val list = activity.requireViewById<ViewGroup>(R.id.otherFeature_rlBabyList)
        // Both helpers read the list's children each time they are called, so after the switch
        // they see the rows as they are then.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun checked() = rows().filter { it.requireViewById<View>(R.id.settings_baby_check_mark).visibility == View.VISIBLE }
            .map { it.requireViewById<TextView>(R.id.settings_baby_name).text.toString() }
        assertEquals(listOf("Hana", "Ren"), rows().map { it.requireViewById<TextView>(R.id.settings_baby_name).text.toString() })
        // the last added baby is the current one; a tap on Hana switches to her
        assertEquals(listOf("Ren"), checked())
        // Idled twice so that work posted during the first pass also runs before the current baby
        // and the check marks are read.
        rows()[0].requireViewById<View>(R.id.settings_baby_menu).performClick(); idle(); idle()
        assertEquals(hana.id, currentBaby().id)
        assertEquals(listOf("Hana"), checked())
        // The version row must show exactly the versionName of the installed package.
        assertEquals(context.packageManager.getPackageInfo(context.packageName, 0).versionName, activity.text(R.id.information_tvVersionApp))
        // the rate item asks Play for its review flow: the real review manager, which finds no Play Store here
        activity.click(R.id.information_rlRateUs)
        // Only the PlayCore tag's messages are compared, in order; substringAfter cuts each one
        // after "ReviewService : " so that only the message text is left.
        assertEquals(listOf("requestInAppReview (${context.packageName})",
            "Play Store app is either not installed or not the official version"),
            ShadowLog.getLogsForTag("PlayCore").map { it.msg.substringAfter("ReviewService : ") })
        activity.click(R.id.information_rlTermOfUse)
        // Terms of use goes to the web view destination and loads the URL constant held by
        // SettingsFragment.
        assertEquals(R.id.webViewFragment, activity.destination())
        assertEquals(SettingsFragment.URL_TERM_OF_USE, activity.url())
    }

    @Test
    fun sortHideAndRenameIconsShowOnActionsTab() {
        storeBaby("Hana", 3)
        val activity = launch()
        // Labels on the actions tab before any sorting, in page order, to compare against the
        // labels afterwards.
        val before = activity.buttons()
        activity.click(R.id.navigation_setting)
        activity.click(R.id.settings_menu_sort_icons)
        val drag = activity.requireViewById<DragListView>(R.id.sort_icon_drag_list_view)
        // The cast is unchecked because DragListView exposes its adapter without the item type;
        // the items here are SortIcon rows, including separators.
        @Suppress("UNCHECKED_CAST") val adapter = drag.adapter as com.woxthebox.draglistview.DragItemAdapter<SortIcon, *>
        // drag the first custom icon to the top, and the old first icon below the hidden separator
        val custom = adapter.itemList.indexOfFirst { !it.isSeparator && it.itemId == ActionType.CUSTOM01.value }
        // changeItemPosition moves an item from one index to another; after the custom icon goes
        // to index 1, the old first icon sits at index 2, and the next line moves it to the last
        // index.
        adapter.changeItemPosition(custom, 1)
        adapter.changeItemPosition(2, adapter.itemCount - 1)
        // Back leaves the sort screen before the tab switch; the assertions below show that the
        // new order is in effect on the actions tab.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        activity.click(R.id.navigation_action)
        val after = activity.buttons()
        // Slots 1 to 4 keep their labels while slot 0 changes: before [A, B, C, D, E, …] becomes
        // after [custom, B, C, D, E, …], and A is gone from the shown page.
        assertEquals(before.drop(1).take(4), after.drop(1).take(4))
        assertTrue(before[0] !in after)
        // a record of that icon, saved with its sheet before the icon is renamed
        activity.buttonViews()[0].performClick(); idle()
        activity.find<BaseActionEditFragment>().requireView().requireViewById<View>(R.id.actionEditSaveButton).performClick(); idle()
        assertEquals(listOf(after[0]), activity.timelineNames())
        // a custom name for it, typed in its custom name screen (a tap on its row in the sort list), past records renamed too
        activity.click(R.id.navigation_setting)
        activity.click(R.id.settings_menu_sort_icons)
        val rv = activity.requireViewById<DragListView>(R.id.sort_icon_drag_list_view).recyclerView
        // Binds a holder for position 1, where the custom icon was moved, in the same way
        // timelineNames does, so its row's click listener can be fired without a laid-out list.
        val holder = rv.adapter!!.createViewHolder(rv, rv.adapter!!.getItemViewType(1)).also { rv.adapter!!.bindViewHolder(it, 1) }
        holder.itemView.requireViewById<View>(R.id.list_item_sort_icon_layout).performClick(); idle()
        val customName = activity.find<CustomNameFragment>().requireView()
        customName.requireViewById<TextView>(R.id.custom_name_edit_text).text = "Night feed"
        customName.requireViewById<CheckBox>(R.id.custom_name_check_box).isChecked = true
        // btnBack leaves the custom name screen; the assertions after the tab switch show the
        // typed name was kept.
        customName.requireViewById<View>(R.id.btnBack).performClick(); idle()
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        activity.click(R.id.navigation_action)
        // Only the first label changes; every other button keeps its place and its text.
        assertEquals(listOf("Night feed") + after.drop(1), activity.buttons())
        assertEquals(listOf("Night feed"), activity.timelineNames())
    }

    @Test
    fun tutorialOnFirstVisitAndFromSettings() {
        storeBaby("Hana", 3)
        val activity = launch()
        fun tutorials() = allFragments(activity.supportFragmentManager).filterIsInstance<TutorialFragment>()
        // Dismisses any tutorial shown at launch, so the counts below reflect only the settings
        // tab.
        tutorials().forEach { it.dismiss() }; idle()
        activity.click(R.id.navigation_setting)
        // The first visit to the settings tab opens one tutorial on its own.
        assertEquals(1, tutorials().size)
        tutorials().single().dismiss(); idle()
        activity.click(R.id.navigation_action)
        activity.click(R.id.navigation_setting)
        // A later visit opens none, so the first-visit state is kept across tab switches.
        assertEquals(0, tutorials().size)
        // The usage tutorial item opens it again on demand.
        activity.click(R.id.usage_tutorial_action)
        assertEquals(1, tutorials().size)
    }

    @Test
    fun offersFromServerOpenWithPhoneIdAndBannerClickLogged() {
        storeBaby("Hana", 3)
        val activity = launch()
        activity.click(R.id.actionsOffersImageView)
        val rv = activity.requireViewById<RecyclerView>(R.id.offers_offer_recycler_view)
        // The two items are the offers the test server returns.
        assertEquals(2, rv.adapter!!.itemCount)
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, hence the non-null assertion.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        val phoneId = runBlocking { (ServiceLocator.provideUserSettingRepository(context).getPhoneId() as Result.Success).data }
        // The offer opens in the web view with the stored phone id appended as the phone_id query
        // parameter.
        assertEquals("https://ad.example/offer/1?phone_id=$phoneId", activity.url())
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        activity.click(R.id.offers_banner_image_view)
        // Exactly one banner log entry must be marked clicked after the single tap.
        assertEquals(1, server.bannerLogs().count { it.get("clicked").asBoolean })
    }

    @Test
    fun consultationTabLoadsPageWithAccessToken() {
        storeBaby("Hana", 3)
        // The token is saved before launch, so the consultation page has it from its first load.
        runBlocking { ServiceLocator.provideBcpParamRepository(context).saveAccessToken("tok1") }
        val activity = launch()
        activity.click(R.id.navigation_consultation)
        assertEquals("https://service.example/consultation", shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The token reaches the page as a cookie set for the page's URL, not as part of the URL.
        assertEquals("access_token=tok1", CookieManager.getInstance().getCookie("https://service.example/consultation"))
    }

    @Test
    fun webViewBackForwardReloadClose() {
        storeBaby("Hana", 3)
        val activity = launch()
        activity.click(R.id.navigation_setting)
        activity.click(R.id.information_rlNotice)
        val web = shadowOf(activity.requireViewById<WebView>(R.id.web_view))
        // the page's history: the notice, then a link followed on it
        web.pushEntryToHistory(SettingsFragment.URL_NOTICE)
        web.pushEntryToHistory("https://app.example/contents/news1.html")
        // Reads the current entry of the back-forward list, which moves when prev and next are
        // tapped.
        fun shown() = activity.requireViewById<WebView>(R.id.web_view).copyBackForwardList().currentItem!!.url
        activity.click(R.id.prev_image_button)
        assertEquals(SettingsFragment.URL_NOTICE, shown())
        activity.click(R.id.next_image_button)
        assertEquals("https://app.example/contents/news1.html", shown())
        activity.click(R.id.reload_image_button)
        // The shadow counts reload calls; one tap must give exactly one.
        assertEquals(1, web.reloadInvocations)
        activity.click(R.id.close_image_button)
        // Close leaves the web view and returns to the settings destination.
        assertEquals(R.id.settingsFragment, activity.destination())
    }

    @Test
    fun webViewLoginFromTheGrowthTabOrOffersGoesOnToTheRecordTab() {
        storeBaby("Hana", 3)
        val activity = launch()
        val bottomNav = activity.requireViewById<BottomNavigationView>(R.id.bottomNavView)
        activity.click(R.id.navigation_growth)
        activity.click(R.id.tab_growth_achievement)
        activity.click(R.id.growth_achievement_link_button)
        activity.logInOnThePage("sena-papa-9")
        assertEquals("sena-papa-9", runBlocking { (ServiceLocator.provideBcpParamRepository(context).loadAccessToken() as Result.Success).data })
        // Both the navigation destination and the selected bottom tab are checked, so a login must
        // update the tab as well as the screen.
        assertEquals(listOf(R.id.actionsFragment, R.id.navigation_action), listOf(activity.destination(), bottomNav.selectedItemId))
        // logged out again, the same from an offer opened in the app
        syncEnded()
        // An empty token and a false login status put the app back into the logged-out state.
        runBlocking { ServiceLocator.provideBcpParamRepository(context).run { saveAccessToken(""); saveLoginStatus(false) } }
        activity.click(R.id.actionsOffersImageView)
        // The second offer row, so this login starts from an offer page and not from the growth
        // tab.
        activity.requireViewById<RecyclerView>(R.id.offers_offer_recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        activity.logInOnThePage("ema-mama-4")
        assertEquals(listOf(R.id.actionsFragment, R.id.navigation_action), listOf(activity.destination(), bottomNav.selectedItemId))
    }

    @Test
    fun webViewLoginGoesOnToTheActionsTabOrTheNewBabyForm() {
        // no baby yet: startup → Login → the new-baby form
        var activity = launch()
        activity.click(R.id.startup_login_button)
        activity.logInOnThePage("tok1")
        assertEquals("tok1", runBlocking { (ServiceLocator.provideBcpParamRepository(context).loadAccessToken() as Result.Success).data })
        // With no baby stored, the login continues to the new-baby form instead of the actions
        // tab.
        assertEquals(R.id.addEditBabyFragment, activity.destination())
        syncEnded()
        // The first activity is torn down fully, so the next launch starts a new one with a baby
        // stored.
        controller.pause().stop().destroy()
        // with a baby: settings → log in → the actions tab
        storeBaby("Hana", 3)
        runBlocking { ServiceLocator.provideBcpParamRepository(context).run { saveAccessToken(""); saveLoginStatus(false) } }
        activity = launch()
        activity.click(R.id.navigation_setting)
        activity.click(R.id.settings_menu_baby_care_plus_account_login)
        activity.logInOnThePage("tok2")
        assertEquals(R.id.actionsFragment, activity.destination())
        // a login link while the web view is open (the system brings the app back with the link): the web view closes
        activity.click(R.id.navigation_setting)
        activity.click(R.id.information_rlNotice)
        syncEnded()
        // The saved state is handed to the rebuilt activity below, so it restores the open web
        // view the way a system-recreated activity would.
        val state = Bundle().also { controller.saveInstanceState(it) }
        controller.pause().stop().destroy()
        // An ACTION_VIEW intent carrying the login link, set up with the saved state, stands for
        // the system bringing the app back with the link.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("papaikuji://login?access_token=tok3"))).setup(state)
        idle()
        // The activity ends on settings, so the web view that was open has been closed.
        assertEquals(R.id.settingsFragment, controller.get().destination())
    }
}
