/*
 * Shape of the group-action-complete reply: the JSON key family_id maps to familyId.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactioncomplete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPGroupActionCompleteResponseEntity(
    @SerialName("family_id")
    val familyId: Int,
)
