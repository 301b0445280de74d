/*
 * Registers this device and a baby with the group-user endpoint and returns the ids and token in
 * the reply. The access token, phone id and device name go into the request entity as given. The
 * child fields come from the Baby: its name, getApiGender(), and both dates converted with
 * DateUtil.toApiDateFormat. parseResponse runs the block that decodes the raw body with
 * customJsonForDecode.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupuser

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.bcp.BCPGroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupUserApi {
    fun post(accessToken: String, phoneId: String, baby: Baby, deviceName: String): Result<BCPGroupUser> {
        val entity = BCPGroupUserRequestEntity(
            accessToken = accessToken,
            phoneId = phoneId,
            device = deviceName,
            childName = baby.name,
            gender = baby.getApiGender(),
            birthday = DateUtil.toApiDateFormat(baby.birthday),
            expectedDeliveryDate = DateUtil.toApiDateFormat(baby.expectedDeliveryDate)
        )
        val response = JSONAPIClient.post(API_URL, Json.encodeToString(entity))
        return parseResponse(response) {
            val res = customJsonForDecode.decodeFromString<BCPGroupUserResponseEntity>(it.rowResponse)
            // Argument order follows BCPGroupUser's constructor: group id, group user id, auth
            // token, then status.
            BCPGroupUser(res.groupId, res.groupUserId, res.authToken, res.status)
        }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group/user"
    }
}
