/*
 * Builds a new, unsaved Action for a baby, starting at the given time and pre-filled from that
 * baby's most recent action of the same type where one exists. Wake-up events take a separate
 * path: a recent sleeping action is reused and closed instead of creating a new record. Repository
 * lookups that fail or find nothing fall back to the companion constants. Only the sleep lookup
 * can turn a repository failure into an Error result.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil

class InitializeActionUseCase(
    private val actionsRepository: ActionRepository,
    private val actionParamRepository: ActionParamRepository
) {

    suspend operator fun invoke(
        baby: Baby,
        type: ActionConstants.ActionType,
        startTime: Date,
        isWidget: Boolean
    ): Result<Action> {
        // Returns before the generic setup below, so a wake-up never gets the widget flag or any
        // per-type defaults.
        if (type == ActionConstants.ActionType.WAKE_UP) {
            return getLastSleepingActionOrNewWakeUpAction(baby, startTime)
        }
        val action = Action(baby.id, type)
        action.timeStartAction = startTime

        if (ActionUtil.isFinishTimeRequired(type)) {
            // Cloned because Date is mutable, so a later change to the finish time does not also
            // move the start time.
            action.timeFinishAction = startTime.clone() as Date
        }
        action.isWidget = isWidget
        when (type) {
            ActionConstants.ActionType.MILK -> {
                // Copies the last milk type and amount. For example, with no earlier MILK record,
                // the new action gets MilkType.MILK and 10.
                val latestAction = getLatestActionWithBabyIdAndType(baby.id, type)
                action.milkType = latestAction?.milkType ?: ActionConstants.MilkType.MILK
                action.amountOfMilk = latestAction?.amountOfMilk
                    ?: INITIAL_MILK_VALUE
            }
            ActionConstants.ActionType.MILKING -> {
                val latestAction = getLatestActionWithBabyIdAndType(baby.id, type)
                action.amountOfMilk = latestAction?.amountOfMilk ?: INITIAL_MILK_VALUE
            }
            ActionConstants.ActionType.MEAL -> {
                val latestAction = getLatestActionWithBabyIdAndType(baby.id, type)
                action.mealType = latestAction?.mealType ?: ActionConstants.MealType.BABY_FOOD
            }
            ActionConstants.ActionType.BODY_TEMPERATURE -> {
                val latestAction = getLatestActionWithBabyIdAndType(baby.id, type)
                action.bodyTemperature = latestAction?.bodyTemperature ?: INITIAL_BODY_TEMPERATURE
            }
            // Clears any finish time set above, so a sleep starts with no end.
            ActionConstants.ActionType.SLEEP -> action.timeFinishAction = null
            ActionConstants.ActionType.TOILET -> {
                action.setPooDetail(-1, -1, 2)
            }
            else -> {
                // Enum ranges compare by declaration order, so this matches every type declared
                // from CUSTOM01 through CUSTOM10.
                if (type in ActionConstants.ActionType.CUSTOM01..ActionConstants.ActionType.CUSTOM10) {
                    val customName: String? = getCustomName(type)
                    // A missing or failed name lookup leaves customName at whatever Action sets by
                    // default.
                    if (customName != null) {
                        action.customName = customName
                    }
                }
            }
        }
        return Result.Success(action)
    }

    private suspend fun getLatestActionWithBabyIdAndType(babyId: Int, type: ActionConstants.ActionType): Action? {
        val result = actionsRepository.getLatestActionWithBabyIdAndType(babyId, type)
        // Turns a repository error into null, which the callers treat the same as "no earlier
        // action".
        return if (result is Result.Success) result.data else null
    }

    private suspend fun getLastSleepingActionOrNewWakeUpAction(baby: Baby, startTime: Date): Result<Action> {
        val result = actionsRepository.getLastSleepingAction(baby.id)
        if (result is Result.Success) {
            val action: Action? = result.data
            // The existing sleep is closed at the current time, not at startTime. A sleep 24 or
            // more hours old is not reused.
            if (action != null && DateUtil.diffHour(Date(), action.timeStartAction) < 24L) {
                action.timeFinishAction = Date()
                return Result.Success(action)
            } else {
                val newAction = Action(baby.id, ActionConstants.ActionType.WAKE_UP)
                newAction.timeStartAction = startTime
                // Start and finish are the same Date object, so the new wake-up has zero length.
                newAction.timeFinishAction = startTime
                return Result.Success(newAction)
            }
        } else {
            // The cast assumes any non-Success result is an Error.
            return Result.Error((result as Result.Error).exception)
        }
    }

    private suspend fun getCustomName(actionType: ActionConstants.ActionType): String? {
        val result = actionParamRepository.loadCustomName(actionType)
        return if (result is Result.Success) result.data else null
    }

    companion object {
        const val INITIAL_BODY_TEMPERATURE = "36.0"
        const val INITIAL_MILK_VALUE = 10
    }
}
