package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/group/update

@Serializable
data class BCPGroupUpdateRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("child_name")
    val childName: String,
    @SerialName("gender")
    val gender: Int,
    @SerialName("birthday")
    val birthday: String? = null,
    @SerialName("expected_delivery_date")
    val expectedDeliveryDate: String? = null,
)
