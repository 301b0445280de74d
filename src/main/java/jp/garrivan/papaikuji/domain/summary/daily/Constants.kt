/*
 * Holds one shared read-only list of ten action types, named as the ones measured by time, for the
 * daily summary package.
 */
package jp.garrivan.papaikuji.domain.summary.daily

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType

object Constants {
    val TIME_MEASUREMENT_ACTIONS = listOf(
        ActionType.BREAST_MILK,
        ActionType.MILK,
        ActionType.SLEEP,
        ActionType.MILKING,
        ActionType.MEAL,
        ActionType.DRINK,
        ActionType.SNACK,
        ActionType.SHOWER,
        ActionType.CRY_ON_NIGHT,
        ActionType.OTHER
    )
}
