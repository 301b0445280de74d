package jp.garrivan.papaikuji.summary

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.AppTest
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.allFragments
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.actionedit.PissActionEditFragment
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerFragment
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.summary.daily.chart.ActionSummaryChartFragment
import jp.garrivan.papaikuji.summary.daily.timeline.DailyActionTimelineFragment
import jp.garrivan.papaikuji.summary.entireperiod.TimeChartView
import jp.garrivan.papaikuji.summary.milk.MilkSummaryChartFragment
import jp.garrivan.papaikuji.utils.DateUtil
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The summary tab jobs (J13–J17), run from MainActivity on actions stored through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SummaryTabTest : AppTest() {

    private fun at(daysAgo: Int, hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun store(baby: Baby, type: ActionType, start: Date, end: Date? = null, set: Action.() -> Unit = {}) = runBlocking {
        ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, type, start, end).apply(set))
    }

    /**
     * Today and the eight days before, [d] days ago: breast milk 06:00-06:15 (left 5 min, right 7 min), formula 100 ml
     * at 09:00, expressed milk 20 x (d + 1) ml at 15:00, pee at 10:00 (and 16:00 on odd d), poo 11:00, diaper 12:00,
     * nap 13:00-14:30; one night's sleep from 2 days ago 21:00 to yesterday 06:00.
     */
    private fun storeNineDays(baby: Baby) {
        for (d in 0..8) {
            store(baby, ActionType.BREAST_MILK, at(d, 6), at(d, 6, 15)) { breastMilkLeftSec = 300; breastMilkRightSec = 420 }
            store(baby, ActionType.MILK, at(d, 9)) { milkType = MilkType.MILK; amountOfMilk = 100 }
            store(baby, ActionType.MILK, at(d, 15)) { milkType = MilkType.BREAST_MILKING; amountOfMilk = 20 * (d + 1) }
            store(baby, ActionType.PISS, at(d, 10))
            if (d % 2 == 1) store(baby, ActionType.PISS, at(d, 16))
            store(baby, ActionType.TOILET, at(d, 11))
            store(baby, ActionType.CHANGING_DIAPERS, at(d, 12))
            store(baby, ActionType.SLEEP, at(d, 13), at(d, 14, 30))
        }
        store(baby, ActionType.SLEEP, at(2, 21), at(1, 6))
    }

    private inline fun <reified T : Fragment> MainActivity.fragments() = allFragments(supportFragmentManager).filterIsInstance<T>()

    /** The texts shown under [root] (visible, in visible parents), in layout order. */
    private fun shownTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The laid-out row of this list that shows [text]. */
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in shownTexts(it) }

    private fun Fragment.click(id: Int) { requireView().requireViewById<View>(id).performClick(); idle() }

    private fun Fragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    /** The texts shown under [id], in layout order. */
    private fun MainActivity.texts(id: Int = android.R.id.content): List<String> = shownTexts(requireViewById(id))

    private fun MainActivity.openSummary() = apply { requireViewById<View>(R.id.navigation_summary).performClick(); idle() }

    /**
     * Runs the main looper until [done], in short steps that also let its clock go on (layout waits for the next frame):
     * the daily summary reads every record type, each read going to a background thread and back to the main looper.
     */
    private fun waitUntil(done: () -> Boolean) {
        val t0 = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - t0 < 30_000) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Closes the activity: its broadcast receivers stay registered in the process-wide LocalBroadcastManager otherwise. */
    @After
    fun close() { controller.pause().stop().destroy() }

    @Test
    fun dailySummaryComparesTodayWithSevenDayAverage() {
        val baby = storeBaby("Hana", 3)
        listOf(6, 9, 12).forEach { store(baby, ActionType.PISS, at(0, it)) }
        (1..7).forEach { store(baby, ActionType.PISS, at(it, 10)) }
        val activity = launch().openSummary()
        waitUntil { activity.texts().contains("Other records") }
        // three today against one a day over the 7 days before
        assertEquals(listOf("Compared with the last 7 days", "Pee", "300%", "7-day average 1.0 times / today 3.0 times", "Other records"),
            activity.texts(R.id.dailySummaryRecyclerView).take(5))
        // each header folds and unfolds the rows after it, its arrow turning
        val list = activity.requireViewById<RecyclerView>(R.id.dailySummaryRecyclerView)
        val starts = mutableListOf<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { starts += positionStart }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { starts += positionStart }
        })
        fun tap(header: String) { list.row(header).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        tap("Compared with the last 7 days"); tap("Other records")
        assertEquals(listOf("Compared with the last 7 days", "Other records"), activity.texts(R.id.dailySummaryRecyclerView))
        assertEquals(R.mipmap.ic_arrow_close_black,
            shadowOf(list.row("Other records").requireViewById<ImageView>(R.id.arrowImageView).drawable).createdFromResId)
        tap("Compared with the last 7 days"); tap("Other records")
        assertEquals(listOf(1, 2, 1, 3), starts)
        // date jump: the date label opens the calendar picker; the day tapped there is shown
        activity.requireViewById<View>(R.id.dailySummaryCurrentDateTextView).performClick()
        idle()
        tapCalendarDay(activity.fragments<CalendarPickerFragment>().single().requireView(), at(1, 0))
        assertEquals(DateUtil.toLocalizedYearMonthDayFormat(context, at(1, 0)), activity.text(R.id.dailySummaryCurrentDateTextView))
    }

    @Test
    fun sleepChartByWeekMonthYearAndSinceBirth() {
        storeNineDays(storeBaby("Hana", 3))
        val activity = launch().openSummary()
        waitUntil { "Sleep" in activity.texts() }
        activity.requireViewById<RecyclerView>(R.id.dailySummaryRecyclerView).row("Sleep").performClick()
        idle()
        val sheet = activity.fragments<ActionSummaryChartFragment>().single()
        val chart = sheet.requireView().requireViewById<LineChart>(R.id.chart)
        fun hours() = chart.data.dataSets.single().entries.map { it.y }
        waitUntil { chart.data != null }
        assertEquals(R.id.weekRadioButton, sheet.requireView().requireViewById<RadioGroup>(R.id.summaryPeriodSegmentedGroup).checkedRadioButtonId)
        // hours slept a day, from 6 days ago to today: 1.5 h naps, the night's 3 h and 6 h on either side of midnight
        val lastNine = listOf(1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f, 4.5f, 7.5f, 1.5f)
        assertEquals(lastNine.takeLast(7), hours())
        assertEquals(SimpleDateFormat("M/d").format(at(6, 0)), chart.xAxis.valueFormatter.getAxisLabel(0f, chart.xAxis))
        val today = LocalDate.now()
        for ((button, from) in listOf(R.id.monthRadioButton to today.minusMonths(1).plusDays(1),
                R.id.yearRadioButton to today.minusYears(1).plusDays(1), R.id.afterBirthRadioButton to today.minusMonths(3))) {
            sheet.click(button)
            val days = ChronoUnit.DAYS.between(from, today).toInt() + 1
            assertEquals(List(days - 9) { 0f } + lastNine, hours())
        }
    }

    @Test
    fun dayTimelineOfYesterdayReloadsAfterAnEdit() {
        val baby = storeBaby("Hana", 3)
        storeNineDays(baby)
        val activity = launch().openSummary()
        waitUntil { "Compared with the last 7 days" in activity.texts() }
        activity.requireViewById<View>(R.id.dailySummaryDateBackButton).performClick()
        idle()
        activity.requireViewById<View>(R.id.dailySummaryActionListButton).performClick()
        idle()
        val sheet = activity.fragments<DailyActionTimelineFragment>().single()
        val list = sheet.requireView().requireViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        /** Each row's texts, bound through the sheet's adapter. */
        fun rows() = (0 until list.adapter!!.itemCount).map { i ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(i))
            list.adapter!!.bindViewHolder(holder, i)
            shownTexts(holder.itemView).joinToString(" ") { it.replace("\n", " / ") }
        }
        assertEquals(DateUtil.toLocalizedYearMonthDayFormat(context, at(1, 0)), sheet.text(R.id.dateLabelView))
        // yesterday, newest first: the nap paired with its wake-up, the night's 9 h sleep (begun the day before) ending
        // with a wake-up at 06:00 (hour shown once per hour); two pees (odd day); 20 x 2 ml expressed milk
        assertEquals(listOf("Pee 16:00", "Bottle 15:00 Expressed milk40 ml", "Wake up 14:30 1 h30 min", "Sleep 13:00 1 h30 min",
            "Diaper 12:00", "Poo 11:00", "Pee 10:00", "Bottle 09:00 Formula100 ml", "Breast milk 06:00 L 5:00 / R 7:00", "Wake up 9 h"), rows())
        list.scrollToPosition(6); idle()
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        idle()
        val form = activity.fragments<PissActionEditFragment>().single()
        form.requireView().requireViewById<TextView>(R.id.actionEditMemoEditText).text = "after bath"
        form.click(R.id.actionEditSaveButton)
        waitUntil { rows()[6] != "Pee 10:00" }
        assertEquals("after bath Pee 10:00", rows()[6])
    }

    @Test
    fun milkSummaryWeekPagesAndFilter() {
        storeNineDays(storeBaby("Hana", 3))
        val activity = launch().openSummary()
        activity.requireViewById<View>(R.id.milkSummaryRadioButton).performClick()
        idle()
        fun page() = activity.fragments<MilkSummaryChartFragment>().single { it.isResumed }
        fun id(name: String) = context.resources.getIdentifier(name, "id", context.packageName)
        fun shown(page: Fragment) = (0..6).map { i ->
            listOf("breast_milk_count", "breast_milk_left_minute", "breast_milk_right_minute", "milk_total_amount", "milk_amount")
                .map { page.text(id("milk_summary_chart_${it}_text_view_$i")) }
        }
        // figures by hand for a day d days ago: one breast feed of 5 + 7 min, 100 ml formula and 20 x (d + 1) ml expressed
        fun expected(d: Int) = if (d in 0..8) listOf("1回", "5分", "7分", "${120 + 20 * d}ml", "${120 + 20 * d}ml")
            else listOf("0回", "0分", "0分", "0ml", "0ml")
        val sinceSunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        for (weeksBack in 0..1) {
            val daysAgo = (0..6).map { sinceSunday - it + 7 * weeksBack }
            waitUntil { shown(page()) == daysAgo.map(::expected) }
            assertEquals(daysAgo.map(::expected), shown(page()))
            assertEquals(daysAgo.map { SimpleDateFormat("d").format(at(it, 0)) }, (0..6).map { activity.text(id("milk_summary_week_day${it}_text_view")) })
            if (weeksBack == 0) activity.requireViewById<View>(R.id.milk_summary_week_prev_button).performClick()
        }
        // a day of last week with feeds: a bar for each bottle; without formula only the expressed milk is left
        val page = page()
        val day = (0..6).first { sinceSunday - it + 7 in 0..8 }
        val d = sinceSunday - day + 7
        fun bars() = shownTexts(page.requireView().requireViewById<View>(id("milk_summary_chart_milk_graph_$day")))
        assertEquals(listOf("100ml", "${20 * (d + 1)}ml"), bars())
        page.click(id("milk_summary_chart_milk_type_checkbox_0"))
        assertEquals(listOf("${20 * (d + 1)}ml"), bars())
        assertEquals(listOf("1回", "5分", "7分", "${120 + 20 * d}ml", "${20 * (d + 1)}ml"), shown(page)[day])
    }

    @Test
    fun entirePeriodTimeChartFilterAndDayPanel() {
        val baby = storeBaby("Hana", 3)
        storeNineDays(baby)
        store(baby, ActionType.SLEEP, at(3, 21))  // a sleep never stopped
        for (d in 10..19) repeat(8) { store(baby, ActionType.PISS, at(d, 8 + it)) }  // older days, beyond a page of 100 actions
        val activity = launch().openSummary()
        activity.requireViewById<View>(R.id.entirePeriodSummaryRadioButton).performClick()
        idle()
        val list = activity.requireViewById<RecyclerView>(R.id.actionTimeChartRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // the first page, the newest 100 actions (69 over the nine days, 31 in days 10 to 13), gives 13 days
        assertEquals(13, list.adapter!!.itemCount)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), activity.text(R.id.yearTextView))
        /** The bars the day's row draws, as "from-to" times on its 24 h axis. */
        fun bars(daysAgo: Int): List<String> {
            val chart = list.findViewHolderForAdapterPosition(daysAgo)!!.itemView.requireViewById<TimeChartView>(R.id.timeChartView)
            val out = mutableListOf<String>()
            fun hhmm(x: Float) = (x / chart.measuredWidth * 1440).roundToInt().let { "%02d:%02d".format(it / 60, it % 60) }
            chart.draw(object : Canvas() {
                override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) { out += hhmm(left) + "-" + hhmm(right) }
            })
            return out
        }
        // yesterday: the night's sleep to 06:00 from the left edge, then the day's own actions (10 min without an end)
        assertEquals(listOf("00:00-06:00", "06:00-06:15", "09:00-09:10", "10:00-10:10", "11:00-11:10", "12:00-12:10", "13:00-14:30",
            "15:00-15:10", "16:00-16:10"), bars(1))
        assertEquals("21:00-24:00", bars(2).last())
        activity.requireViewById<View>(R.id.toiletCheckBox).performClick()
        idle()
        assertEquals(listOf("00:00-06:00", "06:00-06:15", "09:00-09:10", "13:00-14:30", "15:00-15:10"), bars(1))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // the panel's date label (the rows have their own dateTextView)
        val panelDate = (list.parent as ViewGroup).let { p -> (0 until p.childCount).map(p::getChildAt) }
            .single { it.id == R.id.dateTextView } as TextView
        val age = Period.between(LocalDate.now().minusMonths(3), LocalDate.now().minusDays(1))
        assertEquals(listOf(DateUtil.toLocalizedYearMonthDayFormat(context, at(1, 0)), " - ${age.months} m${age.days} d",
            "1 times", "2 times", "140 ml", "7 h\n30 min", "2 times", "1 times", "1 times", "0 times"),
            listOf(R.id.ageTextView, R.id.breastMilkCount, R.id.milkCount, R.id.milkAmount, R.id.sleepHourMinutes,
                R.id.pissCount, R.id.toiletCount, R.id.changingDiapersCount, R.id.otherCount).map { activity.text(it) }
                .let { listOf(panelDate.text.toString()) + it })
        // its list button opens that day's timeline
        activity.requireViewById<View>(R.id.actionListButton).performClick()
        idle()
        val timeline = activity.fragments<DailyActionTimelineFragment>().single()
        assertEquals(DateUtil.toLocalizedYearMonthDayFormat(context, at(1, 0)), timeline.text(R.id.dateLabelView))

        // sleep on the days before: the nap and the night's 3 h to midnight; the sleep never stopped counts nothing
        for ((daysAgo, sleep) in listOf(2 to "4 h\n30 min", 3 to "1 h\n30 min")) {
            list.scrollToPosition(daysAgo)
            waitUntil { list.findViewHolderForAdapterPosition(daysAgo) != null }
            list.findViewHolderForAdapterPosition(daysAgo)!!.itemView.performClick()
            idle()
            assertEquals(sleep, activity.text(R.id.sleepHourMinutes))
        }
        // scrolled to the end, the older days load: 19 days in all
        list.scrollBy(0, 10_000)
        waitUntil { list.adapter!!.itemCount == 19 }
        assertEquals(19, list.adapter!!.itemCount)
    }
}
