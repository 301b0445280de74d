package jp.garrivan.papaikuji.summary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.garrivan.papaikuji.AppTest
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.actionedit.MilkActionEditFragment
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.find
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The calendar (J18) and statistics (J19) screens from MainActivity, on actions and photos stored through the app.
 * No view of the first commit opens CalendarFragment or StatisticsFragment: they are reached through their
 * destinations in the summary graph, on the summary tab's NavController.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarStatisticsTest : AppTest() {

    /**
     * Pinned to whole minutes, with no seconds or milliseconds, so the times shown and the chart
     * positions are exact.
     */
    private fun at(daysAgo: Int, hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Formats as yyyy/MM/dd, like the calendar rows and the period row.
     */
    private fun day(daysAgo: Int) = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(at(daysAgo, 0))

    /**
     * Returns the stored action; the cast throws if storing fails.
     */
    private fun store(baby: Baby, type: ActionType, start: Date, end: Date? = null, set: Action.() -> Unit = {}) = runBlocking {
        (ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, type, start, end).apply(set)) as Result.Success).data
    }

    /** The texts under [root] in layout order; only those on screen unless [shown] is false. */
    private fun texts(root: View, shown: Boolean = true): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // With shown false, views that are not attached count too, as the adapter's row views
            // are.
            if (v is TextView && (v.isShown || !shown) && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun MainActivity.openSummaryDestination(id: Int, args: android.os.Bundle? = null) = apply {
        requireViewById<View>(R.id.navigation_summary).performClick(); idle()
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(id, args); idle()
    }

    private fun MainActivity.click(id: Int) = apply { requireViewById<View>(id).performClick(); idle() }

    private fun MainActivity.back() = apply { onBackPressedDispatcher.onBackPressed(); idle() }

    /** Taps the list row at [index] (scrolled into view) as the user does. */
    private fun ListView.tapRow(index: Int) {
        // The selection scrolls the row into view; getChildAt counts from the first visible
        // position.
        setSelection(index); idle()
        performItemClick(getChildAt(index - firstVisiblePosition), index, adapter.getItemId(index)); idle()
    }

    /**
     * Rows come straight from the adapter, so rows off screen are included.
     */
    private fun ListView.rows() = (0 until adapter.count).map { texts(adapter.getView(it, null, this), shown = false) }


    /** Idles the main looper until [done] (the statistics read every record type: seconds under Robolectric). */
    private fun waitUntil(done: () -> Boolean) {
        val t0 = System.currentTimeMillis()
        // Stops after 30 s of wall-clock time even if not done, so the next assertion fails rather
        // than the test hanging.
        while (!done() && System.currentTimeMillis() - t0 < 30_000) idle()
    }

    @After
    fun close() { controller.pause().stop().destroy() }

    @Test
    fun calendarListDayPanelDayDetailAndEdit() {
        val baby = storeBaby("Hana", 3)
        val milk = store(baby, ActionType.MILK, at(1, 8)) { amountOfMilk = 120 }
        store(baby, ActionType.MILK, at(1, 12)) { amountOfMilk = 80 }
        store(baby, ActionType.SLEEP, at(1, 13), at(1, 15, 30))
        store(baby, ActionType.PISS, at(1, 10))
        store(baby, ActionType.PISS, at(2, 9))
        val activity = launch().openSummaryDestination(R.id.calendarFragment, bundleOf("babyId" to baby.id))

        // one row per day, newest first; yesterday's 24 h bar chart draws each action from its start to its end (hours)
        val days = activity.requireViewById<ListView>(R.id.calendar_lvChartDailyLog)
        assertEquals(listOf(day(1), day(2)), texts(days))
        val chart = days.getChildAt(0).requireViewById<View>(R.id.cbcItemDailyTask)
        val bars = mutableListOf<String>()
        chart.draw(object : Canvas() {
            override fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: Paint) {
                // x is read back as hours of the day: 13:00–15:30 sleep gives 13.0-15.5, and
                // actions without an end give a 0.2 h bar.
                bars += "%.1f-%.1f".format(Locale.US, l / chart.width * 24, r / chart.width * 24)
            }
        })
        // Bars follow start time: the 10:00 pee lies between the milks, and day 2's pee is on its
        // own row.
        assertEquals(listOf("8.0-8.2", "10.0-10.2", "12.0-12.2", "13.0-15.5"), bars)

        // the day's panel: lead eat type with its count, sleep hours, lead toilet type with its count
        days.getChildAt(0).performClick(); idle()
        // Two bottles, 2.5 h of sleep (13:00–15:30) and one pee are yesterday's records.
        assertEquals(listOf("See all records", "2 times", "Bottle", "2.5 h", "Sleep", "1 times", "Pee"),
            texts(activity.requireViewById(R.id.calendar_rlShortDetailDailyLog)))

        // the day detail lists the day's actions, latest first
        activity.click(R.id.calendar_btnDetailDailyLog)
        assertEquals(R.id.calendarDetailFragment, activity.destination())
        assertEquals(day(1), activity.text(R.id.statisticsCalendarDetailTitle))
        val actions = activity.requireViewById<ListView>(R.id.lvListActionLog)
        assertEquals(listOf("Sleep", "${day(1)} 13:00", "80 ml", "Bottle", "${day(1)} 12:00", "Pee", "${day(1)} 10:00",
            "120 ml", "Bottle", "${day(1)} 08:00"), texts(actions))

        // a tap opens the action's edit form; the saved memo shows when the day is opened again
        actions.tapRow(3)
        val sheet = activity.find<MilkActionEditFragment>().requireView()
        sheet.requireViewById<TextView>(R.id.actionEditMemoEditText).text = "after bath"
        sheet.requireViewById<View>(R.id.actionEditSaveButton).performClick(); idle()
        assertEquals("after bath", runBlocking {
            (ServiceLocator.provideActionRepository(context).getAction(milk.id) as Result.Success).data!!.descriptionAction
        })
        activity.back()
        activity.requireViewById<ListView>(R.id.calendar_lvChartDailyLog).getChildAt(0).performClick(); idle()
        activity.click(R.id.calendar_btnDetailDailyLog)
        assertTrue(texts(activity.requireViewById(R.id.lvListActionLog)).contains("after bath"))
    }

    @Test
    fun statisticsOverThePeriodWithDetailsPeriodEditAndPhotos() {
        val baby = storeBaby("Hana", 3)
        store(baby, ActionType.MILK, at(1, 8)) { amountOfMilk = 120; photo = Photo(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)) }
        store(baby, ActionType.MILK, at(1, 12)) { amountOfMilk = 80 }
        store(baby, ActionType.MILK, at(2, 9)) { amountOfMilk = 100 }
        store(baby, ActionType.SLEEP, at(1, 13), at(1, 15, 30))
        store(baby, ActionType.BODY_TEMPERATURE, at(1, 7)) { bodyTemperature = "36.5" }
        store(baby, ActionType.BODY_TEMPERATURE, at(2, 7)) { bodyTemperature = "38.0" }
        val activity = launch().openSummaryDestination(R.id.statisticsFragment)
        // Waits until the progress view is gone and more than 5 rows are laid out.
        fun list(): ListView = activity.requireViewById<ListView>(R.id.statistical_list).also { l ->
            waitUntil { activity.requireViewById<View>(R.id.statistical_list_progress).visibility == View.GONE && l.childCount > 5 }
        }
        // indexOfFirst gives -1 when no row has the name, and tapRow then fails.
        fun tap(name: String) = list().let { l -> l.tapRow(l.rows().indexOfFirst { it.firstOrNull() == name }) }

        // per-day averages over the default period (the last 7 days); the photo row counts all photos
        val rows = list().rows()
        assertEquals(listOf("${day(6)} - ${day(0)}"), rows[0])
        // The expected values average over days that have the type: 3 bottles (300 ml) on 2 days
        // give 1.5 times and 150.0 ml per day, and (36.5 + 38.0) / 2 gives 37.25, shown as 37.3.
        assertTrue(rows.containsAll(listOf(listOf("Bottle", "1.5 times/day", "150.0 ml/day"), listOf("Sleep", "1.0 times/day", "2.5 h/day"),
            listOf("Temperature", "37.3 °C"), listOf("Photo", "1 photos"))))
        tap("Photo")
        assertEquals(R.id.photoGalleryFragment, activity.destination())
        assertEquals(1, activity.requireViewById<GridView>(R.id.view_photo_gallery_gridview).adapter.count)
        activity.back()

        // graph detail: ml per day over the period (read back from the points drawn) and the type's actions
        tap("Bottle")
        assertEquals("Bottle details", activity.text(R.id.statisticsTopBarTitleTextView))
        // Newest first: 12:00 yesterday (80 ml), 08:00 yesterday (120 ml), then the day before
        // (100 ml).
        assertEquals(listOf("80 ml", "120 ml", "100 ml"),
            activity.requireViewById<ListView>(R.id.detailStatisticalType1_lvActionLog).rows().map { it[0] })
        val chart = activity.requireViewById<ViewGroup>(R.id.detailStatisticalType1_flTopChart).getChildAt(0)
        val ys = mutableListOf<Float>()
        chart.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { ys += cy }
        })
        // margins 16 px top and -16 px bottom, y axis up to 5/4 of the highest day
        assertEquals(listOf(0, 0, 0, 0, 100, 200, 0), ys.map { Math.round((chart.height + 16 - it) / (chart.height.toFloat()) * 250) })

        // its photos: the type's photo in the period → preview → delete, and the gallery is empty
        activity.click(R.id.imageListButton)
        val gallery = activity.requireViewById<GridView>(R.id.view_photo_gallery_gridview)
        gallery.performItemClick(gallery.getChildAt(0), 0, 0L); idle()
        assertEquals(R.id.photoPreviewFragment, activity.destination())
        val preview = (activity.requireViewById<ImageView>(R.id.view_photo_preview_image).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(64, 48), listOf(preview.width, preview.height))
        activity.click(R.id.photoDeleteButton)
        assertEquals(R.id.photoGalleryFragment, activity.destination())
        assertEquals(0, activity.requireViewById<GridView>(R.id.view_photo_gallery_gridview).adapter.count)
        // Back from the gallery and then the detail returns to the statistics list, where the
        // photo count is now 0.
        activity.back().back()
        assertTrue(list().rows().contains(listOf("Photo", "0 photos")))

        // line-chart detail: each temperature is a red point on the template at its time and degree; Detail lists them
        tap("Temperature")
        val template = (activity.requireViewById<ImageView>(R.id.detailStatisticalType3_ivChart).drawable as BitmapDrawable).bitmap
        // 300 x 200 template: x over the 7 days' minutes, y 35–41 °C (36.5 at day -1 07:00, 38.0 at day -2 07:00)
        assertEquals(listOf(Color.RED, Color.RED), listOf(template.getPixel(227, 150), template.getPixel(184, 100)))
        activity.click(R.id.detailButton)
        assertEquals(R.id.statisticsListDetailFragment, activity.destination())
        assertEquals(listOf("36.5 °C", "38.0 °C"), activity.requireViewById<ListView>(R.id.detailStatisticalType2LvActionLog).rows().map { it[0] })
        activity.back().back()

        // period edit from the period row: 400 days is refused, 30 days is saved and the statistics follow
        list().apply { setSelection(0); idle() }.getChildAt(0).performClick(); idle()
        assertEquals(R.id.statisticsPeriodEditFragment, activity.destination())
        pickStart(activity, 400)
        // A 400-day period shows the message and stays on the period edit screen.
        assertTrue(texts(activity.requireViewById(android.R.id.content)).contains("The period can be at most 365 days."))
        assertEquals(R.id.statisticsPeriodEditFragment, activity.destination())
        pickStart(activity, 30)
        assertEquals(R.id.statisticsFragment, activity.destination())
        assertEquals(listOf("${day(30)} - ${day(0)}"), list().rows()[0])
    }

    /** Picks the day [daysAgo] as the period's start in the calendar picker, then taps Update. */
    private fun pickStart(activity: MainActivity, daysAgo: Int) {
        activity.click(R.id.changePeriodStatistical_ivBtnStart)
        val picker = activity.find<CalendarPickerFragment>()
        // The start of the day, so the date shown can be compared as a display date.
        val target = Calendar.getInstance().apply { time = DateUtil.startOfDay(at(daysAgo, 0)) }
        // setDate brings the target month into view so tapCalendarDay finds the day's cell.
        picker.requireView().requireViewById<com.applandeo.materialcalendarview.CalendarView>(R.id.calendarView).setDate(target)
        idle()
        tapCalendarDay(picker.requireView(), target.time)
        assertEquals(DateUtil.toDisplayDateFormat(target.time), activity.text(R.id.changePeriodStatistical_tvTimeStart))
        activity.click(R.id.changePeriodStatistical_tvUpdate)
    }
}
