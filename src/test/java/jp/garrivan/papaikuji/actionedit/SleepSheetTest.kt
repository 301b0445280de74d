package jp.garrivan.papaikuji.actionedit

import android.view.View
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J8 for sleep and wake up: an open sleep, the wake-up that ends it (edited and deleted from its row), and a wake-up before the sleep start. */
@RunWith(RobolectricTestRunner::class)
class SleepSheetTest : SheetTestBase() {

    @Test
    fun sleepThenWakeUpEndsIt() {
        val sleep = openNew(ActionType.SLEEP)
        // A new sleep has no finish; it stays open until a wake-up ends it.
        assertEquals(View.GONE, sleep.requireView().requireViewById<View>(R.id.timeFinishActionArea).visibility)
        val start = minutesFromNow(-120)
        sleep.pickTime(R.id.timeStartActionTextView, start)
        save()
        val open = actions(ActionType.SLEEP).single()
        assertEquals(start, open.timeStartAction)
        // Saved without a finish, this sleep is the open one a wake-up will end.
        assertNull(open.timeFinishAction)

        val wake = openNew(ActionType.WAKE_UP)
        assertTrue(wake is WakeUpActionEditFragment)
        val end = minutesFromNow(-10)
        // The wake-up's finish time ends the open sleep.
        wake.pickTime(R.id.timeFinishActionTextView, end)
        save()
        val ended = actions(ActionType.SLEEP).single()
        // The wake-up updates the sleep record instead of adding one.
        assertEquals(open.id, ended.id)
        assertEquals(start to end, ended.timeStartAction to ended.timeFinishAction)

        // the wake-up row shows how long the sleep lasted; edited there (woke 10 min later), then deleted
        val lasted = context.getString(R.string.hour, 1) + context.getString(R.string.minute, 50)
        val edit = tapRow(lasted)
        // The row opens the wake-up sheet on the sleep record itself.
        assertTrue(edit is WakeUpActionEditFragment && edit.actionId == open.id)
        edit.pickTime(R.id.timeFinishActionTextView, minutesFromNow(0))
        save()
        assertEquals(minutesFromNow(0), actions(ActionType.SLEEP).single().timeFinishAction)
        // Now 120 min: 2 h exactly, matched by the hour text alone.
        delete(tapRow(context.getString(R.string.hour, 2)))
        assertEquals(0, actions(ActionType.SLEEP).size)
    }

    @Test
    fun wakeUpBeforeSleepStartOffersChangeOrNew() {
        openNew(ActionType.SLEEP).pickTime(R.id.timeStartActionTextView, minutesFromNow(-60))
        save()
        val open = actions(ActionType.SLEEP).single()

        // "Change": the sleep starts and ends at the chosen time
        var wake = openNew(ActionType.WAKE_UP)
        // 90 min ago is before the sleep's start 60 min ago, so picking it offers a choice list.
        val early = minutesFromNow(-90)
        wake.pickTime(R.id.timeFinishActionTextView, early)
        var choice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.msg_confirm_sleep_start_time_change), shadowOf(choice).title)
        // Item 0 moves the sleep's start to the chosen time.
        shadowOf(choice).clickOnItem(0)
        idle()
        assertEquals(DateUtil.toDateTimeDisplayFormat(early), wake.text(R.id.timeStartActionTextView))
        // Closed without saving; the open sleep is unchanged for the second case.
        wake.dismiss(); idle()

        // "Add new": a fresh wake-up sheet at that time saves a new record and leaves the open sleep as it was
        wake = openNew(ActionType.WAKE_UP)
        wake.pickTime(R.id.timeFinishActionTextView, early)
        choice = ShadowAlertDialog.getLatestAlertDialog()
        // Item 1 replaces this sheet with a fresh wake-up sheet.
        shadowOf(choice).clickOnItem(1)
        idle()
        val fresh = sheet()
        // A different sheet instance, not the one the choice was made on.
        assertTrue(fresh !== wake && fresh is WakeUpActionEditFragment)
        save()
        val sleeps = actions(ActionType.SLEEP)
        assertEquals(2, sleeps.size)
        assertNull(sleeps.single { it.id == open.id }.timeFinishAction)
        val added = sleeps.single { it.id != open.id }
        // The new record starts and ends at the same chosen time.
        assertEquals(early to early, added.timeStartAction to added.timeFinishAction)
    }
}
