/*
 * One schedule entry: label resource, month offset, id-count pairs, optional week offset.
 */
package jp.garrivan.papaikuji.actionedit

import androidx.annotation.StringRes

data class ImmunizationSchedule(
    @StringRes val labelId: Int,
    val monthsLater: Int,
    val immunizationIDAndCount: List<Pair<Int, Int>>,
    val weeksLaterLater: Int = 0
)
