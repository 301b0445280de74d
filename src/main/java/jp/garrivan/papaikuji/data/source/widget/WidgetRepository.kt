/*
 * Declares the suspend operations for storing widget data per baby: baby details, widget-to-baby
 * links, and action summaries with separate breast-milk seconds and milk amount.
 */
package jp.garrivan.papaikuji.data.source.widget

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.value.ActionSummary

interface WidgetRepository {
    suspend fun saveBaby(baby: Baby)

    suspend fun removeBaby(baby: Baby)

    suspend fun saveBabyRelatedAppWidgetId(
        appWidgetId: Int,
        baby: Baby
    )

    suspend fun saveActionSummary(
        baby: Baby,
        actionSummaries: Map<ActionConstants.ActionType, ActionSummary>,
        breastMilkSeconds: Int,
        milkAmount: Int
    )
}
