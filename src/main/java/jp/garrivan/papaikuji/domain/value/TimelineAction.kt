/*
 * Pairs an Action with two flags, sleeping and showHour.
 */
package jp.garrivan.papaikuji.domain.value

import jp.garrivan.papaikuji.data.model.Action

data class TimelineAction(
    val action: Action,
    val sleeping: Boolean,
    val showHour: Boolean,
)
