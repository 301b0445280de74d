/*
 * Shape of the group-action-start reply: the JSON key is_importable maps to isImportable.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupactionstart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BCPGroupActionStartResponseEntity(
    @SerialName("is_importable")
    val isImportable: Boolean,
)
