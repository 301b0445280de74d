/*
 * Saves a baby's per-action summaries, breast-milk seconds and milk amount for the widget. It
 * passes all four values unchanged to the widget repository in one suspend call.
 */
package jp.garrivan.papaikuji.domain.widget

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.widget.WidgetRepository
import jp.garrivan.papaikuji.data.value.ActionSummary

class SaveWidgetActionSummaryUseCase(private val widgetRepository: WidgetRepository) {

    /**
     * Nothing here checks the values, so an empty map or zero counts reach the repository as
     * given.
     */
    suspend operator fun invoke(
        baby: Baby,
        actionSummaries: Map<ActionConstants.ActionType, ActionSummary>,
        breastMilkSeconds: Int,
        milkAmount: Int
    ) {
        widgetRepository.saveActionSummary(baby, actionSummaries, breastMilkSeconds, milkAmount)
    }

}
