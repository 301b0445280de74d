/*
 * Pairs one Day with its TimelineAction list; both properties can be reassigned.
 */
package jp.garrivan.papaikuji.domain.value

data class TimelineDay(
    var day: Day,
    var actions: List<TimelineAction>,
)
