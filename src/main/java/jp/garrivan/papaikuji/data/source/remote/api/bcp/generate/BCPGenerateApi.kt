/*
 * Posts an access token and returns the family token from the response. The body is encoded with
 * the default Json and decoded with customJsonForDecode, so extra fields in the reply do not fail
 * decoding.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.generate

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGenerateApi {
    fun post(accessToken: String): Result<String> {
        val response = JSONAPIClient.post(
            API_URL,
            Json.encodeToString(BCPGenerateRequestEntity(accessToken = accessToken))
        )
        return parseResponse(response) {
            // Only family_token is taken from the raw response. If it is missing, decoding fails
            // because the field has no default.
            customJsonForDecode.decodeFromString<BCPGenerateResponseEntity>(it.rowResponse).familyToken
        }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/generate"
    }
}
