/*
 * Links an app widget id to a baby by passing both, unchanged, to the widget repository for
 * storage.
 */
package jp.garrivan.papaikuji.domain.widget

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.widget.WidgetRepository

/**
 * save appWidgetId
 */
class SaveWidgetBabyRelatedAppWidgetIdUseCase(private val widgetRepository: WidgetRepository) {

    suspend operator fun invoke(appWidgetId: Int, baby: Baby) {
        widgetRepository.saveBabyRelatedAppWidgetId(appWidgetId, baby)
    }

}
