/*
 * Posts only the access token and returns the is_importable flag of the reply. The token is
 * wrapped in a request entity, encoded with the default Json and posted through JSONAPIClient.
 * parseResponse then runs the block that decodes the raw body with customJsonForDecode and wraps
 * the flag in BCPGroupActionStart.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactionstart

import jp.garrivan.papaikuji.data.model.bcp.BCPGroupActionStart
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupActionStartApi {
    fun post(accessToken: String): Result<BCPGroupActionStart> {
        val response = JSONAPIClient.post(
            API_URL,
            Json.encodeToString(BCPGroupActionStartRequestEntity(accessToken = accessToken))
        )
        return parseResponse(response) {
            BCPGroupActionStart(customJsonForDecode.decodeFromString<BCPGroupActionStartResponseEntity>(it.rowResponse).isImportable)
        }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group/action/start"
    }
}
