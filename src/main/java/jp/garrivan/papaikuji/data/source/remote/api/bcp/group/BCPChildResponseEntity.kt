/*
 * Holds one child in a group response. id, birthday and expected_delivery_date may be absent and
 * become null. The other fields have no default, so decoding fails when any of them is missing.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.group

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPChildResponseEntity(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("group_id")
    val groupId: Int,
    @SerialName("group_token")
    val groupToken: String,
    @SerialName("child_name")
    val name: String,
    @SerialName("gender")
    val gender: Int,
    @SerialName("birthday")
    val birthday: String? = null,
    @SerialName("expected_delivery_date")
    val expectedDeliveryDate: String? = null,
)
