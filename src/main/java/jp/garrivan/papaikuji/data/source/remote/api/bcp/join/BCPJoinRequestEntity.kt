package jp.garrivan.papaikuji.data.source.remote.api.bcp.join

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Join request for the BCP API
 */
@Serializable
data class BCPJoinRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("family_token")
    val familyToken: String,
)
