/*
 * Sends a list of actions to a group after making sure each carries an action token and original
 * phone and child ids, saving every newly filled value through the action repository. All of this
 * needs the phone id from user settings, so it is fetched first.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.groupaction.GroupActionRepository

class RegisterGroupActionsUseCase(
    private val actionRepository: ActionRepository,
    private val groupActionRepository: GroupActionRepository,
    private val userSettingRepository: UserSettingRepository,
) {
    suspend operator fun invoke(
        groupId: Int,
        actions: List<Action>
    ): Result<Unit> {
        val phoneId = getPhoneId()
        // getPhoneId also returns an empty string when the settings lookup fails, so both cases
        // end here before any action is changed or posted.
        if (phoneId.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }
        return groupActionRepository.postGroupAction(groupId, toGroupActions(actions, phoneId))
    }

    private suspend fun getPhoneId(): String =
        when (val result = userSettingRepository.getPhoneId()) {
            is Result.Success -> result.data
            else -> ""
        }

    private suspend fun toGroupActions(
        actions: List<Action>,
        phoneId: String
    ) = actions.map { action ->
        if (action.actionToken.isNullOrEmpty()) {
            // Only actions without a token get one; an existing token is kept, so posting the same
            // action again sends the same token.
            val actionToken = action.generateActionToken(phoneId)
            action.actionToken = actionToken
            actionRepository.updateActionToken(action.id, actionToken)
        }
        // Originals are set once: this device's phone id and the action's current babyId become
        // the original pair, and later calls leave them unchanged.
        if (action.originalPhoneId.isNullOrEmpty()) {
            action.originalPhoneId = phoneId
            action.originalChildId = action.babyId
            actionRepository.updateOriginals(action.id, action.originalPhoneId, action.originalChildId)
        }
        // The Action objects are changed in place, so the caller's instances hold the new token
        // and originals after the call.
        action.toGroupAction(phoneId)
    }

}
