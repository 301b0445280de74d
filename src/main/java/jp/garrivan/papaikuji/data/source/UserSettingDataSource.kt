/*
 * Non-suspending contract for per-device settings, sharing every method name with
 * UserSettingRepository. Statistics period, group user and reminders are addressed per baby; the
 * other values are device-wide. Each call returns Result, so failure comes back as a value the
 * caller has to check.
 */
package jp.garrivan.papaikuji.data.source

import java.util.Date

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Start

/**
 * 端末ごとの設定(統計期間、入力の既定値、母乳タイマー、起動メッセージ、リマインド)の保存先。
 */
interface UserSettingDataSource {

    fun getPhoneId(): Result<String>

    fun getStatisticsPeriod(babyId: Int): Result<Pair<Date, Date>>

    fun updateStatisticsPeriod(babyId: Int, start: Date, end: Date): Result<Unit>

    fun clearStatisticsPeriod(babyId: Int): Result<Unit>

    fun getActionButtonsExpanded(): Result<Boolean?>

    fun saveActionButtonsExpanded(expanded: Boolean): Result<Unit>

    /**
     * Result<Int> has no null case, so with nothing saved an implementation must still give some
     * amount or an error.
     */
    fun getLastAmountOfMilk(): Result<Int>

    fun saveLastAmountOfMilk(amount: Int): Result<Unit>

    fun getLastAmountOfMilking(): Result<Int>

    fun saveLastAmountOfMilking(amount: Int): Result<Unit>

    fun saveBreastMilkTimerStatus(status: BreastMilkTimerStatus): Result<Unit>

    /**
     * Nullable, unlike UserSettingRepository's version, so null has to become a status above this
     * interface.
     */
    fun getBreastMilkTimerStatus(): Result<BreastMilkTimerStatus?>

    fun getStartCount(): Result<Int>

    fun saveStartCount(count: Int): Result<Unit>

    fun getLastStartMessageReceivedTime(): Result<Date?>

    fun saveLastStartMessageReceivedTime(time: Date): Result<Unit>

    fun getMessageAfterActionRegistration(): Result<Start?>

    fun setMessageAfterActionRegistration(start: Start?): Result<Unit>

    fun setDisplayBadge(display: Boolean): Result<Unit>

    fun isDisplayBadge(): Result<Boolean?>

    fun getGroupUser(babyId: Int): Result<GroupUser?>

    fun setRemind(baby: Baby, remindGroup: Remind.GroupId, nextTime: Date): Result<Unit>

    fun clearRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Unit>

    fun getRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Remind?>

    /**
     * Keyed by Remind.GroupId, so the map holds at most one Remind per group for the baby.
     */
    fun getReminds(babyId: Int): Result<Map<Remind.GroupId, Remind>>
}
