/*
 * Joins a family by posting the access token and family token, encoded with the default Json.
 * Nothing is read from the reply body: the block handed to parseResponseFromBcpJoin is empty,
 * which is why the result type is Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.join

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponseFromBcpJoin
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPJoinApi {
    fun post(accessToken: String, familyToken: String): Result<Unit> {
        val response = JSONAPIClient.post(
            API_URL,
            Json.encodeToString(BCPJoinRequestEntity(accessToken = accessToken, familyToken = familyToken))
        )
        return parseResponseFromBcpJoin(response) { }
    }

    companion object {
        private const val API_URL = "https://host.example/api/bcp/join"
    }
}
