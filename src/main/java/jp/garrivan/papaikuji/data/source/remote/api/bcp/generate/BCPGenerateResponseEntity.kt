/*
 * Holds the family token decoded from a generate response.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.generate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPGenerateResponseEntity(
    @SerialName("family_token")
    val familyToken: String,
)
