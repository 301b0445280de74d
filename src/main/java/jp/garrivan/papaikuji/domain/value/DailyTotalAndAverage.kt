/*
 * Holds one action type's count and value for a day, beside averages stored as floats.
 */
package jp.garrivan.papaikuji.domain.value

import jp.garrivan.papaikuji.data.model.ActionConstants

data class DailyTotalAndAverage(
    val actionType: ActionConstants.ActionType,
    val dailyActionCount: Long,
    val averageActionCount: Float,
    val dailyTotalValue: Long,
    val averageValue: Float
)
