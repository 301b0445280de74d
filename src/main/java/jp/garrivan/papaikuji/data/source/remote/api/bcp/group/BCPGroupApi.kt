/*
 * Posts an access token and phone id, then decodes the reply into the BCPGroup model. The decoder
 * is customJsonForDecode, so fields the entity does not declare are skipped. toBCPGroup copies
 * each field across. Users keep only their last and first names, and children keep all seven of
 * their fields. A missing family id becomes 0, so callers never get null. Failure handling is left
 * to parseResponse.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.group

import jp.garrivan.papaikuji.data.model.bcp.BCPChild
import jp.garrivan.papaikuji.data.model.bcp.BCPGroup
import jp.garrivan.papaikuji.data.model.bcp.BCPUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupApi {
    fun post(accessToken: String, phoneId: String): Result<BCPGroup> {
        val response = JSONAPIClient.post(
            API_URL,
            Json.encodeToString(BCPGroupRequestEntity(accessToken = accessToken, phoneId = phoneId))
        )
        return parseResponse(response) {
            // The raw response text is decoded first, then mapped. A decoding exception is not
            // caught in this method.
            toBCPGroup(customJsonForDecode.decodeFromString<BCPGroupResponseEntity>(it.rowResponse))
        }
    }

    private fun toBCPGroup(entity: BCPGroupResponseEntity) = BCPGroup(
        actionImportStatus = entity.actionImportStatus,
        users = entity.userResponseEntities.map { BCPUser(lastName = it.lastName, firstName = it.firstName) },
        children = entity.childResponseEntities.map {
            BCPChild(
                id = it.id,
                groupId = it.groupId,
                groupToken = it.groupToken,
                name = it.name,
                gender = it.gender,
                birthday = it.birthday,
                expectedDeliveryDate = it.expectedDeliveryDate
            )
        },
        maxActionSize = entity.maxActionSize,
        isCharged = entity.isCharged,
        faUserId = entity.faUserId,
        familyId = entity.familyId ?: 0
    )

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group"
    }
}
