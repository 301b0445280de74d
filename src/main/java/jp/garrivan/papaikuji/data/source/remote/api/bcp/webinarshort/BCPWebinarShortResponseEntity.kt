/*
 * Deserialized response pairing a url with a title; both fields are required non-null strings.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.webinarshort

import kotlinx.serialization.Serializable

@Serializable
data class BCPWebinarShortResponseEntity(
    val url: String,
    val title: String,
)
