/*
 * Holds the Json settings used to decode family-sharing API responses.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp

import kotlinx.serialization.json.Json

/**
 * BCP APIの応答(result などを含む生のJSON)を読むためのJson
 */
val customJsonForDecode = Json {
    // Skips fields the entities do not declare, such as result.
    ignoreUnknownKeys = true
    // Uses a property's default value when the input has null or an unknown enum value for a
    // non-nullable property that has a default.
    coerceInputValues = true
}
