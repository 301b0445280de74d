/*
 * Sends an update for an existing baby's group. It loads the access token, looks up the group-user
 * row by the baby's id to get its group id, and posts the update only when both are usable. The
 * helpers turn any failure into an empty token or a group id of 0, so invoke has a single guard.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository
import jp.garrivan.papaikuji.ext.isPositiveNumber

class BCPPutBabyUseCase(
    private val bcpGroupUpdateRepository: BCPGroupUpdateRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val groupUserRepository: GroupUserRepository,
) {

    suspend operator fun invoke(baby: Baby): Result<Unit> {
        val userAccessToken = getAccessToken()
        val groupId = getGroupId(baby)
        if (userAccessToken.isEmpty() || !groupId.isPositiveNumber()) {
            return Result.Error(Exception("Failed to get parameters"))
        }

        return bcpGroupUpdateRepository.postGroupUpdate(userAccessToken, baby, groupId)
    }

    private suspend fun getAccessToken(): String {
        return when (val result = bcpParamRepository.loadAccessToken()) {
            is Result.Success -> result.data
            else -> ""
        }
    }

    private suspend fun getGroupId(baby: Baby): Int {
        // A Success carrying no row (null data) also gives 0, the same as a failed lookup.
        return when (val result = groupUserRepository.getByChildId(baby.id)) {
            is Result.Success -> result.data?.groupId ?: 0
            else -> 0
        }
    }
}
