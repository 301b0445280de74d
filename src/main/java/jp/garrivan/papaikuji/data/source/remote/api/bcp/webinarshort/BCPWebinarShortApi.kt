/*
 * Sends a POST to the short-webinar endpoint and turns the JSON reply into a BCPWebinarShort
 * wrapped in Result. post builds the body with createRequestJsonString, sends it through
 * JSONAPIClient, and decodes the raw reply with fetchBcpWebinarShort only when the response
 * reports success.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.webinarshort

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.JSONResponse
import jp.garrivan.papaikuji.data.source.remote.api.bcp.customJsonForDecode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPWebinarShortApi {

    fun post(): Result<BCPWebinarShort> {
        val response = JSONAPIClient.post(
            "https://api.example/api/bcp/webinar/short",
            createRequestJsonString(),
        )
        // Any unsuccessful response becomes a Result.Error with a generic message, and its body is
        // not decoded.
        return if (response.isResultSuccess()) {
            Result.Success(
                fetchBcpWebinarShort(response)
            )
        } else {
            Result.Error(
                exception = Exception("API response error")
            )
        }
    }

    private fun createRequestJsonString(): String {
        val entity = BCPWebinarShortRequestEntity(
            accessToken = "",
        )
        // The request is encoded with the default Json, while replies are read with
        // customJsonForDecode.
        return Json.encodeToString(entity)
    }

    private fun fetchBcpWebinarShort(response: JSONResponse): BCPWebinarShort {
        // If the body does not decode, decodeFromString throws, and that exception passes out of
        // post rather than becoming a Result.Error.
        val bcpEntity = customJsonForDecode.decodeFromString<BCPWebinarShortResponseEntity>(response.rowResponse)
        return BCPWebinarShort(
            url = bcpEntity.url,
            title = bcpEntity.title
        )
    }
}
