/*
 * Holds one action type's figures for today and its weekly averages, with sleep measured in
 * minutes.
 */
package jp.garrivan.papaikuji.data.value

import java.util.Date

import jp.garrivan.papaikuji.data.model.ActionConstants

data class ActionSummary(
    val actionType: ActionConstants.ActionType,
    val countOfToday: Int,
    val lastTime: Date?,
    val averageOfWeek: Float,
    val sleepMinutesOfToday: Int,
    val sleepAverageMinutesOfWeek: Int,
)
