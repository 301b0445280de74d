package jp.garrivan.papaikuji.summary

import android.view.View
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The summary tab jobs (J13–J17), run from MainActivity on actions stored through the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SummaryTabTest : AppTest() {

    private fun at(daysAgo: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun store(baby: Baby, type: ActionType, start: Date, end: Date? = null) = runBlocking {
        ServiceLocator.provideActionRepository(context).addActionBaby(Action(baby.id, type, start, end))
    }

    /** The texts shown under [id], in layout order. */
    private fun MainActivity.texts(id: Int = android.R.id.content): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(requireViewById(id))
        return out
    }

    private fun MainActivity.openSummary() = apply { requireViewById<View>(R.id.navigation_summary).performClick(); idle() }

    /** Idles the main looper until [done] (the daily summary reads every record type: seconds under Robolectric). */
    private fun waitUntil(done: () -> Boolean) {
        val t0 = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - t0 < 30_000) idle()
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
    }
}
