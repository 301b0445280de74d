package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupuser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Group user response from the BCP API
 */
@Serializable
data class BCPGroupUserResponseEntity(
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("group_user_id")
    val groupUserId: Int,
    @SerialName("auth_token")
    val authToken: String,
    @SerialName("status")
    val status: Int,
)
