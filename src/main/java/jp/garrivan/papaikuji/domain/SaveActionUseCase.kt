/*
 * Saves a baby care record and, on success, remembers the last milk or milking amount in user
 * settings. Records with a positive id are updated and all others are added. Before saving,
 * WAKE_UP is rewritten to SLEEP on the caller's own object. For new records only, a SLEEP end time
 * is cleared and a BREAST_MILK save resets the stored timer status.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository

class SaveActionUseCase(
    private val actionRepository: ActionRepository,
    private val userSettingRepository: UserSettingRepository
) {
    suspend operator fun invoke(actionBaby: Action): Result<Action> {
        // An id of 0 or below is treated as a new record.
        val result: Result<Action> = if (actionBaby.id > 0) {
            convertWakeUpForSleep(actionBaby)
            actionRepository.updateActionBaby(actionBaby)
        } else {
            // 新規の睡眠記録は終了時刻を持たない
            if (actionBaby.actionType == ActionConstants.ActionType.SLEEP) {
                actionBaby.timeFinishAction = null
            }
            // This runs before the add, so the timer is reset even if the add fails.
            clearBreastMilkTimer(actionBaby.actionType)
            // This comes after the end-time check, so a new WAKE_UP record becomes SLEEP but keeps
            // its timeFinishAction.
            convertWakeUpForSleep(actionBaby)
            actionRepository.addActionBaby(actionBaby)
        }
        // A failed result is returned unchanged, and no last amount is saved.
        if (result is Result.Success) {
            val action = result.data
            saveLastAmount(action)
            return Result.Success(action)
        }
        return result
    }

    private suspend fun saveLastAmount(action: Action) {
        if (action.actionType == ActionConstants.ActionType.MILK) {
            userSettingRepository.saveLastAmountOfMilk(action.amountOfMilk)
        } else if (action.actionType == ActionConstants.ActionType.MILKING) {
            // MILKING also reads amountOfMilk.
            userSettingRepository.saveLastAmountOfMilking(action.amountOfMilk)
        }
    }

    private suspend fun clearBreastMilkTimer(actionType: ActionConstants.ActionType) {
        if (actionType == ActionConstants.ActionType.BREAST_MILK) {
            userSettingRepository.saveBreastMilkTimerStatus(BreastMilkTimerStatus(null, 0, 0, 0))
        }
    }

    /**
     * This changes the passed object in place, so the caller sees the new type.
     */
    private fun convertWakeUpForSleep(actionBaby: Action) {
        if (actionBaby.actionType == ActionConstants.ActionType.WAKE_UP) {
            actionBaby.actionType = ActionConstants.ActionType.SLEEP
        }
    }
}
