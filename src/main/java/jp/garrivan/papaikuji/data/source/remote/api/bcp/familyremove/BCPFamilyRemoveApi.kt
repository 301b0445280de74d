/*
 * Sends a remove request for the family tied to an access token. The request body is encoded with
 * the default Json. The response goes to parseResponse with an empty block, so success carries
 * Unit.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.familyremove

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPFamilyRemoveApi {
    fun post(accessToken: String): Result<Unit> {
        val response = JSONAPIClient.post(
            API_URL,
            Json.encodeToString(BCPFamilyRemoveRequestEntity(accessToken = accessToken))
        )
        // No response body is decoded; the empty block gives Unit when parseResponse reports
        // success.
        return parseResponse(response) { }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/family/remove"
    }
}
