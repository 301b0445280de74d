package jp.garrivan.papaikuji.data.source.remote.api.bcp.familyremove

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/family/remove

@Serializable
data class BCPFamilyRemoveRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
)
