/*
 * Drives the app through the shared sheet helpers to check height/weight and immunization records
 * from entry to deletion. Each step answers the confirmation alerts, reads records back from the
 * repository and looks for them on the timeline. The immunization test goes through the select
 * screen's dose buttons, its schedule tab, the sibling toggles on the sheet and a vaccine picker.
 * The private rows helper lays out the select screen's list so its item rows can be tapped by
 * position.
 */
package jp.garrivan.papaikuji.actionedit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8 for height/weight (with the range checks) and immunization through its select screen and schedule tab. */
@RunWith(RobolectricTestRunner::class)
class GrowthSheetTest : SheetTestBase() {

    @Test
    fun heightWeightOutOfRangeAsksBeforeSaving() {
        // A height of 250 with a weight of 6.5 brings up the height confirmation, not the weight
        // one; accepting it stores both values as entered.
        val sheet = openNew(ActionType.HEIGHT_WEIGHT)
        sheet.setText(R.id.heightTextView, "250")
        sheet.setText(R.id.weightTextView, "6.5")
        save()
        assertEquals(context.getString(R.string.action_edit_confirm_height), alertMessage())
        confirmAlert()
        val hw = actions(ActionType.HEIGHT_WEIGHT).single()
        assertEquals(250f to 6.5f, hw.height.toFloat() to hw.weight.toFloat())

        val edit = openEdit(hw)
        assertEquals(6.5f, edit.text(R.id.weightTextView).toFloat())
        edit.setText(R.id.heightTextView, "62")
        edit.setText(R.id.weightTextView, "0.3")
        save()
        assertEquals(context.getString(R.string.action_edit_confirm_weight), alertMessage())
        // Cancelling the weight alert leaves the stored weight at 6.5, and the sheet stays open,
        // so save can be pressed again.
        confirmAlert(ok = false)
        assertEquals(6.5f, actions(ActionType.HEIGHT_WEIGHT).single().weight.toFloat())
        save()
        confirmAlert()
        val edited = actions(ActionType.HEIGHT_WEIGHT).single()
        assertEquals(0.3f, edited.weight.toFloat())
        // The value text the timeline row shows is looked up so the row can be found, and then
        // checked to be gone after deletion.
        val shown = ActionUtil.getActionValueText(context, edited)!!
        delete(tapRow(shown))
        assertEquals(0, actions(ActionType.HEIGHT_WEIGHT).size)
        assertTrue(shown !in timelineTexts())
    }

    @Test
    fun immunizationFromSelectScreenAndScheduleTab() {
        tapButton(ActionType.IMMUNIZATION)
        var select = find<ImmunizationSelectFragment>()!!
        // first vaccine row, Hepatitis B: its first dose button (a syringe: not given yet)
        val firstRow = rows(select)[0]
        // Depends on rows having laid out the list first: the first titleTextView found under it
        // belongs to the first section header.
        assertEquals("Hepatitis B", select.requireView().requireViewById<View>(R.id.immunizationListRecyclerView).requireViewById<TextView>(R.id.titleTextView).text.toString())
        firstRow.getChildAt(0).performClick()
        idle()
        var sheet = sheet()
        assertTrue(sheet is ImmunizationActionEditFragment)
        // Hep-B: its sibling vaccines can be registered the same day; toggle the first (id 1)
        val siblings = sheet.requireView().requireViewById<ViewGroup>(R.id.immunizationBulkButtons)
        ((siblings.getChildAt(0) as ViewGroup).getChildAt(0) as ToggleButton).performClick()
        save()
        val given = actions(ActionType.IMMUNIZATION)
        // One save stores two records, the chosen vaccine at index 0 and the toggled sibling at
        // index 1; sorting removes any dependence on repository order.
        assertEquals(listOf(0, 1), given.map { it.immunizationIndex }.sorted())
        val first = given.single { it.immunizationIndex == 0 }

        // the dose button now opens that record
        tapButton(ActionType.IMMUNIZATION)
        rows(find<ImmunizationSelectFragment>()!!)[0].getChildAt(0).performClick()
        idle()
        // Tapping the same dose button now opens a sheet editing the saved record, not a new one.
        assertEquals(first.id, sheet().actionId)
        sheet().dismiss(); idle()

        // schedule tab: the first row of "2 months" is dated birthday + 2 months
        tapButton(ActionType.IMMUNIZATION)
        select = find<ImmunizationSelectFragment>()!!
        select.click(R.id.actionEditSegment2)
        rows(select)[0].performClick()
        idle()
        sheet = sheet()
        save()
        // The new record is the one whose id is not among the two saved earlier.
        val scheduled = actions(ActionType.IMMUNIZATION).single { it.id !in given.map { g -> g.id } }
        val expected = DateUtil.plusMonths(baby.birthday, 2)
        // Only the day is compared, so the saved time of day does not affect the check.
        assertEquals(DateUtil.startOfDay(expected), DateUtil.startOfDay(scheduled.timeStartAction))

        // today's first shot (Hepatitis B, stored as index 0) edited from its timeline row (a memo), then deleted; its sibling stays
        sheet = tapRow(ActionUtil.getImmunizationName(context, 0))
        assertEquals(first.id, sheet.actionId)
        sheet.setText(R.id.actionEditMemoEditText, "left thigh")
        save()
        assertTrue("left thigh" in timelineTexts())
        delete(tapRow("left thigh"))
        val left = actions(ActionType.IMMUNIZATION).map { it.id }
        assertTrue(first.id !in left && given.single { it.immunizationIndex == 1 }.id in left)
        assertTrue("left thigh" !in timelineTexts())

        // a sibling ticked, then a vaccine without siblings picked instead: that vaccine alone is saved
        val earlier = actions(ActionType.IMMUNIZATION).map { it.id }
        tapButton(ActionType.IMMUNIZATION)
        rows(find<ImmunizationSelectFragment>()!!)[3].getChildAt(0).performClick()
        idle()
        ((sheet().requireView().requireViewById<ViewGroup>(R.id.immunizationBulkButtons).getChildAt(0) as ViewGroup).getChildAt(0) as ToggleButton).performClick()
        sheet().click(R.id.immunizationValueTextView)
        // The vaccine is changed through its picker after the sibling was toggled: the wheel is
        // set to item 5 and confirmed.
        find<ImmunizationValuePickerFragment>()!!.apply { requireView().requireViewById<WheelView>(R.id.itemWheelView).currentItem = 5 }.click(R.id.pickerToolbarDoneButton)
        save()
        assertEquals(listOf(4), actions(ActionType.IMMUNIZATION).filter { it.id !in earlier }.map { it.immunizationIndex })
    }

    /** The item rows (not the section headers) the select screen's list shows */
    private fun rows(select: ImmunizationSelectFragment): List<ViewGroup> {
        val rv = select.requireView().requireViewById<RecyclerView>(R.id.immunizationListRecyclerView)
        // Measured and laid out at 1080 by 20000 px so the list creates child views for its items;
        // the large height lets rows beyond one screen be included.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // Only the list's current children are used; findViewById also matches the view itself, so
        // any child holding a titleTextView is dropped as a header.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.titleTextView) == null }
            .map { it as ViewGroup }
    }
}
