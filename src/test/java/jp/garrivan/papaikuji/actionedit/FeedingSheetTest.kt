/*
 * Tests the milk and breast-milk edit sheets through SheetTestBase's helpers: a sheet is opened
 * new or from a stored action, its controls are set through wheel pickers and segment taps, and it
 * is saved. The stored actions are then checked through actions(type), and the timeline through
 * timelineTexts. Edits and deletes start from a row found by the text that
 * ActionUtil.getActionValueText gives for the stored action. The timer test reads the
 * ActionsViewModel's shared breast-milk timer before and after the save.
 */
package jp.garrivan.papaikuji.actionedit

import android.view.View
import com.contrarywind.view.WheelView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.utils.ActionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8 for milk (amount wheel, milk type) and breast milk (manual minutes:seconds, left/right timers), each edited and deleted from its timeline row. */
@RunWith(RobolectricTestRunner::class)
class FeedingSheetTest : SheetTestBase() {

    @Test
    fun milkAmountWheelAndTypeThenEdit() {
        val sheet = openNew(ActionType.MILK)
        assertEquals("10 ml", sheet.text(R.id.milkValueTextView))
        sheet.click(R.id.milkValueTextView)
        val picker = find<MilkValuePickerFragment>()!!
        // Wheel index 11 gives 120 ml, in line with a default of 10 ml and 10 ml steps (10 + 11 ×
        // 10 = 120).
        picker.requireView().requireViewById<WheelView>(R.id.itemWheelView).currentItem = 11
        picker.click(R.id.pickerToolbarDoneButton)
        assertEquals("120 ml", sheet.text(R.id.milkValueTextView))
        // The second segment stores the milk type as BREAST_MILKING and the first stores MILK, as
        // the assertions after each save show.
        sheet.click(R.id.actionEditSegment2)
        save()
        val milk = actions(ActionType.MILK).single()
        assertEquals(120, milk.amountOfMilk)
        assertEquals(MilkType.BREAST_MILKING, milk.milkType)
        assertTrue(timelineTexts().any { it.contains("120") })

        val edit = openEdit(milk)
        assertEquals("120 ml", edit.text(R.id.milkValueTextView))
        edit.click(R.id.actionEditSegment1)
        save()
        val formula = actions(ActionType.MILK).single()
        assertEquals(MilkType.MILK, formula.milkType)
        val shown = ActionUtil.getActionValueText(context, formula)!!
        // The value text joins the type label and the amount with no space between them; the row
        // is then found by this exact text.
        assertEquals("Formula120 ml", shown)
        delete(tapRow(shown))
        assertEquals(0, actions(ActionType.MILK).size)
        assertTrue(shown !in timelineTexts())
    }

    @Test
    fun breastMilkManualMinutesAndTimerTotals() {
        // manual: left 5:30, right 3:00
        var sheet = openNew(ActionType.BREAST_MILK)
        sheet.click(R.id.actionEditSegment2)
        // The start is set 30 minutes back, so the 8:30 session ends before the current time.
        sheet.pickTime(R.id.breastMilkTimeStartActionTextView, minutesFromNow(-30))
        enterMinSec(sheet, R.id.actionEditBreastMilkLeftStartInput, 5, 30)
        enterMinSec(sheet, R.id.actionEditBreastMilkRightStartInput, 3, 0)
        // The total is the sum of both sides: 5:30 + 3:00 = 8:30.
        assertEquals("8:30", sheet.text(R.id.actionEditBreastMilkTotalTime))
        save()
        val manual = actions(ActionType.BREAST_MILK).single()
        assertEquals(330, manual.breastMilkLeftSec)
        assertEquals(180, manual.breastMilkRightSec)
        // finish = start + 8:30, stored to the minute
        assertEquals(480_000L, manual.timeFinishAction.time - manual.timeStartAction.time)

        // timer: left, then switch to right; the banner on the actions tab shows while it runs
        sheet = openNew(ActionType.BREAST_MILK)
        sheet.click(R.id.actionEditBreastMilkLeftStartButton)
        // The test sleeps in real time instead of only advancing the looper, so the timer values
        // are read after at least 2.2 s on the left and 1.2 s on the right.
        Thread.sleep(2200); idle()
        sheet.click(R.id.actionEditBreastMilkRightStartButton)
        Thread.sleep(1200); idle()
        val timer = actionsViewModel.breastMilkTimer
        val (left, right) = timer.leftElapsedTime to timer.rightElapsedTime
        // Lower bounds only, since scheduling can add time to either side.
        assertTrue("left $left right $right", left >= 2 && right >= 1)
        val startAt = timer.startAt
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.actionsBreastMilkLeftTimeContainer).visibility)
        save()
        val timed = actions(ActionType.BREAST_MILK).first { it.id != manual.id }
        assertEquals(left, timed.breastMilkLeftSec)
        // The right side may keep counting until the save, so the stored value is at least the
        // value read earlier.
        assertTrue(timed.breastMilkRightSec >= right)
        assertEquals(startAt, timed.timeStartAction)
        // After the save the shared timer is cleared, and the banner on the actions tab hides with
        // it.
        assertNull(timer.startAt)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.actionsBreastMilkLeftTimeContainer).visibility)

        // the manual record edited from its timeline row (left 4:00), then deleted
        val shown = ActionUtil.getActionValueText(context, manual)!!
        sheet = tapRow(shown)
        assertEquals("8:30", sheet.text(R.id.actionEditBreastMilkTotalTime))
        enterMinSec(sheet, R.id.actionEditBreastMilkLeftStartInput, 4, 0)
        save()
        val edited = actions(ActionType.BREAST_MILK).single { it.id == manual.id }
        // Left becomes 4:00 = 240 s while right keeps its 180 s.
        assertEquals(240 to 180, edited.breastMilkLeftSec to edited.breastMilkRightSec)
        val editedText = ActionUtil.getActionValueText(context, edited)!!
        assertTrue(editedText in timelineTexts())
        delete(tapRow(editedText))
        // Only the timed record is left once the manual one is deleted.
        assertEquals(listOf(timed.id), actions(ActionType.BREAST_MILK).map { it.id })
    }

    /**
     * Each wheel's index is taken as the value itself, so entering 5 and 30 stores 330 s.
     */
    private fun enterMinSec(sheet: BaseActionEditFragment, input: Int, min: Int, sec: Int) {
        sheet.click(input)
        val picker = latestDialog()
        picker.requireViewById<WheelView>(R.id.minuteWheelView).currentItem = min
        picker.requireViewById<WheelView>(R.id.secondWheelView).currentItem = sec
        picker.requireViewById<View>(R.id.pickerToolbarDoneButton).performClick()
        idle()
    }
}
