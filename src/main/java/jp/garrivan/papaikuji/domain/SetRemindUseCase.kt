/*
 * Schedules a reminder for a baby's next action in a remind group (MILK or PEE), based on how its
 * recent actions in that group are spaced. invoke loads the baby, resolves the group, and clears
 * the stored reminder for that pair. calcAndSetRemind then checks that the group was active on
 * enough days. It averages the qualifying gaps between daytime actions and scales that average. It
 * stores a reminder only when both the average and the resulting clock hour fall in range.
 */
package jp.garrivan.papaikuji.domain

import android.util.Log
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.Remind.GroupId
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.utils.DateUtil
import org.joda.time.LocalDateTime
import java.util.Date

class SetRemindUseCase(
    private val babyRepository: BabyRepository,
    private val actionRepository: ActionRepository,
    private val userSettingRepository: UserSettingRepository,
) {

    /**
     * Always returns Result.Success. When the baby cannot be loaded or the type belongs to no
     * group, nothing is cleared or set.
     */
    suspend operator fun invoke(babyId: Int, actionType: ActionType, firedAt: Date): Result<Unit> {
        val babyResult = babyRepository.getBabyById(babyId)

        if (babyResult !is Result.Success) {
            return Result.Success(Unit)
        }
        val baby: Baby = babyResult.data
        val id = getGroupId(actionType) ?: return Result.Success(Unit)

        // Clearing comes before the calculation, so any skip in calcAndSetRemind leaves the group
        // with no reminder at all.
        clearRemind(babyId, id)

        calcAndSetRemind(baby, id, firedAt)

        return Result.Success(Unit)
    }

    private suspend fun clearRemind(babyId: Int, id: GroupId) {
        userSettingRepository.clearRemind(babyId, id)
    }

    private suspend fun calcAndSetRemind(
        baby: Baby,
        groupId: GroupId,
        now: Date
    ) {
        // Requires a count of at least MIN_DAYS_COUNT (3) from countActionDays over the week
        // before today.
        if (!shouldRegisterRemind(baby.id, groupId)) return

        val groupActionList: List<Action> = getRecentGroupActions(baby.id, groupId, now)
        var totalInterval = 0L
        var intervalCount = 0
        var lastActionFinished: Date? = null
        // Walks the actions in repository order. Each gap runs from an action's start back to the
        // previous action's finish, or to its start when it has no finish.
        for (action in groupActionList) {
            val startTime = action.timeStartAction
            val nextActionStartTime = action.timeFinishAction ?: startTime
            if (lastActionFinished == null) {
                lastActionFinished = nextActionStartTime
                continue
            }

            val interval: Long = DateUtil.diffMinutes(startTime, lastActionFinished)
            // Moved before the range check, so a skipped gap still shifts the reference point to
            // this action.
            lastActionFinished = nextActionStartTime

            // Gaps of 540 minutes or more, or 30 or less, are dropped. The first action only seeds
            // the reference and gives no gap.
            if (interval >= MAX_ACTION_INTERVAL_MINUTES ||
                interval <= SESSION_GAP_TIME
            ) continue

            totalInterval += interval
            intervalCount++
        }

        // Reached with fewer than two actions, or when every gap was filtered out.
        if (intervalCount == 0) return

        // The Long division truncates before scaling. Gaps of 170 and 191 sum to 361, divide to
        // 180, and give 189.0 minutes.
        val correctedAverageMinutes: Double = intervalCount.let { totalInterval / it } * CORRECTION_CONSTANT
        val isIntervalInRange =
            correctedAverageMinutes >= MIN_ALERT_INTERVAL_MINUTES &&
                    correctedAverageMinutes < MAX_ALERT_INTERVAL_MINUTES

        if (!isIntervalInRange) {
            Log.d(TAG, "Skip remind for baby id = ${baby.id} group = $groupId correctedAverageMinutes = $correctedAverageMinutes")
            return
        }

        // Non-null here because a counted gap needs two actions. toInt truncates, so 189.9 adds
        // 189 minutes.
        val remindTime: Date = DateUtil.plusMinutes(lastActionFinished!!, correctedAverageMinutes.toInt())
        val remindTimeHour = LocalDateTime(remindTime).hourOfDay

        // The reminder must lie after firedAt, and its hour must be from 8 to 21.
        val isRemindTimeAllowed =
            DateUtil.isFuture(now, remindTime) &&
                    remindTimeHour >= MIN_ALERT_HOUR &&
                    remindTimeHour < MAX_ALERT_HOUR

        if (!isRemindTimeAllowed) {
            Log.d(TAG, "Skip remind for baby id = ${baby.id} group = $groupId at $remindTime ")
            return
        }

        userSettingRepository.setRemind(baby, groupId, remindTime)

        Log.d(TAG, "Set remind for baby id = ${baby.id} group = $groupId at $remindTime ")
    }

    /**
     * Returns the first group in map order whose list holds the type, or null when none does.
     */
    private fun getGroupId(actionType: ActionType): GroupId? {
        for ((remindGroupId, actionTypes) in REMIND_GROUP_MAP) {
            if (actionTypes.contains(actionType)) {
                return remindGroupId
            }
        }

        return null
    }

    private fun getGroupIdActionTypes(remindGroupId: GroupId): List<ActionType>? =
        REMIND_GROUP_MAP[remindGroupId]

    private suspend fun shouldRegisterRemind(babyId: Int, remindGroupId: GroupId): Boolean {
        val actionTypes: List<ActionType> = getGroupIdActionTypes(remindGroupId) ?: return false
        // This window ends at the start of today, not at firedAt as the window in
        // getRecentGroupActions does.
        val now: Date = DateUtil.startOfToday()
        val before: Date = DateUtil.minusDays(now, RECENT_ACTION_BEFORE_DAYS)
        val countResult = actionRepository.countActionDays(babyId, actionTypes, before, now)

        // A failed count counts as zero days, which blocks the reminder.
        val actionDays: Long = if (countResult is Result.Success) {
            countResult.data.toLong()
        } else 0L

        return actionDays >= MIN_DAYS_COUNT
    }

    private suspend fun getRecentGroupActions(
        babyId: Int,
        remindGroupId: GroupId,
        now: Date
    ): List<Action> {
        val actionTypes: List<ActionType> = getGroupIdActionTypes(remindGroupId) ?: return emptyList()
        val before: Date = DateUtil.minusDays(now, RECENT_ACTION_BEFORE_DAYS)
        val actionsListResult = actionRepository.getActions(babyId, actionTypes, before, now)

        val actionsList: List<Action> = if (actionsListResult is Result.Success) {
            actionsListResult.data
        } else emptyList()

        // 8時〜22時の範囲外のアクションを削除
        return actionsList.filter { action: Action ->
            val timeStart: Date = action.timeStartAction
            val timeFinish: Date? = action.timeFinishAction
            val startTimeHour = LocalDateTime(timeStart).hourOfDay
            val finishTimeHour =
                if (timeFinish != null) LocalDateTime(timeFinish).hourOfDay else startTimeHour
            // An action from 21:30 to 22:10 is dropped. An action without a finish is judged by
            // its start hour alone.
            startTimeHour >= MIN_ALERT_HOUR && finishTimeHour < MAX_ALERT_HOUR
        }
    }

    companion object {
        const val TAG = "SetRemindUseCase"

        const val CORRECTION_CONSTANT = 1.05
        const val MIN_DAYS_COUNT = 3
        /**
         * 540 and 30 minutes bound the raw gaps, while 90 and 300 bound the scaled average.
         */
        const val MAX_ACTION_INTERVAL_MINUTES = 9 * 60
        const val SESSION_GAP_TIME = 30
        const val MIN_ALERT_INTERVAL_MINUTES = 1 * 60 + 30
        const val MAX_ALERT_INTERVAL_MINUTES = 5 * 60

        const val RECENT_ACTION_BEFORE_DAYS = 7

        /**
         * Used both to filter actions and to check the reminder hour. The upper bound is
         * exclusive.
         */
        const val MIN_ALERT_HOUR = 8
        const val MAX_ALERT_HOUR = 22

        /**
         * getGroupId scans these entries in the insertion order that mapOf keeps.
         */
        val REMIND_GROUP_MAP: Map<GroupId, List<ActionType>> = mapOf(
            GroupId.MILK to listOf(ActionType.MILK, ActionType.BREAST_MILK),
            GroupId.PEE to listOf(ActionType.PISS, ActionType.CHANGING_DIAPERS, ActionType.TOILET)
        )
    }
}
