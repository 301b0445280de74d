/*
 * Starts MainActivity through AppTest's launch and drives the growth tab on records stored through
 * the action repository, checking what is drawn and shown. The helpers click and idle, walk the
 * view tree for on-screen texts or views by id, and list every fragment. Together they let each
 * test tap tabs, read texts, find fragments and trace drawn chart points. Records are placed at
 * 10:00 a given number of days back, so dates and times in assertions can be computed. close runs
 * after each test to tear the activity down.
 */
package jp.garrivan.papaikuji.growth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.text.SimpleDateFormat
import java.util.Locale
import jp.garrivan.papaikuji.actionedit.AchievementActionEditFragment
import jp.garrivan.papaikuji.actionedit.ImmunizationActionEditFragment
import jp.garrivan.papaikuji.allFragments
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.DefaultRemoteActionDataSource
import jp.garrivan.papaikuji.growth.achievements.GrowthAchievementsFragment
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil
import android.view.ViewGroup
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.AppTest
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The growth tab jobs (J20–J23), run from MainActivity on actions stored through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GrowthTabTest : AppTest() {

    /**
     * The time is set to 10:00 of the day, days back from now, with zero seconds and milliseconds.
     */
    private fun daysAgo(days: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -days); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Returns the Result from addActionBaby without unwrapping it.
     */
    private fun store(baby: Baby, type: ActionType, start: Date, fill: Action.() -> Unit = {}) = runBlocking {
        ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, type, start, null).apply(fill))
    }

    /** The texts shown under [id], in layout order. */
    private fun MainActivity.texts(id: Int = android.R.id.content): List<String> {
        // The walk visits parents before children, in child order, so texts come out in layout
        // order. Hidden views and blank texts are skipped.
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(requireViewById(id))
        return out
    }

    /**
     * Returns the activity so clicks can be chained, idling after each so the navigation has taken
     * effect.
     */
    private fun MainActivity.click(id: Int) = apply { requireViewById<View>(id).performClick(); idle() }

    /** Views with [id] shown on screen. */
    private fun MainActivity.shown(id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(requireViewById(android.R.id.content))
        return out
    }

    private fun MainActivity.fragments(): List<Fragment> = allFragments(supportFragmentManager)

    /** Closes the activity: its broadcast receivers stay registered in the process-wide LocalBroadcastManager otherwise. */
    @After
    fun close() { controller.pause().stop().destroy() }

    @Test
    fun achievementsGridShowsRecordAndEmptyCellOpensNewSheet() {
        val baby = storeBaby("Hana", 3)
        store(baby, ActionType.ACHIEVEMENTS, daysAgo(10)) { setAchievement(ActionUtil.getAchievementName(context, 0), 0) }
        val activity = launch().click(R.id.navigation_growth).click(R.id.tab_growth_achievement)
        val grid = activity.texts(R.id.growthAchievementsGrid)
        // the recorded milestone with its date and age, then the next milestone's empty cell
        assertEquals(ActionUtil.getAchievementName(context, 0), grid[0])
        // grid[1] is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(grid[1], grid[1].startsWith(SimpleDateFormat("yyyy/MM/dd", Locale.US).format(daysAgo(10))))
        // Child 1 of the grid is the next milestone's empty cell.
        activity.requireViewById<RecyclerView>(R.id.growthAchievementsGrid).getChildAt(1).performClick()
        idle()
        assertTrue(activity.fragments().any { it is AchievementActionEditFragment })
        // the growth tab is left and entered again (its tabs replace each other inside the nav host)
        activity.click(R.id.navigation_action).click(R.id.navigation_growth)
        assertTrue(activity.fragments().any { it is BaseGrowthFragment && it.isResumed })
    }

    @Test
    fun milestonesButtonOpensAchievementsAndTheRecordTabLeavesThem() {
        storeBaby("Hana", 3)
        val activity = launch()
        val pager = activity.requireViewById<ViewPager2>(R.id.actionButtonsViewPager)
        val label = context.getString(ActionUtil.getActionTypeResource(ActionType.ACHIEVEMENTS).second)
        // Each pager page is shown in turn until a visible button label matches. If no page has
        // one, firstNotNullOf throws and the test fails.
        val button = (0 until pager.adapter!!.itemCount).firstNotNullOf { page ->
            pager.setCurrentItem(page, false); idle()
            activity.shown(R.id.actionButtonTextView).firstOrNull { (it as TextView).text == label }
        }
        (button.parent as View).performClick(); idle()
        assertTrue(activity.fragments().any { it is GrowthAchievementsFragment && it.isResumed })
        activity.click(R.id.navigation_action)
        assertEquals(R.id.actionsFragment, activity.destination())
        assertEquals(emptyList<Fragment>(), activity.fragments().filterIsInstance<BaseGrowthFragment>())
    }

    @Test
    fun switchesInsideTheGrowthTabLeaveWithIt() {
        storeBaby("Hana", 3)
        val activity = launch()
        // Checks that the growth tab has been left: the destination is back on actionsFragment and
        // no growth fragment remains.
        fun growthLeft() {
            assertEquals(R.id.actionsFragment, activity.destination())
            assertEquals(emptyList<Fragment>(), activity.fragments().filterIsInstance<BaseGrowthFragment>())
        }
        // two inner tabs, then system back
        activity.click(R.id.navigation_growth).click(R.id.tab_growth_immunizations).click(R.id.tab_growth_diary_photo)
        // One back press leaves the growth tab entirely, even after two inner tab switches.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        growthLeft()
        // the 6-year curve, then the Record tab; the growth tab opens again on it, and back leaves it
        activity.click(R.id.navigation_growth).click(R.id.growth_height_weight_segment_6years).click(R.id.navigation_action)
        growthLeft()
        activity.click(R.id.navigation_growth)
        // On reopening, the growth tab restores the 6-year curve chosen before leaving.
        assertEquals(listOf(6), activity.fragments().filter { it is BaseGrowthFragment && it.isResumed }.map { it.requireArguments().getInt("ARG_YEARS") })
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        growthLeft()
    }

    @Test
    fun heightAndWeightArePlottedOnTheCurve() {
        val baby = storeBaby("Hana", 3)
        store(baby, ActionType.HEIGHT_WEIGHT, daysAgo(5)) { setHeightAndWeight("60", "6") }
        val activity = launch().click(R.id.navigation_growth)
        // The x value expected for both points is the number of days from birth to the record.
        val days = DateUtil.getDistanceEachDay(baby.birthday, daysAgo(5)).toFloat()
        for ((segment, years) in listOf(R.id.growth_height_weight_segment_3years to 3, R.id.growth_height_weight_segment_6years to 6)) {
            activity.click(segment)
            // the points the chart draws, read back into days since birth and cm / kg
            val chart = activity.shown(R.id.lineChart).single()
            val points = mutableListOf<PointF>()
            // A Canvas that records only circle centres, so the chart's data points can be read
            // back.
            chart.draw(object : Canvas() {
                override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { points += PointF(cx, cy) }
            })
            val w = chart.width.toFloat(); val h = chart.height.toFloat()
            // x over the width, times years × 365, rounded, gives days since birth. Height and
            // weight share that x.
            assertEquals(listOf(days, days), points.map { Math.round(it.x / w * years * 365).toFloat() })
            // y is counted up from the bottom against axis maxima of 120 cm and 30 kg. For
            // example, a height point at half the chart height reads back as 60.
            assertEquals(listOf(60f, 6f), points.zip(listOf(120f, 30f)).map { (p, max) -> Math.round((h - p.y) / h * max).toFloat() })
        }
    }

    @Test
    fun immunizationTableTicksTheRecordedShot() {
        val baby = storeBaby("Hana", 3)
        // one shot recorded: one tick in the table
        store(baby, ActionType.IMMUNIZATION, daysAgo(20)) { setImmunization(ActionUtil.getImmunizationName(context, 0), 0) }
        val activity = launch().click(R.id.navigation_growth).click(R.id.tab_growth_immunizations)
        // the first row (index 0, doses at 2, 3 and 7 months) is Hepatitis B
        assertEquals("Hepatitis B", activity.texts(R.id.growthImmunizationsVerticalHeaderRecyclerView)[0])
        // single() fails unless exactly one tick is on screen.
        val tick = activity.shown(R.id.immunizationActionExistsImageView1).single()
        // an empty cell of the same row (the second shot, at 3 months) opens a new sheet at its schedule date
        val row = tick.parent.parent.parent as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }
            .single { it.requireViewById<TextView>(R.id.immunizationCountTextView1).let { t -> t.isShown && t.text == "2" } }.performClick()
        idle()
        val sheet = activity.fragments().filterIsInstance<ImmunizationActionEditFragment>().single()
        // Both sides are formatted as display dates, so only the day is compared, not the time.
        assertEquals(DateUtil.toDisplayDateFormat(DateUtil.plusMonths(baby.birthday, 3)), DateUtil.toDisplayDateFormat(sheet.startTime))
    }

    @Test
    fun diaryFeedPagesByThirty() {
        val baby = storeBaby("Hana", 3)
        // Diary n is stamped n minutes before 10:00 on day -1, so Diary 1, at 09:59, is the
        // newest. Only Diary 1 has a filePath.
        val diaries = (1..31).map { n -> store(baby, ActionType.DIARY, Date(daysAgo(1).time - n * 60_000L)) { descriptionAction = "Diary $n"; if (n == 1) filePath = "d/diary-1.jpeg" } }
        // the newest entry came with a photo that is on the server only (as actions synced from another phone do)
        runBlocking { DefaultRemoteActionDataSource(context).uploadPhoto(Photo(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), (diaries[0] as Result.Success).data) }
        val activity = launch().click(R.id.navigation_growth).click(R.id.tab_growth_diary_photo)
        // The first three texts are the day header, the newest entry and its time.
        assertEquals(listOf(SimpleDateFormat("yyyy/MM/dd", Locale.US).format(daysAgo(1)), "Diary 1", "09:59"),
            activity.texts(R.id.growthDiaryPhotoRecyclerView).take(3))
        assertEquals(1, activity.shown(R.id.growthDiaryPhotoImageView).size)
        val list = activity.requireViewById<RecyclerView>(R.id.growthDiaryPhotoRecyclerView)
        val first = list.adapter!!.itemCount
        // Forty scrolls of 300 px reach the list's end and make it load the next page.
        repeat(40) { list.scrollBy(0, 300); idle() }
        // 30 entries are loaded at first, and the 31st comes with the next page.
        assertEquals(listOf(30, 31), listOf(first, list.adapter!!.itemCount))
    }
}
