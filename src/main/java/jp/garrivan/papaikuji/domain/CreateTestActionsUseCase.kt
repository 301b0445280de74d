/*
 * Replaces every stored action with generated sample data for the current baby, covering the 366
 * days that end today. invoke clears the repository, then walks back one day at a time;
 * create1DayActions writes a fixed daily schedule through create, which stores each action. If a
 * store fails, create throws, invoke's catch stops the loop and returns Result.Error, and the days
 * already written stay stored.
 */
package jp.garrivan.papaikuji.domain

import android.util.Log

import java.util.Date

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.utils.DateUtil

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

class CreateTestActionsUseCase(
    private val babyRepository: BabyRepository,
    private val actionRepository: ActionRepository
) {

    /**
     * Runs on the Default dispatcher. It needs getCurrentBaby to return Result.Success, because
     * the cast sits outside the try and so is not turned into Result.Error.
     */
    suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.Default) {
        val baby = (babyRepository.getCurrentBaby() as Result.Success).data
        val now = DateTime.now()

        // Existing actions are removed before any new ones are written.
        actionRepository.clear()
        try {
            // Fill one year of sample actions, counting back from today
            for (i in 0 until 366) {
                val day = now.minusDays(i)
                // Joda months run 1–12, and subtracting 1 gives the zero-based month that is
                // passed to DateUtil.dateOf and that the log adds back; March becomes 2.
                create1DayActions(baby, day.year, day.monthOfYear - 1, day.dayOfMonth)
            }
        } catch (e: Exception) {
            return@withContext Result.Error()
        }
        Result.Success(Unit)
    }

    private suspend fun create1DayActions(baby: Baby, year: Int, month: Int, day: Int) {
        Log.d("CreateTestActions", "create1DayActions: ${year}-${month + 1}-${day}")
        create(
            baby,
            ActionType.MILK,
            DateUtil.dateOf(year, month, day, 7, 0, 0)
        )
        create(
            baby,
            ActionType.TOILET,
            DateUtil.dateOf(year, month, day, 7, 50, 0)
        )
        create(
            baby,
            ActionType.PISS,
            DateUtil.dateOf(year, month, day, 8, 0, 0)
        )
        create(
            baby,
            ActionType.SLEEP,
            DateUtil.dateOf(year, month, day, 9, 0, 0),
            DateUtil.dateOf(year, month, day, 12, 16, 0)
        )
        create(
            baby,
            ActionType.MEAL,
            DateUtil.dateOf(year, month, day, 13, 0, 0)
        )
        create(
            baby,
            ActionType.PISS,
            DateUtil.dateOf(year, month, day, 14, 0, 0)
        )
        create(
            baby,
            ActionType.TOILET,
            DateUtil.dateOf(year, month, day, 14, 30, 0)
        )
        create(
            baby,
            ActionType.BREAST_MILK,
            DateUtil.dateOf(year, month, day, 18, 0, 0)
        )
        create(
            baby,
            ActionType.PISS,
            DateUtil.dateOf(year, month, day, 20, 0, 0)
        )
        create(
            baby,
            ActionType.TOILET,
            DateUtil.dateOf(year, month, day, 21, 0, 0)
        )
        // The night sleep ends at 06:00 on the following day, which is why it crosses midnight.
        val wakeupTime = DateUtil.dateOf(year, month, day, 6, 0, 0)
        val sleepEnd = DateUtil.plusDays(wakeupTime, 1)
        create(
            baby,
            ActionType.SLEEP,
            DateUtil.dateOf(year, month, day, 23, 0, 0),
            sleepEnd
        )
        // The night cry falls four hours before the sleep ends, at 02:00 on the following day.
        create(
            baby,
            ActionType.CRY_ON_NIGHT,
            DateUtil.minusHours(sleepEnd, 4) // 夜泣き
        )
    }

    /**
     * Actions without an explicit end last a random length of time; a repository error is rethrown
     * so that invoke's loop stops.
     */
    private suspend fun create(
        baby: Baby,
        actionType: ActionType,
        startDate: Date,
        endDate: Date? = null
    ) {
        val action = Action(baby.id, actionType).apply {
            timeStartAction = startDate
            // nextInt(1, 60) excludes 60, so a 07:00 milk ends between 07:01 and 07:59.
            timeFinishAction = endDate ?: DateUtil.plusMinutes(startDate, Random.nextInt(1, 60))
        }
        val result = actionRepository.addActionBaby(action)
        if (result is Result.Error) {
            throw RuntimeException("Action create error", result.exception)
        }
    }
}
