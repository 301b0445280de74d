/*
 * Suspending form of the per-device settings, method for method alongside UserSettingDataSource,
 * so it can only be called from a coroutine or another suspend function. Per-baby entries take a
 * Baby or a babyId, and the rest are device-wide. Every call returns Result.
 * getBreastMilkTimerStatus is the one read whose type rules out null.
 */
package jp.garrivan.papaikuji.data.source

import java.util.Date

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Start

/**
 * 端末ごとの設定(統計期間、入力の既定値、母乳タイマー、起動メッセージ、リマインド)。
 */
interface UserSettingRepository {

    suspend fun getPhoneId(): Result<String>

    /**
     * Scoped to one babyId, the same key that updateStatisticsPeriod and clearStatisticsPeriod act
     * on.
     */
    suspend fun getStatisticsPeriod(babyId: Int): Result<Pair<Date, Date>>

    suspend fun updateStatisticsPeriod(babyId: Int, start: Date, end: Date): Result<Unit>

    suspend fun clearStatisticsPeriod(babyId: Int): Result<Unit>

    suspend fun getActionButtonsExpanded(): Result<Boolean?>

    suspend fun saveActionButtonsExpanded(expanded: Boolean): Result<Unit>

    suspend fun getLastAmountOfMilk(): Result<Int>

    suspend fun saveLastAmountOfMilk(amount: Int): Result<Unit>

    suspend fun getLastAmountOfMilking(): Result<Int>

    suspend fun saveLastAmountOfMilking(amount: Int): Result<Unit>

    suspend fun saveBreastMilkTimerStatus(status: BreastMilkTimerStatus): Result<Unit>

    /** 保存がなければ止まったタイマー。 */
    suspend fun getBreastMilkTimerStatus(): Result<BreastMilkTimerStatus>

    suspend fun getStartCount(): Result<Int>

    suspend fun saveStartCount(count: Int): Result<Unit>

    suspend fun getLastStartMessageReceivedTime(): Result<Date?>

    suspend fun saveLastStartMessageReceivedTime(time: Date): Result<Unit>

    suspend fun getMessageAfterActionRegistration(): Result<Start?>

    /**
     * Accepts null; no separate clear call exists for this message.
     */
    suspend fun setMessageAfterActionRegistration(start: Start?): Result<Unit>

    suspend fun setDisplayBadge(display: Boolean): Result<Unit>

    suspend fun isDisplayBadge(): Result<Boolean?>

    suspend fun getGroupUser(babyId: Int): Result<GroupUser?>

    /**
     * Takes a whole Baby where clearRemind and getRemind take only its id; a reminder is addressed
     * by baby plus Remind.GroupId.
     */
    suspend fun setRemind(baby: Baby, remindGroup: Remind.GroupId, nextTime: Date): Result<Unit>

    suspend fun clearRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Unit>

    suspend fun getRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Remind?>

    /**
     * Map values are non-null, so a group with no reminder is absent from the map rather than
     * mapped to null.
     */
    suspend fun getReminds(babyId: Int): Result<Map<Remind.GroupId, Remind>>
}
