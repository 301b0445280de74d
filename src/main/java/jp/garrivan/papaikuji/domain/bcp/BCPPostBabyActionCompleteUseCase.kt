/*
 * Reads an access token, the total action count and the highest action id, then posts them with
 * the read-primary flag as a group action complete request and returns the repository's Result.
 * Failed reads fall back to an empty token, a zero count or a null id, and only an empty token
 * stops the post.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPPostBabyActionCompleteUseCase(
    private val actionRepository: ActionRepository,
    private val bcpGroupActionCompleteRepository: BCPGroupActionCompleteRepository,
    private val bcpParamRepository: BCPParamRepository,
) {
    suspend operator fun invoke(isReadPrimary: Boolean = false): Result<BCPGroupActionComplete> {
        val accessToken = getAccessToken()
        val actionCount = getActionCount()
        val actionMaxId = getActionMaxId()
        // Checked after all three reads, so the count and id queries still run when the token is
        // missing.
        if (accessToken.isEmpty()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        return bcpGroupActionCompleteRepository.postGroupActionComplete(
            accessToken,
            actionCount,
            isReadPrimary,
            actionMaxId,
        )
    }

    private suspend fun getAccessToken(): String {
        val accessToken = bcpParamRepository.loadAccessToken()
        if (accessToken is Result.Success) {
            return accessToken.data
        }

        return ""
    }

    private suspend fun getActionCount(): Int {
        val actionCount = actionRepository.countAll()
        if (actionCount is Result.Success) {
            return actionCount.data
        }

        // A failed count is sent as 0 rather than stopping the post.
        return 0
    }

    private suspend fun getActionMaxId(): Int? {
        val actionMaxId = actionRepository.maxId()
        if (actionMaxId is Result.Success) {
            return actionMaxId.data
        }

        return null
    }
}
