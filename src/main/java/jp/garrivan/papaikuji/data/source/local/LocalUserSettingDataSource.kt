/*
 * Keeps per-user app settings on the device and returns each one wrapped in a Result. Statistics
 * periods, group users and reminders go through DAOs built from the context. Flags, counters, last
 * amounts and breast-milk timer fields are read from and written to DataPreferenceManager under
 * fixed keys. Reminders are stored first and then scheduled as unique one-time WorkManager jobs
 * for RemindWorker, named by baby and group, so setRemind and clearRemind keep the stored row and
 * the pending job in step. Only the reminder operations catch exceptions and turn them into Error;
 * the other methods return Success whenever they finish.
 */
package jp.garrivan.papaikuji.data.source.local

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.Date
import java.util.concurrent.TimeUnit

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.model.PeriodStatistical
import jp.garrivan.papaikuji.data.model.Remind
import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingDataSource
import jp.garrivan.papaikuji.data.source.local.dao.GroupUserDao
import jp.garrivan.papaikuji.data.source.local.dao.PeriodStatisticalDao
import jp.garrivan.papaikuji.data.source.local.dao.RemindDao
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.worker.RemindWorker

import kotlin.Pair

class LocalUserSettingDataSource(private val context: Context) : UserSettingDataSource {

    companion object {
        const val TAG = "LocalUserSettingDataSource"

    }


    private val periodStatisticalDao = PeriodStatisticalDao(context)
    private val groupUserDao = GroupUserDao(context)
    private val remindDao = RemindDao(context)

    /**
     * Fetched from DataPreferenceManager.getInstance on every access rather than held in a field.
     */
    private val dpm: DataPreferenceManager
        get() {
            return DataPreferenceManager.getInstance(context)
        }

    override fun getPhoneId(): Result<String> {
        val phoneId = DeviceUtil.getPhoneId(context)
        return Result.Success(phoneId)
    }


    /**
     * Returns the saved range when the baby's row exists and both bounds are non-empty, passing
     * them through DateUtil.startOfDay and endOfDay; a missing row or an empty bound falls through
     * to the default range.
     */
    override fun getStatisticsPeriod(babyId: Int): Result<Pair<Date, Date>> {
        // The DAO looks the row up by the baby id converted to a string.
        val periodStatistical = periodStatisticalDao
            .findPeriodStatisticalWithBabyId(babyId.toString())

        val result: Result<Pair<Date, Date>>
        if (periodStatistical != null
            && !TextUtils.isEmpty(periodStatistical.startPeriod)
            && !TextUtils.isEmpty(periodStatistical.endPeriod)
        ) {

            val startPeriod = DateUtil
                .startOfDay(DateUtil.fromDateDisplayFormat(periodStatistical.startPeriod))

            val endPeriod = DateUtil
                .endOfDay(DateUtil.fromDateDisplayFormat(periodStatistical.endPeriod))

            result = Result.Success(Pair(startPeriod, endPeriod))
        } else {
            // default: the last 7 days up to today
            val endPeriod = DateUtil.endOfDay(Date())
            val startPeriod = DateUtil.startOfDay(
                DateUtil.minusDays(endPeriod, 6)
            )
            result = Result.Success(Pair(startPeriod, endPeriod))
        }
        return result
    }

    override fun updateStatisticsPeriod(
        babyId: Int,
        start: Date,
        end: Date
    ):
            Result<Unit> {
        // Upserts one row per baby: a found row is changed in place, otherwise a new one is added.
        // Dates are stored as display-format strings, which getStatisticsPeriod parses back with
        // fromDateDisplayFormat.
        var periodStatistical = periodStatisticalDao
            .findPeriodStatisticalWithBabyId(babyId.toString())

        if (periodStatistical == null) {
            // create
            periodStatisticalDao.addPeriodStatistical(
                PeriodStatistical(
                    0,
                    babyId,
                    DateUtil.toDisplayDateFormat(start),
                    DateUtil.toDisplayDateFormat(end),
                    0
                )
            )
        } else {
            // update
            periodStatistical.startPeriod = DateUtil.toDisplayDateFormat(start)
            periodStatistical.endPeriod = DateUtil.toDisplayDateFormat(end)

            periodStatisticalDao.updatePeriodStatistical(periodStatistical)
        }

        return Result.Success(Unit)
    }

    override fun clearStatisticsPeriod(babyId: Int):
            Result<Unit> {
        // Nulling both bounds instead of deleting the row makes getStatisticsPeriod use its
        // default range. With no row there is nothing to clear, and Success is still returned.
        var periodStatistical = periodStatisticalDao
            .findPeriodStatisticalWithBabyId(babyId.toString())
        if (periodStatistical != null) {
            // update
            periodStatistical.startPeriod = null
            periodStatistical.endPeriod = null
            periodStatisticalDao.updatePeriodStatistical(periodStatistical)
        }
        return Result.Success(Unit)
    }


    override fun getActionButtonsExpanded():
            Result<Boolean> {
        // Passes false as the fallback for a flag that has never been written.
        return Result.Success(
            dpm.getDataBooleanFromHolder(
                "_pref-item_action_buttons_expanded_",
                false
            )
        )
    }

    override fun saveActionButtonsExpanded(expanded: Boolean):
            Result<Unit> {
        dpm.writeBooleanData(
            "_pref-item_action_buttons_expanded_",
            expanded
        )
        return Result.Success(Unit)
    }


    override fun getLastAmountOfMilk():
            Result<Int> {
        // Milk and milking amounts use separate keys. No fallback is passed, so an unset amount is
        // whatever DataPreferenceManager returns for a missing int.
        return Result.Success(
            dpm.getDataIntFromHolder("_pref-item_amount-of-milk_")
        )
    }

    override fun saveLastAmountOfMilk(amount: Int):
            Result<Unit> {
        dpm.writeIntData("_pref-item_amount-of-milk_", amount)
        return Result.Success(Unit)
    }


    override fun getLastAmountOfMilking():
            Result<Int> {
        return Result.Success(
            dpm.getDataIntFromHolder("_pref-item_amount-of-milking_")
        )
    }

    override fun saveLastAmountOfMilking(amount: Int):
            Result<Unit> {
        dpm.writeIntData("_pref-item_amount-of-milking_", amount)
        return Result.Success(Unit)
    }


    /**
     * Each field goes to its own key. The start time is stored as a string via
     * toDateTimeStoreFormat, which getBreastMilkTimerStatus parses back with
     * fromDateTimeStoreFormat.
     */
    override fun saveBreastMilkTimerStatus(status: BreastMilkTimerStatus):
            Result<Unit> {

        dpm.writeStringData(
            "_pref-item_breast_milk_timer_start_at_",
            DateUtil.toDateTimeStoreFormat(status.startAt)
        )

        dpm.writeIntData(
            "_pref-item_breast_milk_timer_left_",
            status.leftElapsedSec
        )

        dpm.writeIntData(
            "_pref-item_breast_milk_timer_right_",
            status.rightElapsedSec
        )

        dpm.writeIntData(
            "_pref-item_BREAST_MILK_TIMER_ACTIVE_",
            status.activeTimer
        )

        // The saved-at value is the time of this call, not status.savedAt;
        // getBreastMilkTimerStatus hands it back as savedAt.
        dpm.writeLongData(
            "_pref-item_breast_milk_timer_saved_at_",
            DateUtil.getUnixTimestamp(Date())
        )

        return Result.Success(Unit)
    }

    override fun getBreastMilkTimerStatus():
            Result<BreastMilkTimerStatus?> {

        // Always builds a status from the five keys, so the nullable result is never null here.
        // Fields that were never saved come back as the preference manager's values for missing
        // keys.
        return Result.Success(
            BreastMilkTimerStatus(
                startAt = DateUtil.fromDateTimeStoreFormat(
                    dpm.getDataStringFromHolder(
                        "_pref-item_breast_milk_timer_start_at_"
                    )
                ),
                leftElapsedSec = dpm.getDataIntFromHolder(
                    "_pref-item_breast_milk_timer_left_"
                ),
                rightElapsedSec = dpm.getDataIntFromHolder(
                    "_pref-item_breast_milk_timer_right_"
                ),
                activeTimer = dpm.getDataIntFromHolder(
                    "_pref-item_BREAST_MILK_TIMER_ACTIVE_"
                ),
                savedAt = dpm.getDataLongFromHolder(
                    "_pref-item_breast_milk_timer_saved_at_"
                )
            )
        )
    }

    override fun getStartCount(): Result<Int> {
        // Falls back to 0 before any count has been saved.
        return Result.Success(
            dpm.getDataIntFromHolder("_pref-item_start-count_", 0)
        )
    }

    override fun saveStartCount(count: Int): Result<Unit> {
        dpm.writeIntData("_pref-item_start-count_", count)
        return Result.Success(Unit)
    }


    override fun getLastStartMessageReceivedTime(): Result<Date?> {
        // This local value shadows the dpm property; both come from getInstance with the same
        // context.
        val dpm = DataPreferenceManager.getInstance(context)
        return Result.Success(dpm.lastMessageReceivedTime)
    }

    override fun saveLastStartMessageReceivedTime(time: Date): Result<Unit> {
        dpm.lastMessageReceivedTime = time
        return Result.Success(Unit)
    }


    override fun getMessageAfterActionRegistration(): Result<Start?> {
        return Result.Success(dpm.messageAfterActionRegistration)
    }

    override fun setMessageAfterActionRegistration(start: Start?): Result<Unit> {
        dpm.messageAfterActionRegistration = start
        return Result.Success(Unit)
    }


    override fun setDisplayBadge(display: Boolean): Result<Unit> {
        dpm.writeBooleanData(
            "_pref-item_offers_badge_",
            display
        )
        return Result.Success(Unit)
    }

    /**
     * Unlike getActionButtonsExpanded, this read passes no fallback for the badge flag.
     */
    override fun isDisplayBadge(): Result<Boolean?> {
        return Result.Success(
            dpm.getDataBooleanFromHolder(
                "_pref-item_offers_badge_"
            )
        )
    }

    override fun getGroupUser(babyId: Int): Result<GroupUser?> {
        // Looks the group user up by the baby id; the result type allows Success with null when
        // none is found.
        return Result.Success(groupUserDao.findByChildId(babyId))
    }


    /**
     * Builds the reminder with the group's localized message and stores it. The notification is
     * scheduled only after the store succeeds. A store failure is logged and returned as Error,
     * and nothing is scheduled.
     */
    override fun setRemind(baby: Baby, remindGroup: Remind.GroupId, nextTime: Date): Result<Unit> {
        var remind = Remind().apply {
            this.childId = baby.id
            this.groupId = remindGroup
            this.fireDate = nextTime
            this.message = getRemindMessage(baby, remindGroup)
        }
        // gen id
        try {
            // The DAO returns the stored reminder, which replaces the local one so the scheduled
            // work uses the saved object.
            remind = remindDao.add(remind)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
            return Result.Error(e)
        }

        // alarm
        scheduleRemindNotification(baby, remind)

        return Result.Success(Unit)
    }

    private fun scheduleRemindNotification(baby: Baby, remind: Remind) {
        // payload
        val dataBuilder = Data.Builder()
            .putInt("INPUT_KEY_CHILD_ID", remind.childId)
            .putInt("INPUT_KEY_GROUP_ID", remind.groupId.value)
            .putString("INPUT_KEY_MESSAGE", remind.message)
            .putInt(
                "INPUT_KEY_NOTIFICATION_ID",
                if (remind.groupId == Remind.GroupId.MILK) 100 else 200
            )

        // The delay is the number of seconds DateUtil.diffSeconds reports between fireDate and
        // now.
        val request = OneTimeWorkRequest.Builder(RemindWorker::class.java)
            .setInitialDelay(
                DateUtil.diffSeconds(remind.fireDate, Date()),
                TimeUnit.SECONDS
            )
            .setInputData(dataBuilder.build())
            .build()
        // With REPLACE, a new reminder for the same baby and group replaces any pending job of
        // that name, so at most one job per pair stays queued.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                toUniqueRemindWorkName(
                    baby.id,
                    remind.groupId
                ), ExistingWorkPolicy.REPLACE,
                request
            )

    }

    private fun getRemindMessage(baby: Baby, remindGroup: Remind.GroupId): String {
        // An exhaustive when over both groups, each putting the baby's name into its own string
        // resource. Adding a group to the enum stops this compiling until that group gets a
        // message.
        return when (remindGroup) {
            Remind.GroupId.MILK -> context.getString(
                R.string.remind_message_milk_with_baby_name,
                baby.name
            )
            Remind.GroupId.PEE -> context.getString(
                R.string.remind_message_pee_with_baby_name,
                baby.name
            )
        }
    }

    /**
     * Deletes the stored reminder if one exists, then cancels the unique work under the same name
     * setRemind used. The cancel runs even when nothing was stored, but it is skipped if the
     * lookup or the delete throws.
     */
    override fun clearRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Unit> {
        try {
            val exist = remindDao.get(babyId, remindGroup)
            if (exist != null) {
                remindDao.delete(exist.id)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
            return Result.Error(e)
        }

        // alarm
        WorkManager.getInstance(context)
            .cancelUniqueWork(toUniqueRemindWorkName(babyId, remindGroup))

        return Result.Success(Unit)
    }

    override fun getRemind(babyId: Int, remindGroup: Remind.GroupId): Result<Remind?> {

        // The catch returns Error from the whole function, so remind holds only the lookup's
        // result, which may be null.
        val remind = try {
            remindDao.get(babyId, remindGroup)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
            return Result.Error(e)
        }

        return Result.Success(remind)
    }

    /**
     * Queries every group for the baby and keeps only groups that have a stored reminder. Any
     * exception drops the partial map and returns Error.
     */
    override fun getReminds(babyId: Int): Result<Map<Remind.GroupId, Remind>> {
        val remindMap = mutableMapOf<Remind.GroupId, Remind>()

        try {
            for (groupId in Remind.GroupId.values()) {
                val remind = remindDao.get(babyId, groupId)
                if (remind != null) {
                    remindMap[groupId] = remind
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
            return Result.Error(e)
        }

        return Result.Success(remindMap)
    }


    /**
     * Scheduling and cancelling both use this name, so they address the same job. For baby 3 the
     * name is remind-3- followed by the group's string form.
     */
    private fun toUniqueRemindWorkName(babyId: Int, remindGroup: Remind.GroupId): String {
        return "remind-${babyId}-${remindGroup}"
    }

}
