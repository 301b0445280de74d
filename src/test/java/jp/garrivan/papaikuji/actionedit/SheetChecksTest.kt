package jp.garrivan.papaikuji.actionedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import com.contrarywind.view.WheelView
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The save checks (over 24 h, future times), the photo chooser, and the detail selectors of poo, body temperature, diary and rash. */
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
        openNew(ActionType.PISS).pickTime(R.id.timeStartActionTextView, minutesFromNow(30))
        save()
        val future = context.getString(R.string.action_edit_confirm_future_time)
        assertEquals(future, alertMessage())
        confirmAlert(ok = false)
        assertEquals(0, actions(ActionType.PISS).size)
        save()
        confirmAlert()
        assertEquals(future, alertMessage())
        confirmAlert()
        assertEquals(minutesFromNow(30), actions(ActionType.PISS).single().timeStartAction)
    }

    @Test
    fun photoAndDetailSelectorsAreSaved() {
        // diary: mood and a photo picked through the chooser (the image comes from a content URI)
        val uri = Uri.parse("content://jp.garrivan.papaikuji.test/photo.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        val diary = openNew(ActionType.DIARY)
        diary.click(R.id.diaryModeGoodButton)
        diary.click(R.id.actionEditPhotoButton)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        assertEquals(View.VISIBLE, diary.requireView().requireViewById<View>(R.id.actionEditPhotoPreview).visibility)
        save()
        assertEquals(1, actions(ActionType.DIARY).single().diaryHumorIndex)
        assertEquals(1, runBlocking { (ServiceLocator.provideActionRepository(context).countActionsHavingPhoto(baby.id) as Result.Success).data })

        // poo: shape, colour, amount
        val poo = openNew(ActionType.TOILET)
        poo.click(R.id.pooShapeBananaRadioButton)
        poo.click(R.id.pooColorGreenRadioButton)
        poo.requireView().requireViewById<android.widget.SeekBar>(R.id.pooAmountSeekBar).progress = 3
        save()
        val saved = actions(ActionType.TOILET).single()
        assertEquals(listOf(PooActionEditFragment.POO_SHAPE_RADIO_BUTTON_IDS.indexOf(R.id.pooShapeBananaRadioButton),
            PooActionEditFragment.POO_COLOR_RADIO_BUTTON_IDS.indexOf(R.id.pooColorGreenRadioButton), 3),
            listOf(saved.pooShape, saved.pooColor, saved.pooAmount))

        // body temperature: the wheel
        val temp = openNew(ActionType.BODY_TEMPERATURE)
        temp.click(R.id.bodyTemperatureTextView)
        val picker = find<BodyTemperaturePickerFragment>()!!
        picker.requireView().requireViewById<WheelView>(R.id.itemWheelView).currentItem = 45
        picker.click(R.id.pickerToolbarDoneButton)
        val shown = temp.text(R.id.bodyTemperatureTextView)
        assertNotEquals("36.0", shown)
        save()
        assertEquals(shown, actions(ActionType.BODY_TEMPERATURE).single().bodyTemperature)

        // rash: body parts
        val rash = openNew(ActionType.RASH)
        rash.requireView().requireViewById<CheckBox>(RashActionEditFragment.BODY_PARTS_CHECKBOX_IDS[1]).isChecked = true
        save()
        assertEquals(listOf(1), actions(ActionType.RASH).single().rashBodyParts.toList())
    }
}
