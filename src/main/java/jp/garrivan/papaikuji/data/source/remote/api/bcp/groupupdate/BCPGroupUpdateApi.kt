/*
 * Sends a baby's profile and a group id as one JSON body in a POST request, and turns the client's
 * success check into a Result that carries no data.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupupdate

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupUpdateApi {
    fun post(accessToken: String, baby: Baby, groupId: Int): Result<Unit> {
        val result = JSONAPIClient.post(
            API_URL,
            createRequestJsonString(accessToken, baby, groupId)
        )
        // Every unsuccessful response becomes the same generic Exception, so callers cannot tell
        // one failure cause from another.
        return if (result.isResultSuccess()) Result.Success(Unit) else Result.Error(Exception("API response error"))
    }

    /**
     * The access token travels only inside this JSON body, because the client call receives
     * nothing but the URL and this string.
     */
    private fun createRequestJsonString(accessToken: String, baby: Baby, groupId: Int): String {
        val entity = BCPGroupUpdateRequestEntity(
            accessToken = accessToken,
            groupId = groupId,
            childName = baby.name,
            gender = baby.getApiGender(),
            birthday = DateUtil.toApiDateFormat(baby.birthday),
            expectedDeliveryDate = DateUtil.toApiDateFormat(baby.expectedDeliveryDate)
        )
        return Json.encodeToString(entity)
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group/update"
    }
}
