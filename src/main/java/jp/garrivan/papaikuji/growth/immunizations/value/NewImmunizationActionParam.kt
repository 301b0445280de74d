/*
 * Pairs an immunization's index with the start time of a new action.
 */
package jp.garrivan.papaikuji.growth.immunizations.value

import java.util.Date

data class NewImmunizationActionParam(
    val immunizationIndex: Int,
    val startTime: Date
)
