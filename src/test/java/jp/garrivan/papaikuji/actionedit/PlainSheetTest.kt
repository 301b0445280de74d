/*
 * Exercises the simpler action sheets through the shared helpers. A pee record with a memo, a
 * picked start and the bulk poo toggle is saved, read back, edited and deleted. Records are then
 * moved between days to check the timeline's day grouping. A second test creates one record for
 * each visible button type, edits each from its timeline row and deletes it, checking both the
 * repository and the timeline texts.
 */
package jp.garrivan.papaikuji.actionedit

import android.view.View
import android.widget.TextView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.utils.DateUtil
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8 for the plain types (piss, poo, diapers and the generic sheet): times, memo, photo, bulk toggles, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class PlainSheetTest : SheetTestBase() {

    @Test
    fun pissFromItsButtonWithBulkPooThenEditAndDelete() {
        // Tap the "Pee" button on the actions tab
        val buttons = activity.requireViewById<View>(R.id.actionButtonsViewPager)
        // The button is found by its visible label, and its parent view takes the click.
        val pee = findTextView(buttons, "Pee")
        (pee.parent as View).performClick()
        idle()
        val sheet = sheet()
        assertTrue(sheet is PissActionEditFragment)
        sheet.setText(R.id.actionEditMemoEditText, "after bath")
        // With the bulk poo toggle on, one save stores a pee record and a poo record sharing the
        // picked start.
        sheet.click(R.id.bulkRegisterPooButton)
        // start time through the date-time picker: 1 hour ago
        val start = minutesFromNow(-60)
        sheet.pickTime(R.id.timeStartActionTextView, start)
        save()

        val piss = actions(ActionType.PISS).single()
        assertEquals("after bath", piss.descriptionAction)
        // The Date matches exactly because minutesFromNow drops the seconds and milliseconds,
        // matching the picker's minute precision.
        assertEquals(start, piss.timeStartAction)
        val poo = actions(ActionType.TOILET).single()
        assertEquals(start, poo.timeStartAction)
        assertTrue(timelineTexts().containsAll(listOf("Pee", "after bath", "Poo")))

        // edit: the memo changes, no bulk area
        val edit = openEdit(piss)
        assertEquals("after bath", edit.text(R.id.actionEditMemoEditText))
        assertEquals(View.GONE, edit.requireView().requireViewById<View>(R.id.pissBulkRegisterArea).visibility)
        edit.setText(R.id.actionEditMemoEditText, "changed")
        save()
        assertEquals("changed", actions(ActionType.PISS).single().descriptionAction)

        // delete with confirmation
        openEdit(actions(ActionType.PISS).single()).click(R.id.actionEditDeleteButton)
        assertEquals(context.getString(R.string.action_edit_confirm_delete), alertMessage())
        confirmAlert()
        assertEquals(0, actions(ActionType.PISS).size)
        // Deleting the pee leaves the poo that was saved alongside it.
        assertEquals(1, actions(ActionType.TOILET).size)

        // a record moved to another day on the timeline, the rows as many as before: each row shows its own day's records
        val today = DateUtil.startOfDay(Date())
        val yesterday = DateUtil.minusDays(today, 1)
        for ((memo, time) in listOf("a" to today, "b" to today, "c" to yesterday)) {
            openNew(ActionType.PISS).apply { setText(R.id.actionEditMemoEditText, memo) }.pickTime(R.id.timeStartActionTextView, time)
            save()
        }
        // Record b moves to 01:00 yesterday, an hour after c at midnight. The expected list is
        // therefore the today header, a, then the yesterday header, b, c: newest first within each
        // day.
        tapRow("b").pickTime(R.id.timeStartActionTextView, DateUtil.plusMinutes(yesterday, 60))
        save()
        val days = listOf(today, yesterday).map { DateUtil.toLocalizedYearMonthDayFormat(context, it) }
        assertEquals(listOf(days[0], "a", days[1], "b", "c"), timelineTexts().filter { it in days || it in listOf("a", "b", "c") })
    }

    @Test
    fun everyTypeFromItsButtonIsEditedAndDeletedOnTheTimeline() {
        // every button but those with their own path (immunization select, growth achievements, wake-up, height/weight)
        val types = actionsViewModel.visibleIcons.value!! - listOf(ActionType.IMMUNIZATION, ActionType.ACHIEVEMENTS,
            ActionType.WAKE_UP, ActionType.HEIGHT_WEIGHT, ActionType.SORT_ORDER)
        for (type in types) {
            openNew(type).setText(R.id.actionEditMemoEditText, "${type.name} memo")
            save()
        }
        val created = timelineTexts()
        // Filtering types and comparing with the full list keeps the order, so a failure shows
        // which types are missing.
        assertEquals(types, types.filter { "${it.name} memo" in created })
        assertEquals(types, types.filter { actions(it).size == 1 })

        // newest on top: taken from the top down
        for (type in types.reversed()) {
            val edit = tapRow("${type.name} memo")
            // Each row opens the sheet for the one record of that type.
            assertEquals(actions(type).single().id, edit.actionId)
            edit.setText(R.id.actionEditMemoEditText, "${type.name} edited")
            save()
        }
        val edited = timelineTexts()
        assertEquals(types, types.filter { "${it.name} edited" in edited && "${it.name} memo" !in edited })

        // Deleted in the same top-down order; afterwards no edited memo is shown and no type has
        // records left.
        for (type in types.reversed()) delete(tapRow("${type.name} edited"))
        assertEquals(emptyList<String>(), timelineTexts().filter { it.endsWith(" edited") })
        assertEquals(emptyList<ActionType>(), types.filter { actions(it).isNotEmpty() })
    }

    private fun findTextView(root: View, text: String): TextView {
        // Depth-first search: a TextView matches only on exact text.
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            // The return inside runCatching leaves findTextView with the first match. A subtree
            // with no match throws NoSuchElementException, which is swallowed so that the next
            // child is searched.
            runCatching { return findTextView(root.getChildAt(i), text) }
        }
        throw NoSuchElementException(text)
    }
}
