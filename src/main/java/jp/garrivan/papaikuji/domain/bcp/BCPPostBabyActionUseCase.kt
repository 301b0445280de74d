/*
 * Uploads a list of baby actions to a group in chunks. The invoke operator loads an access token
 * and phone ID, then converts each action to a GroupAction, saving any action token or original
 * phone and child IDs it has to assign. It first posts every action in one request. Whenever the
 * error message is "Payload Too Large", it halves the chunk and retries from the current offset.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.bcp.groupaction.BCPGroupActionRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction

class BCPPostBabyActionUseCase(
    private val actionRepository: ActionRepository,
    private val bcpGroupActionRepository: BCPGroupActionRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val userSettingRepository: UserSettingRepository
) {

    suspend operator fun invoke(groupId: Int, actions: List<Action>): Result<Unit> {
        val accessToken = getAccessToken()
        val phoneId = getPhoneId()
        // The helpers turn a failed load into an empty string, so emptiness here means the
        // parameter could not be loaded.
        if (accessToken.isEmpty() || phoneId.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        val groupActions = toGroupActions(actions, phoneId)

        // POST Action; on "Payload Too Large" the chunk is halved and retried
        var offset = 0
        var bulkSize = groupActions.size

        var result = bcpGroupActionRepository.postGroupAction(
            accessToken,
            groupId,
            groupActions.slice(offset until offset+bulkSize)
        )

        while (true) {
            if (result is Result.Success) {
                offset += bulkSize
                // After a success the next chunk is everything left, so the size grows back after
                // halving; e.g. 10 actions, first post too large gives 5, success gives offset 5
                // and a new chunk of 5.
                bulkSize = groupActions.size - offset
                if (bulkSize == 0) {
                    return Result.Success(Unit)
                }
            } else {
                // A chunk of one action cannot be split further, so its error is returned as is.
                if (bulkSize <= 1) {
                    break
                }

                val e = result as Result.Error
                if (e.exception?.message == "Payload Too Large") {
                    bulkSize /= 2
                } else {
                    break
                }
            }
            result = bcpGroupActionRepository.postGroupAction(
                accessToken,
                groupId,
                groupActions.slice(offset until offset+bulkSize)
            )
        }
        return result
    }

    private suspend fun getAccessToken(): String {
        val result = bcpParamRepository.loadAccessToken()
        return if (result is Result.Success) {
            result.data
        } else {
            ""
        }
    }

    private suspend fun getPhoneId(): String {
        val result = userSettingRepository.getPhoneId()
        return if (result is Result.Success) {
            result.data
        } else {
            ""
        }
    }

    private suspend fun toGroupActions(actions: List<Action>, phoneId: String): List<GroupAction> {
        return actions.map {
            if (it.actionToken.isNullOrEmpty()) {
                val actionToken = it.generateActionToken(phoneId)
                // Setting the token on the object and saving it through the repository lets later
                // uploads reuse it instead of generating a new one.
                it.actionToken = actionToken
                actionRepository.updateActionToken(it.id, actionToken!!)
            }

            // Original IDs are set only once, so the first recorded phone and baby survive later
            // uploads.
            if (it.originalPhoneId.isNullOrEmpty()) {
                it.originalPhoneId = phoneId
                it.originalChildId = it.babyId
                actionRepository.updateOriginals(
                    it.id,
                    it.originalPhoneId,
                    it.originalChildId
                )
            }
            it.toGroupAction(phoneId)
        }
    }
}
