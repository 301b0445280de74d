package jp.garrivan.papaikuji.data.source.local

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.source.DefaultUserSettingRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyLocalDataSource
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** J5, J8, J19, J34: what the app stores on the device (Robolectric's SQLite and preferences) is read back. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val day = DateUtil.dateOf(2024, 4, 10, 0, 0, 0)

    private fun <T> Result<T>.value(): T = (this as Result.Success).data

    private fun milk(babyId: Int, hour: Int, amount: Int, date: Date = day) =
        Action(babyId, ActionType.MILK).apply {
            timeStartAction = DateUtil.plusMinutes(date, hour * 60)
            timeFinishAction = DateUtil.plusMinutes(timeStartAction, 10)
            amountOfMilk = amount
            milkType = MilkType.MILK
        }

    private fun addBaby(name: String): Baby {
        val baby = Baby().apply {
            this.name = name
            gender = 1
            birthday = DateUtil.dateOf(2024, 0, 15, 0, 0, 0)
        }
        return BabyLocalDataSource(context).addBaby(baby).value()
    }

    @Test
    fun babyIsSavedAndReadBack() {
        val local = BabyLocalDataSource(context)
        val baby = addBaby("はな")
        local.setCurrentBabyId(baby.id)

        val read = local.getBabyById(local.getCurrentBabyId().value()).value()
        assertEquals("はな", read.name)
        assertEquals(1, read.gender)
        assertEquals(DateUtil.dateOf(2024, 0, 15, 0, 0, 0), read.birthday)
        assertEquals(-1, read.groupId)
        assertEquals(baby.id, local.getAllBabies().value().last().id)
    }

    @Test
    fun actionIsSavedUpdatedDeletedAndReadPerDay() {
        val local = DefaultLocalActionDataSource(context)
        val action = local.addActionBaby(milk(1, 8, 100)).value()
        local.addActionBaby(milk(1, 8, 50, DateUtil.minusDays(day, 1)))

        val ofDay = local.getActions(1, listOf(ActionType.MILK), DateUtil.startOfDay(day), DateUtil.endOfDay(day)).value()
        assertEquals(listOf(action.id), ofDay.map { it.id })

        action.amountOfMilk = 120
        local.updateActionBaby(action)
        assertEquals(120, local.getAction(action.id).value()!!.amountOfMilk)

        assertEquals(true, local.deleteActionBaby(action).value())
        assertNull(local.getAction(action.id).value())
    }

    @Test
    fun statisticsPeriodIsKept() = runBlocking {
        val repository = DefaultUserSettingRepository(LocalUserSettingDataSource(context))
        val start = DateUtil.dateOf(2024, 3, 1, 9, 30, 0)
        val end = DateUtil.dateOf(2024, 3, 20, 9, 30, 0)
        repository.updateStatisticsPeriod(3, start, end)

        assertEquals(Pair(DateUtil.startOfDay(start), DateUtil.endOfDay(end)), repository.getStatisticsPeriod(3).value())
    }

    @Test
    fun remindIsStored() = runBlocking {
        WorkManager.initialize(context, Configuration.Builder().build())
        val repository = DefaultUserSettingRepository(LocalUserSettingDataSource(context))
        val baby = addBaby("そら")
        val fireAt = DateUtil.plusMinutes(DateUtil.zeroSeconds(Date()), 90)
        repository.setRemind(baby, Remind.GroupId.MILK, DateUtil.plusMinutes(fireAt, -30))
        repository.setRemind(baby, Remind.GroupId.MILK, fireAt)

        val remind = repository.getRemind(baby.id, Remind.GroupId.MILK).value()!!
        assertEquals(fireAt, remind.fireDate)
        assertEquals(baby.id, remind.childId)
        assertEquals(true, remind.message.contains("そら"))
        assertEquals(setOf(Remind.GroupId.MILK), repository.getReminds(baby.id).value().keys)

        repository.clearRemind(baby.id, Remind.GroupId.MILK)
        assertNull(repository.getRemind(baby.id, Remind.GroupId.MILK).value())
    }
}
