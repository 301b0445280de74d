package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactionstart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/group/action/start

@Serializable
data class BCPGroupActionStartRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
)
