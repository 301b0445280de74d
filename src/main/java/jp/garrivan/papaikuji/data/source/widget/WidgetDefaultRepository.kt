/*
 * Runs each widget write on the injected dispatcher, IO by default, and passes it unchanged to the
 * widget data source.
 */
package jp.garrivan.papaikuji.data.source.widget

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.value.ActionSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passing another dispatcher changes where every data source call runs.
 */
class WidgetDefaultRepository(
    private val widgetDataSource: WidgetDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WidgetRepository {

    override suspend fun saveBaby(baby: Baby) = withContext(dispatcher) {
        widgetDataSource.saveBaby(baby)
        // Makes the inferred return type Unit and discards whatever the data source call yields.
        Unit
    }

    override suspend fun removeBaby(baby: Baby) = withContext(dispatcher) {
        widgetDataSource.removeBaby(baby)
        Unit
    }

    override suspend fun saveBabyRelatedAppWidgetId(
        appWidgetId: Int,
        baby: Baby
    ) = withContext(dispatcher) {
        // Unlike saveBaby, this returns the data source's result, so its type follows that call.
        widgetDataSource.saveBabyRelatedAppWidgetId(appWidgetId, baby)
    }

    override suspend fun saveActionSummary(
        baby: Baby,
        actionSummaries: Map<ActionConstants.ActionType, ActionSummary>,
        breastMilkSeconds: Int,
        milkAmount: Int
    ) = withContext(dispatcher) {
        // The values go through as given, with no checks here.
        widgetDataSource.saveActionSummary(baby, actionSummaries, breastMilkSeconds, milkAmount)
    }
}
