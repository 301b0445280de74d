/*
 * Serializable request body carrying an access token, written under the key access_token.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.webinarshort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPWebinarShortRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
)
