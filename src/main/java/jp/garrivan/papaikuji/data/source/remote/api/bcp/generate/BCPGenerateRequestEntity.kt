package jp.garrivan.papaikuji.data.source.remote.api.bcp.generate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/generate

@Serializable
data class BCPGenerateRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
)
