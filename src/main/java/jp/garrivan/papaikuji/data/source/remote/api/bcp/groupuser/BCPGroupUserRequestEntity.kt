package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupuser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// /api/bcp/group/user

@Serializable
data class BCPGroupUserRequestEntity(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("phone_id")
    val phoneId: String,
    @SerialName("device")
    val device: String,
    @SerialName("child_name")
    val childName: String,
    @SerialName("gender")
    val gender: Int,
    @SerialName("birthday")
    val birthday: String? = null,
    @SerialName("expected_delivery_date")
    val expectedDeliveryDate: String? = null,
)
