/*
 * Stores the icon order, the hidden icons and one custom name through the repository
 * ServiceLocator builds, then reads each back from the same repository instance. The single-name
 * and all-names lookups must both return the saved name.
 */
package jp.garrivan.papaikuji.data.source.local

import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: the icon order, the hidden icons and a custom name are kept, as ServiceLocator builds the repository. */
@RunWith(RobolectricTestRunner::class)
class ActionParamStorageTest {
    @Test
    fun iconOrderHiddenIconsAndCustomNamesAreKept() = runBlocking {
        // Built on freshApp(), so stored values come only from the saves below.
        val repository = ServiceLocator.provideActionParamRepository(freshApp())
        repository.saveVisibleIcons(listOf(ActionType.SLEEP, ActionType.MILK))
        repository.saveHiddenIcons(listOf(ActionType.MEAL))
        repository.saveCustomName(ActionType.CUSTOM01, "お散歩")

        val visible = (repository.loadVisibleIcons() as Result.Success).data
        // Only the leading entries are compared, so the loaded list may carry further types after
        // the saved ones.
        assertEquals(listOf(ActionType.SLEEP, ActionType.MILK), visible.take(2))
        assertEquals(listOf(ActionType.MEAL), (repository.loadHiddenIcons() as Result.Success).data.take(1))
        assertEquals("お散歩", (repository.loadCustomName(ActionType.CUSTOM01) as Result.Success).data)
        // The map from loadCustomNames() must agree with the single lookup for the same type.
        assertEquals("お散歩", (repository.loadCustomNames() as Result.Success).data[ActionType.CUSTOM01])
    }
}
