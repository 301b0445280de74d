/*
 * Holds one user's name in a group response. Both fields are required for decoding.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.group

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPUserResponseEntity(
    @SerialName("last_name")
    val lastName: String,
    @SerialName("first_name")
    val firstName: String,
)
