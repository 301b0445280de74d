/*
 * Saves data through the repositories ServiceLocator hands out and reads it back: a baby, a milk
 * action across two days, a statistics period, and a reminder. Before each test, StubServer is
 * started and the "papaikuji.server" system property points at its url; after it, the property is
 * cleared and the server stopped. Small helpers unwrap results and build milk actions and babies
 * with fixed fields.
 */
package jp.garrivan.papaikuji.data.source.local

import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.util.Date

/** J5, J8, J19, J34: what the app stores on the device (Robolectric's SQLite and preferences) is read back through ServiceLocator's repositories. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    private val context = freshApp()
    private val day = DateUtil.dateOf(2024, 4, 10, 0, 0, 0)
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Each test gets its own server, started before the property is set so the url is known.
        server = StubServer.start()
        System.setProperty("papaikuji.server", server.url)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps a later test class from reaching this stopped server.
        System.clearProperty("papaikuji.server")
        server.stop()
    }

    /**
     * Any Result.Error fails the cast and so fails the test.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success).data

    /**
     * The start is hour hours after midnight of date, and the end 10 minutes later; the default
     * date is the shared day.
     */
    private fun milk(babyId: Int, hour: Int, amount: Int, date: Date = day) =
        Action(babyId, ActionType.MILK).apply {
            timeStartAction = DateUtil.plusMinutes(date, hour * 60)
            timeFinishAction = DateUtil.plusMinutes(timeStartAction, 10)
            amountOfMilk = amount
            milkType = MilkType.MILK
        }

    /**
     * Returns the baby as the repository gives it back, with the id it was stored under.
     */
    private suspend fun addBaby(name: String): Baby = ServiceLocator.provideBabyRepository(context).addBaby(Baby().apply {
        this.name = name
        gender = 1
        birthday = DateUtil.dateOf(2024, 0, 15, 0, 0, 0)
    }).value()

    @Test
    fun babyIsSavedAndReadBack() = runBlocking {   // J5
        val baby = addBaby("はな")
        val read = ServiceLocator.provideBabyRepository(context).getCurrentBaby().value()
        // A baby stored here, and never joined to a group, reads back with groupId -1.
        assertEquals(listOf(baby.id, "はな", 1, DateUtil.dateOf(2024, 0, 15, 0, 0, 0), -1),
            listOf(read.id, read.name, read.gender, read.birthday, read.groupId))
        assertEquals(listOf(baby.id), ServiceLocator.provideBabyRepository(context).getAllBabies().value().map { it.id })
    }

    @Test
    fun actionIsSavedUpdatedDeletedAndReadPerDay() = runBlocking {   // J8
        val actions = ServiceLocator.provideActionRepository(context)
        val action = actions.addActionBaby(milk(1, 8, 100)).value()
        // Same hour one day earlier, so the day query below must leave it out.
        actions.addActionBaby(milk(1, 8, 50, DateUtil.minusDays(day, 1)))

        val ofDay = actions.getActions(1, listOf(ActionType.MILK), DateUtil.startOfDay(day), DateUtil.endOfDay(day)).value()
        assertEquals(listOf(action.id), ofDay.map { it.id })

        action.amountOfMilk = 120
        // The object returned by the add is changed and written back, and a fresh read must show
        // the new amount.
        actions.updateActionBaby(action)
        assertEquals(120, actions.getAction(action.id).value()!!.amountOfMilk)

        assertEquals(true, actions.deleteActionBaby(action).value())
        // After deletion the lookup succeeds with null rather than returning an error.
        assertNull(actions.getAction(action.id).value())
    }

    @Test
    fun statisticsPeriodIsKept() = runBlocking {   // J19
        val repository = ServiceLocator.provideUserSettingRepository(context)
        val start = DateUtil.dateOf(2024, 3, 1, 9, 30, 0)
        val end = DateUtil.dateOf(2024, 3, 20, 9, 30, 0)
        repository.updateStatisticsPeriod(3, start, end)

        // Stored bounds are widened to whole days: 09:30 on the start day becomes its midnight,
        // and the end becomes the end of its day.
        assertEquals(Pair(DateUtil.startOfDay(start), DateUtil.endOfDay(end)), repository.getStatisticsPeriod(3).value())
    }

    @Test
    fun remindIsStored() = runBlocking {   // J34
        val repository = ServiceLocator.provideUserSettingRepository(context)
        val baby = addBaby("そら")
        // Seconds are zeroed so the fire time read back can be compared exactly.
        val fireAt = DateUtil.plusMinutes(DateUtil.zeroSeconds(Date()), 90)
        repository.setRemind(baby, Remind.GroupId.MILK, DateUtil.plusMinutes(fireAt, -30))
        // A second setRemind for the same baby and group replaces the first, so only the later
        // time is kept.
        repository.setRemind(baby, Remind.GroupId.MILK, fireAt)

        val remind = repository.getRemind(baby.id, Remind.GroupId.MILK).value()!!
        assertEquals(fireAt, remind.fireDate)
        assertEquals(baby.id, remind.childId)
        // The stored reminder text includes the baby's name.
        assertEquals(true, remind.message.contains("そら"))
        // getReminds returns a map keyed by group, holding only the MILK reminder.
        assertEquals(setOf(Remind.GroupId.MILK), repository.getReminds(baby.id).value().keys)

        repository.clearRemind(baby.id, Remind.GroupId.MILK)
        assertNull(repository.getRemind(baby.id, Remind.GroupId.MILK).value())
    }
}
