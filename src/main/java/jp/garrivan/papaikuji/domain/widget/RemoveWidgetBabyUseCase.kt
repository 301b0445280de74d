/*
 * Removes a baby from the widget data by passing it directly to the widget repository.
 */
package jp.garrivan.papaikuji.domain.widget

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.widget.WidgetRepository

class RemoveWidgetBabyUseCase(private val widgetRepository: WidgetRepository) {

    suspend operator fun invoke(baby: Baby) {
        widgetRepository.removeBaby(baby)
    }

}
