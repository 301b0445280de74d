package jp.garrivan.papaikuji.actionedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.contrarywind.view.WheelView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.AchievementCategoryIndex
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MealType
import jp.garrivan.papaikuji.ui.ItemPickerFragment
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The save checks (over 24 h, future times), the photo chooser, the detail selectors of each type and the two-level wheels, each entered, edited from the timeline and read back. */
@RunWith(RobolectricTestRunner::class)
class SheetChecksTest : SheetTestBase() {

    @Test
    fun over24HoursAndFutureTimesShowTheirDialogs() {
        // a drink lasting 25 h: an alert, nothing saved; then 30 min saves
        val drink = openNew(ActionType.DRINK)
        drink.pickTime(R.id.timeStartActionTextView, minutesFromNow(-26 * 60))
        drink.pickTime(R.id.timeFinishActionTextView, minutesFromNow(-60))
        save()
        assertEquals(context.getString(R.string.action_edit_over_24_hours), alertMessage())
        confirmAlert()
        assertEquals(0, actions(ActionType.DRINK).size)
        drink.pickTime(R.id.timeFinishActionTextView, minutesFromNow(-26 * 60 + 30))
        save()
        assertEquals(1, actions(ActionType.DRINK).size)

        // a pee in 30 min: asked for the start and then the end; cancel keeps it unsaved
        val inHalfAnHour = minutesFromNow(30)
        openNew(ActionType.PISS).pickTime(R.id.timeStartActionTextView, inHalfAnHour)
        save()
        val future = context.getString(R.string.action_edit_confirm_future_time)
        assertEquals(future, alertMessage())
        confirmAlert(ok = false)
        assertEquals(0, actions(ActionType.PISS).size)
        save()
        confirmAlert()
        assertEquals(future, alertMessage())
        confirmAlert()
        assertEquals(inHalfAnHour, actions(ActionType.PISS).single().timeStartAction)
    }

    @Test
    fun detailSelectorsAreSavedAndEditedFromTheTimeline() {
        // diary: mood and a photo picked through the chooser (the image comes from a content URI)
        val uri = Uri.parse("content://jp.garrivan.papaikuji.test/photo.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        create(ActionType.DIARY) {
            click(R.id.diaryModeGoodButton)
            click(R.id.actionEditPhotoButton)
            val chooser = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
            idle()
            assertEquals(View.VISIBLE, requireView().requireViewById<View>(R.id.actionEditPhotoPreview).visibility)
        }
        assertEquals(1, actions(ActionType.DIARY).single().diaryHumorIndex)
        assertEquals(1, runBlocking { (ServiceLocator.provideActionRepository(context).countActionsHavingPhoto(baby.id) as Result.Success).data })
        val diary = edit(ActionType.DIARY) {
            assertEquals(View.VISIBLE, requireView().requireViewById<View>(R.id.actionEditPhotoPreview).visibility)
            assertTrue(requireView().requireViewById<RadioButton>(R.id.diaryModeGoodButton).isChecked)
            click(R.id.diaryModeVeryBadButton)
        }
        assertEquals(4, diary.diaryHumorIndex)

        // poo: shape, colour, amount
        create(ActionType.TOILET) {
            click(R.id.pooShapeBananaRadioButton)
            click(R.id.pooColorGreenRadioButton)
            requireView().requireViewById<SeekBar>(R.id.pooAmountSeekBar).progress = 3
        }.let { assertEquals(listOf(1, 4, 3), listOf(it.pooShape, it.pooColor, it.pooAmount)) }
        edit(ActionType.TOILET) {
            assertEquals(3, requireView().requireViewById<SeekBar>(R.id.pooAmountSeekBar).progress)
            click(R.id.pooShapeWaterRadioButton)
            click(R.id.pooColorYellowRadioButton)
            requireView().requireViewById<SeekBar>(R.id.pooAmountSeekBar).progress = 1
        }.let { assertEquals(listOf(4, 0, 1), listOf(it.pooShape, it.pooColor, it.pooAmount)) }

        // body temperature and milking: their wheels (42.0 °C down in 0.1 steps; 10 ml steps)
        create(ActionType.BODY_TEMPERATURE) { wheel(R.id.bodyTemperatureTextView, 45) }
        assertEquals("37.5", actions(ActionType.BODY_TEMPERATURE).single().bodyTemperature)
        edit(ActionType.BODY_TEMPERATURE) { assertEquals(45, wheel(R.id.bodyTemperatureTextView, 52)) }
        create(ActionType.MILKING) { wheel(R.id.milkValueTextView, 7) }
        assertEquals(80, actions(ActionType.MILKING).single().amountOfMilk)
        edit(ActionType.MILKING) { assertEquals(7, wheel(R.id.milkValueTextView, 14)) }

        // meal: the baby-food / normal segments
        create(ActionType.MEAL) { click(R.id.actionEditSegment2) }
        assertEquals(MealType.NORMAL, actions(ActionType.MEAL).single().mealType)
        edit(ActionType.MEAL) { click(R.id.actionEditSegment1) }

        // rash and injury: body parts
        create(ActionType.RASH) { check(RashActionEditFragment.BODY_PARTS_CHECKBOX_IDS[1], true) }
        edit(ActionType.RASH) { check(RashActionEditFragment.BODY_PARTS_CHECKBOX_IDS[3], true) }
        val knees = InjuryActionEditFragment.INJURY_BODY_PARTS_CHECKBOX_IDS
        create(ActionType.INJURY) { check(knees[2], true); check(knees[13], true) }
        assertEquals(listOf(2, 13), actions(ActionType.INJURY).single().injuryBodyParts)
        edit(ActionType.INJURY) { check(knees[2], false) }

        // diapers: the bulk pee toggle, offered for a new record only
        create(ActionType.CHANGING_DIAPERS) { click(R.id.bulkRegisterPissButton) }
        assertEquals(1, actions(ActionType.PISS).size)
        edit(ActionType.CHANGING_DIAPERS) {
            assertEquals(View.GONE, requireView().requireViewById<View>(R.id.changingDiapersBulkRegisterArea).visibility)
        }

        assertEquals(listOf(listOf(1, 3), listOf(13)), listOf(actions(ActionType.RASH).single().rashBodyParts, actions(ActionType.INJURY).single().injuryBodyParts))
        // the timeline reads the edited values
        val texts = timelineTexts()
        for (shown in listOf(ActionUtil.getDiaryHumorName(context, 4), "36.8 °C", "150 ml", context.getString(R.string.ac_meal_type_baby_food)))
            assertTrue("$shown in $texts", shown in texts)
    }

    @Test
    fun sicknessAndAchievementTwoLevelWheels() {
        // sickness: category 2 (stomach), its third illness
        create(ActionType.SICKNESS) { wheels<SicknessPickerFragment>(R.id.sicknessValueTextView, R.id.sicknessCategoryWheelView to 1, R.id.sicknessWheelView to 2) }
        val vomiting = ActionUtil.getSicknessName(context, 1, 2)
        assertTrue(vomiting in timelineTexts())
        edit(ActionType.SICKNESS) {
            assertEquals(vomiting, text(R.id.sicknessValueTextView))
            assertEquals(listOf(1, 2), wheels<SicknessPickerFragment>(R.id.sicknessValueTextView, R.id.sicknessCategoryWheelView to 0, R.id.sicknessWheelView to 1))
        }.let { assertEquals(listOf(0, 1), listOf(it.sicknessCategoryIndex, it.sicknessIndex)) }
        val cold = ActionUtil.getSicknessName(context, 0, 1)
        assertTrue(cold in timelineTexts())
        delete(tapRow(cold))
        assertEquals(0, actions(ActionType.SICKNESS).size)

        // achievement: its button turns to the growth tab's milestones; the first empty cell opens a new sheet
        tapButton(ActionType.ACHIEVEMENTS)
        idle()
        val grid = activity.requireViewById<RecyclerView>(R.id.growthAchievementsGrid)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        grid.getChildAt(0).performClick()
        idle()
        val sheet = sheet()
        assertTrue(sheet is AchievementActionEditFragment)
        assertEquals(ActionUtil.getAchievementName(context, 0), sheet.text(R.id.achievementValueTextView))
        // category "mind" (2), its second milestone
        val mind = AchievementCategoryIndex.MENTAL.achievements[1].value
        // the picker, open as the activity is rebuilt (a rotation), closes: rebuilt, it would have neither its wheels' places nor its listener
        sheet.click(R.id.achievementValueTextView)
        activity = controller.recreate().get()
        idle()
        assertEquals(null, find<AchievementPickerFragment>())
        sheet().setText(R.id.actionEditMemoEditText, "first")
        sheet().wheels<AchievementPickerFragment>(R.id.achievementValueTextView, R.id.achievementCategoryWheelView to 2, R.id.achievementWheelView to 1)
        save()
        assertEquals(mind, actions(ActionType.ACHIEVEMENTS).single().achievementIndex)
        // read back on the actions tab's timeline, edited and deleted from there
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_action
        idle(); idle()
        assertTrue(ActionUtil.getAchievementName(context, mind) in timelineTexts())
        val physical = AchievementCategoryIndex.PHYSICAL.achievements[0].value
        tapRow("first").wheels<AchievementPickerFragment>(R.id.achievementValueTextView, R.id.achievementCategoryWheelView to 1, R.id.achievementWheelView to 0)
        save()
        assertEquals(physical, actions(ActionType.ACHIEVEMENTS).single().achievementIndex)
        assertTrue(ActionUtil.getAchievementName(context, physical) in timelineTexts())
        delete(tapRow("first"))
        assertEquals(0, actions(ActionType.ACHIEVEMENTS).size)
        assertTrue("first" !in timelineTexts())
    }

    /** A new [type] from its button, with its memo set to the type's name and [enter] done in the sheet, saved */
    private fun create(type: ActionType, enter: BaseActionEditFragment.() -> Unit): Action {
        openNew(type).apply { setText(R.id.actionEditMemoEditText, type.name); enter() }
        save()
        return actions(type).single()
    }

    /** The [type] record opened from its timeline row, [enter] done, saved */
    private fun edit(type: ActionType, enter: BaseActionEditFragment.() -> Unit): Action {
        tapRow(type.name).enter()
        save()
        return actions(type).single()
    }

    private fun BaseActionEditFragment.check(id: Int, checked: Boolean) {
        requireView().requireViewById<CheckBox>(id).isChecked = checked
    }

    /** Taps [textId], turns the picker's wheel to [item], taps done; returns the item the wheel opened at */
    private fun BaseActionEditFragment.wheel(textId: Int, item: Int): Int {
        click(textId)
        val picker = find<ItemPickerFragment>()!!
        val wheel = picker.requireView().requireViewById<WheelView>(R.id.itemWheelView)
        val opened = wheel.currentItem
        wheel.currentItem = item
        picker.click(R.id.pickerToolbarDoneButton)
        return opened
    }

    /** Taps [textId], turns the picker's two wheels in turn, taps done; returns the items they opened at */
    private inline fun <reified T : Fragment> BaseActionEditFragment.wheels(textId: Int, vararg turns: Pair<Int, Int>): List<Int> {
        click(textId)
        val picker = find<T>()!!
        val opened = turns.map { picker.requireView().requireViewById<WheelView>(it.first).currentItem }
        for ((id, item) in turns) picker.requireView().requireViewById<WheelView>(id).currentItem = item
        picker.click(R.id.pickerToolbarDoneButton)
        return opened
    }
}
