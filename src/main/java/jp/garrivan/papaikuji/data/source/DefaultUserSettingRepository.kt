/*
 * Implements UserSettingRepository by forwarding each suspend call to UserSettingDataSource inside
 * withContext on the injected dispatcher, which defaults to Dispatchers.IO. Callers can therefore
 * call it from the main thread while the data source runs on that dispatcher. Results pass through
 * unchanged, except that getBreastMilkTimerStatus replaces a successful null with a status that
 * marks no active timer.
 */
package jp.garrivan.papaikuji.data.source

import java.util.Date

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Start

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * キャッシュは無し
 */
class DefaultUserSettingRepository(
    private val userSettingDataSource: UserSettingDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserSettingRepository {

    /**
     * withContext suspends the caller until the data source returns, and the data source's Result
     * is returned as it is.
     */
    override suspend fun getPhoneId(): Result<String> = withContext(dispatcher) {
        userSettingDataSource.getPhoneId()
    }

    override suspend fun getStatisticsPeriod(babyId: Int): Result<Pair<Date, Date>> = withContext(dispatcher) {
        userSettingDataSource.getStatisticsPeriod(babyId)
    }

    /**
     * Passes start and end through without checking their order.
     */
    override suspend fun updateStatisticsPeriod(babyId: Int, start: Date, end: Date): Result<Unit> =
        withContext(dispatcher) {
            userSettingDataSource.updateStatisticsPeriod(babyId, start, end)
        }

    override suspend fun clearStatisticsPeriod(babyId: Int): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.clearStatisticsPeriod(babyId)
    }

    /**
     * The Boolean is nullable, so Success with null is a separate outcome from true or false.
     */
    override suspend fun getActionButtonsExpanded(): Result<Boolean?> = withContext(dispatcher) {
        userSettingDataSource.getActionButtonsExpanded()
    }

    override suspend fun saveActionButtonsExpanded(expanded: Boolean): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.saveActionButtonsExpanded(expanded)
    }

    override suspend fun getLastAmountOfMilk(): Result<Int> = withContext(dispatcher) {
        userSettingDataSource.getLastAmountOfMilk()
    }

    override suspend fun saveLastAmountOfMilk(amount: Int): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.saveLastAmountOfMilk(amount)
    }

    override suspend fun getLastAmountOfMilking(): Result<Int> = withContext(dispatcher) {
        userSettingDataSource.getLastAmountOfMilking()
    }

    override suspend fun saveLastAmountOfMilking(amount: Int): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.saveLastAmountOfMilking(amount)
    }

    override suspend fun saveBreastMilkTimerStatus(status: BreastMilkTimerStatus): Result<Unit> =
        withContext(dispatcher) {
            userSettingDataSource.saveBreastMilkTimerStatus(status)
        }

    override suspend fun getBreastMilkTimerStatus(): Result<BreastMilkTimerStatus> = withContext(dispatcher) {
        // Turns a successful null into a default status flagged NO_ACTIVE_TIMER, so a Success here
        // never carries null. The when covers both Result cases, so an Error is returned as it
        // came.
        when (val result = userSettingDataSource.getBreastMilkTimerStatus()) {
            is Result.Success -> Result.Success(
                result.data ?: BreastMilkTimerStatus(null, 0, 0, BreastMilkTimerStatus.NO_ACTIVE_TIMER)
            )
            is Result.Error -> result
        }
    }

    override suspend fun getStartCount(): Result<Int> = withContext(dispatcher) {
        userSettingDataSource.getStartCount()
    }

    override suspend fun saveStartCount(count: Int): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.saveStartCount(count)
    }

    override suspend fun getLastStartMessageReceivedTime(): Result<Date?> = withContext(dispatcher) {
        userSettingDataSource.getLastStartMessageReceivedTime()
    }

    override suspend fun saveLastStartMessageReceivedTime(time: Date): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.saveLastStartMessageReceivedTime(time)
    }

    override suspend fun getMessageAfterActionRegistration(): Result<Start?> = withContext(dispatcher) {
        userSettingDataSource.getMessageAfterActionRegistration()
    }

    override suspend fun setMessageAfterActionRegistration(start: Start?): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.setMessageAfterActionRegistration(start)
    }

    override suspend fun setDisplayBadge(display: Boolean): Result<Unit> = withContext(dispatcher) {
        userSettingDataSource.setDisplayBadge(display)
    }

    /**
     * Success may carry null, which callers have to tell apart from false.
     */
    override suspend fun isDisplayBadge(): Result<Boolean?> = withContext(dispatcher) {
        userSettingDataSource.isDisplayBadge()
    }

    override suspend fun getGroupUser(babyId: Int): Result<GroupUser?> = withContext(dispatcher) {
        userSettingDataSource.getGroupUser(babyId)
    }

    /**
     * Takes the whole Baby, while clearRemind and getRemind take only its id.
     */
    override suspend fun setRemind(baby: Baby, remindGroup: Remind.GroupId, nextTime: Date): Result<Unit> =
        withContext(dispatcher) {
            userSettingDataSource.setRemind(baby, remindGroup, nextTime)
        }

    override suspend fun clearRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Unit> =
        withContext(dispatcher) {
            userSettingDataSource.clearRemind(babyId, remindGroup)
        }

    override suspend fun getRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Remind?> =
        withContext(dispatcher) {
            userSettingDataSource.getRemind(babyId, remindGroup)
        }

    override suspend fun getReminds(babyId: Int): Result<Map<Remind.GroupId, Remind>> = withContext(dispatcher) {
        userSettingDataSource.getReminds(babyId)
    }
}
