/*
 * Request body whose access token and phone id serialize under the JSON keys access_token and
 * phone_id.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.group

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPGroupRequestEntity(

    @SerialName("access_token")
    val accessToken: String,

    @SerialName("phone_id")
    val phoneId: String,

)
