package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/group/action

@Serializable
data class BCPGroupActionRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("group_actions")
    val groupActions: List<BCPActionRequestEntity>,
)
