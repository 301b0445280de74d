/*
 * Reports finished group actions to the server and returns the family id from the reply. post puts
 * the token, count, read flag and nullable max id into a request entity. It encodes the entity
 * with the default Json and posts it through JSONAPIClient. parseResponse then runs the block that
 * decodes the raw body with customJsonForDecode.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactioncomplete

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionComplete
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupActionCompleteApi {
    fun post(accessToken: String, actionCount: Int, isReadPrimary: Boolean, actionMaxId: Int?): Result<BCPGroupActionComplete> {
        val entity = BCPGroupActionCompleteRequestEntity(
            accessToken = accessToken,
            actionCount = actionCount,
            isReadPrimary = isReadPrimary,
            actionMaxId = actionMaxId
        )
        val response = JSONAPIClient.post(API_URL, Json.encodeToString(entity))
        return parseResponse(response) {
            // Only familyId is kept from the decoded reply.
            BCPGroupActionComplete(customJsonForDecode.decodeFromString<BCPGroupActionCompleteResponseEntity>(it.rowResponse).familyId)
        }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group/action/complete"
    }
}
