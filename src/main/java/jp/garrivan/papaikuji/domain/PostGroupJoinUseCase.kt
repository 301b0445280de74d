/*
 * Sends a request to join a group for a child, passing the stored phone ID, the group token and
 * the device model name to GroupJoinRepository, and returns its result unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.groupjoin.GroupJoinRepository
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage
import jp.garrivan.papaikuji.utils.DeviceUtil

class PostGroupJoinUseCase(
    private val groupJoinRepository: GroupJoinRepository,
    private val userSettingRepository: UserSettingRepository
) {
    suspend operator fun invoke(
        childId: Int,
        groupToken: String
    ): Result<GroupJoinMessage> {
        val phoneId: String = getPhoneId()
        // A failed phone ID read becomes "" in getPhoneId, so both that case and a stored empty ID
        // stop here before any request is sent.
        if (phoneId.isEmpty()) {
            return Result.Error(java.lang.Exception("Failed to get parameters"))
        }
        val deviceName: String = DeviceUtil.getDeviceModelName()
        return groupJoinRepository.postGroupJoin(
            phoneId, childId, groupToken, deviceName
        )
    }

    private suspend fun getPhoneId(): String {
        val result = userSettingRepository.getPhoneId()
        return if (result is Result.Success) result.data else ""
    }
}
