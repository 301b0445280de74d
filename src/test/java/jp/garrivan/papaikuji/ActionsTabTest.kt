package jp.garrivan.papaikuji

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applandeo.materialcalendarview.CalendarView
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.actionedit.BreastMilkActionEditFragment
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.actionedit.PissActionEditFragment
import jp.garrivan.papaikuji.actionedit.SleepActionEditFragment
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The actions tab jobs (J6, J7, J9, J10, J12), run from MainActivity on actions stored through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the timeline gets the room the tab leaves it
class ActionsTabTest : AppTest() {

    /**
     * A past day's date at the given hour exactly, with minutes, seconds and milliseconds zeroed,
     * so it shows as "HH:00" on the timeline.
     */
    private fun at(daysAgo: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun store(baby: Baby, type: ActionType, start: Date) = runBlocking {
        // Stored through the repository with no end time, before or while the activity runs.
        ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, type, start, null))
    }

    /** The timeline's rows as shown: day headers and "HH:mm name" rows. */
    private fun MainActivity.timeline(): List<String> {
        val list = requireViewById<RecyclerView>(R.id.actionsRecyclerView)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Header rows carry the header date view. Any other row must have both a time and a
            // name, or the !! fails the test.
            row.findViewById<TextView>(R.id.actionItemHeaderDateTextView)?.text?.toString()
                ?: (row.findViewById<TextView>(R.id.actionItemTimeTextView)!!.text.toString() + " " +
                    row.findViewById<TextView>(R.id.actionItemNameTextView)!!.text)
        }
    }

    private fun day(daysAgo: Int) = DateUtil.toLocalizedYearMonthDayFormat(context, at(daysAgo, 0))

    private fun MainActivity.click(id: Int) { requireViewById<View>(id).performClick(); idle() }

    private fun MainActivity.visibility(id: Int) = requireViewById<View>(id).visibility

    /** Every fragment shown, at any depth (the sheets open in the nav host's fragment manager). */
    private fun MainActivity.fragments(): List<Fragment> = allFragments(supportFragmentManager)

    /** Idles until [done] holds (or 5 s pass): the button pages are built by several async loads in turn. */
    private fun MainActivity.settled(done: MainActivity.() -> Boolean): MainActivity {
        // At most 10 idles, and this returns either way. The caller's assertion then reports a
        // state that never settled.
        repeat(10) { if (done()) return this; idle() }
        return this
    }

    /** The labels of the action buttons on the shown page. */
    private fun MainActivity.buttons(): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(v: View) {
            // Only shown labels count, so buttons on the pager's hidden pages are left out.
            if (v.id == R.id.actionButtonTextView && v.isShown) out += v as TextView
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(requireViewById(R.id.actionButtonsViewPager))
        return out
    }

    @Test
    fun dayTimelineWithHeadersBackNextDayAndEmptyDay() {
        val baby = storeBaby("Hana", 3)
        store(baby, ActionType.PISS, at(0, 6))
        store(baby, ActionType.MILK, at(0, 7))
        store(baby, ActionType.TOILET, at(1, 10))
        store(baby, ActionType.PISS, at(2, 9))
        val activity = launch()
        // today first, newest on top; the date label heads the shown day
        assertEquals(day(0), activity.text(R.id.actionsCurrentDateTextView))
        // Only the first two rows are checked, because older days follow below today's rows.
        assertEquals(listOf("07:00 Bottle", "06:00 Pee"), activity.timeline().take(2))
        assertEquals(View.GONE, activity.visibility(R.id.actionNotRegisteredTextView))

        activity.click(R.id.actionsDateBackButton)
        assertEquals(day(1), activity.text(R.id.actionsCurrentDateTextView))
        // The shown day's rows come first, then the older day under its own header.
        assertEquals(listOf("10:00 Poo", day(2), "09:00 Pee"), activity.timeline().take(3))

        // Day 3 has no actions, so the empty notice shows there.
        repeat(2) { activity.click(R.id.actionsDateBackButton) }
        assertEquals(day(3), activity.text(R.id.actionsCurrentDateTextView))
        assertEquals(View.VISIBLE, activity.visibility(R.id.actionNotRegisteredTextView))

        activity.click(R.id.actionsDateNextButton)
        assertEquals(day(2), activity.text(R.id.actionsCurrentDateTextView))
        // Day 2 is the oldest stored day, so nothing follows its rows.
        assertEquals(listOf(day(2), "09:00 Pee"), activity.timeline())
        assertEquals(View.GONE, activity.visibility(R.id.actionNotRegisteredTextView))

        // the date label opens the calendar picker on the shown day; a tapped day is shown
        activity.click(R.id.actionsCurrentDateTextView)
        val picker = activity.fragments().filterIsInstance<CalendarPickerFragment>().single()
        val calendar = picker.requireView().requireViewById<CalendarView>(R.id.calendarView)
        // Month index year*12+month, so the comparison holds across a year boundary.
        val month = { c: Calendar -> c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) }
        // The picker opens on the page of the shown day, which is day 2.
        assertEquals(month(Calendar.getInstance().apply { time = at(2, 0) }), month(calendar.currentPageDate))
        tapCalendarDay(calendar, at(1, 0))
        assertTrue(activity.fragments().none { it is CalendarPickerFragment })
        assertEquals(day(1), activity.text(R.id.actionsCurrentDateTextView))
        // The first row that is not the day's header.
        assertEquals("10:00 Poo", activity.timeline().first { it != day(1) })

        // pull to refresh (no family group): back to today, with what was recorded meanwhile
        store(baby, ActionType.TOILET, at(0, 0))
        // (the pull's spinner animation ends its gesture only when drawn, so its listener is called as that end does)
        val pull = activity.requireViewById<SwipeRefreshLayout>(R.id.actionsSwipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener above is read from SwipeRefreshLayout's private mListener field, so
        // renaming that field in the library breaks this test.
        idle()
        assertEquals(day(0), activity.text(R.id.actionsCurrentDateTextView))
        // The TOILET record stored at midnight today counts in the Poo tile.
        assertEquals(context.getString(R.string.count, 1), activity.text(R.id.actionsPooSummaryCount))
    }

    @Test
    fun actionButtonsOpenTheirSheetAndExpandIsKept() {
        storeBaby("Hana", 3)
        val activity = launch()
        // The default buttons in their fixed order.
        assertEquals(listOf("Breast milk", "Bottle", "Pee", "Poo", "Sleep", "Wake up"), activity.buttons().map { it.text.toString() })
        // a tap opens that type's sheet for a new record; saved, it heads today's timeline
        for ((label, sheetType) in listOf("Pee" to PissActionEditFragment::class.java, "Sleep" to SleepActionEditFragment::class.java)) {
            // The tap goes to the label's parent, the button cell.
            activity.buttons().first { it.text == label }.let { (it.parent as View).performClick() }
            idle()
            val sheet = activity.fragments().single { sheetType.isInstance(it) } as Fragment
            sheet.requireView().requireViewById<View>(R.id.actionEditSaveButton).performClick()
            idle()
            // Row 0 is today's header, so the new record is row 1.
            assertEquals(label, activity.timeline()[1].substringAfter(" "))
        }

        // swipe up on the button area: three rows a page, kept for the next start
        val area = activity.requireViewById<View>(R.id.actionButtonsSwipeableLayout)
        val t = SystemClock.uptimeMillis()
        // Down at y 100, move to 20, up at 10, each 50 ms apart: an upward swipe of 90 px.
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 10f).withIndex())
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, pair.first, 50f, pair.second, 0))
        idle()
        // The expanded page shows 18 labels, and after a restart it still does.
        assertEquals(18, activity.settled { buttons().size == 18 }.buttons().size)
        assertEquals(18, restart().settled { buttons().size == 18 }.buttons().size)
    }

    @Test
    fun summaryTilesShowCountsAndTapShowsAverages() {
        val baby = storeBaby("Hana", 3)
        val now = Date()
        // 30 and 90 minutes ago, cut to whole minutes.
        val times = listOf(30, 90).map { Date((now.time / 60_000L - it) * 60_000L) } // whole minutes, as stored
        times.forEach { store(baby, ActionType.PISS, it) }
        store(baby, ActionType.PISS, at(3, 12))
        store(baby, ActionType.MILK, at(3, 12))
        val since = { (System.currentTimeMillis() - times[0].time) / 60_000L } // 30, or 31 once a minute has turned
        val first = since()
        val activity = launch()
        // Shortly after midnight, 90 minutes ago falls on yesterday, so today's count is computed
        // rather than fixed at 2.
        val today = times.count { DateUtil.startOfDay(it) == DateUtil.startOfDay(now) }
        assertEquals(context.getString(R.string.count, today), activity.text(R.id.actionsPissSummaryCount))
        val tile = activity.text(R.id.actionsPissSummaryTime)
        activity.click(R.id.actionsPissSummary)
        // The range covers a minute that turns between launch and the check.
        val minutes = first..since()
        // The tile shows hours:minutes since the last pee, so 30 minutes reads "0:30".
        assertTrue(tile, tile in minutes.map { "0:$it" })
        // last time, today's count and the average of the last 7 days (one record on one day)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(message, message in minutes.map { "Pee: $it min since the last time\nPee: $today times today, 1.0 times a day on average\n" +
            context.getString(R.string.actions_summary_dialog_average_notice) })
        // the milk tile: feeds a day on average (one bottle on one day)
        activity.click(R.id.actionsMilkSummary)
        val milk = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(milk, "Bottle: 0 times today, 1.0 feeds a day on average\n" in milk)
    }

    @Test
    fun breastMilkTimerBannerTicksSurvivesRestartAndOpensSheet() {
        storeBaby("Hana", 3)
        val activity = launch()
        assertEquals(View.GONE, activity.visibility(R.id.actionsBreastMilkLeftTimeContainer))
        activity.buttons().first { it.text == context.getString(R.string.ac_Breast_Milk) }.let { (it.parent as View).performClick() }
        idle()
        val sheet = activity.fragments().filterIsInstance<BreastMilkActionEditFragment>().single()
        sheet.requireView().requireViewById<View>(R.id.actionEditBreastMilkLeftStartButton).performClick()
        sheet.dismiss()
        idle()
        assertEquals(View.VISIBLE, activity.visibility(R.id.actionsBreastMilkLeftTimeContainer))
        val shown = activity.text(R.id.actionsBreastMilkLeftTimeTextView)
        // Real time must pass for the running timer's text to change, so idling alone is not
        // enough.
        Thread.sleep(2100)
        idle()
        assertNotEquals(shown, activity.text(R.id.actionsBreastMilkLeftTimeTextView))
        // Only the left side was started, so the right side stays at zero.
        assertEquals("0:00", activity.text(R.id.actionsBreastMilkRightTimeTextView))

        // The running timer is restored after a restart. The banner appears only after an async
        // load, hence the wait.
        val again = restart().settled { visibility(R.id.actionsBreastMilkLeftTimeContainer) == View.VISIBLE }
        assertEquals(View.VISIBLE, again.visibility(R.id.actionsBreastMilkLeftTimeContainer))
        again.click(R.id.actionsBreastMilkLeftTimeContainer)
        assertTrue(again.fragments().any { it is BreastMilkActionEditFragment })
    }

    /** Scrolls the timeline by a finger's steps until it can go no further that way. */
    private fun RecyclerView.scrollToEnd(down: Boolean) {
        val dir = if (down) 1 else -1
        do {
            // Scrolls in 60 px steps, idling the main looper after each step so scroll listeners
            // run. The outer loop repeats while a newly loaded page allows further scrolling.
            while (canScrollVertically(dir)) { scrollBy(0, dir * 60); shadowOf(Looper.getMainLooper()).idle() }
            idle() // a page of older or newer days may come
        } while (canScrollVertically(dir))
    }

    @Test
    fun timelinePagesToOlderAndNewerDaysWithTheDateFollowing() {
        val baby = storeBaby("Hana", 3)
        for (d in 0 until 30) listOf(8, 20).forEach { store(baby, ActionType.PISS, at(d, it)) }
        val activity = launch()
        val list = activity.requireViewById<RecyclerView>(R.id.actionsRecyclerView)
        // The 50 newest of the 60 actions at two a day cover 25 days, giving 50 rows plus 25
        // headers.
        assertEquals(50 + 25, list.adapter!!.itemCount) // a page of 50 actions under their day headers
        list.scrollToEnd(down = true)
        // All 60 actions and their 30 day headers once the older page has loaded.
        assertEquals(60 + 30, list.adapter!!.itemCount)
        // The date label follows the day scrolled to, here the oldest.
        assertEquals(day(29), activity.text(R.id.actionsCurrentDateTextView))
        assertEquals(listOf("20:00 Pee", "08:00 Pee"), activity.timeline().takeLast(2))
        list.scrollToEnd(down = false)
        assertEquals(day(0), activity.text(R.id.actionsCurrentDateTextView))
        activity.click(R.id.actionsDateBackButton)
        assertEquals(day(1), activity.text(R.id.actionsCurrentDateTextView))
    }

    @Test
    fun actionTimeListShowsOneTypeAndOpensItsSheets() {
        val baby = storeBaby("Hana", 3)
        store(baby, ActionType.PISS, at(1, 8))
        // The cast fails the test if storing failed. data is the stored action with its id.
        val older = (store(baby, ActionType.PISS, at(2, 9)) as Result.Success).data
        store(baby, ActionType.TOILET, at(1, 10))
        val activity = launch()
        // opened as the daily summary and the charts open it for a type
        val sheet = ActionTimeListFragment.newInstance(ActionType.PISS)
        sheet.show(activity.supportFragmentManager, "ActionTimeListFragment")
        idle()
        val rows = sheet.requireView().requireViewById<RecyclerView>(R.id.actionsRecyclerView)
        // Only PISS rows, newest first. The TOILET record is left out.
        assertEquals(listOf(DateUtil.toDateTimeDisplayFormat(at(1, 8)), DateUtil.toDateTimeDisplayFormat(at(2, 9))),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.dateTextView)!!.text.toString() })
        // The second row is the older action.
        rows.getChildAt(1).performClick()
        idle()
        // a row opens that action's sheet; "+" a new one
        val edit = activity.fragments().filterIsInstance<PissActionEditFragment>().single()
        assertEquals(older.id, edit.requireArguments().getInt("ARG_ACTION_ID"))
        edit.dismiss()
        sheet.requireView().requireViewById<View>(R.id.actionAddButton).performClick()
        idle()
        // "+" opens the sheet without ARG_ACTION_ID, which means a new record.
        assertEquals(false, activity.fragments().filterIsInstance<PissActionEditFragment>().single().requireArguments().containsKey("ARG_ACTION_ID"))
    }
}
