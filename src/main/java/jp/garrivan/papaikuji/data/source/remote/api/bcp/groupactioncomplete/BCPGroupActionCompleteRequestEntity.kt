package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactioncomplete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/group/action/complete

@Serializable
data class BCPGroupActionCompleteRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("action_count")
    val actionCount: Int,
    @SerialName("is_read_primary")
    val isReadPrimary: Boolean,
    @SerialName("action_max_id")
    val actionMaxId: Int? = null,
)
