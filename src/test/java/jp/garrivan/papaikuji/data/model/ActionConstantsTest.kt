package jp.garrivan.papaikuji.data.model

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the summaries rest on: stored type codes map back to their type, and every type falls in one summary group. */
@RunWith(RobolectricTestRunner::class)
class ActionConstantsTest {
    @Test
    fun storedCodesMapBackAndEachTypeHasOneSummaryGroup() {
        // The Int? cast selects the stored-code overload of valueOf rather than the enum's by-name
        // one. Code 21 must come back as MILKING.
        assertEquals(ActionType.MILKING, ActionType.valueOf(21 as Int?))
        // A null or unknown code gives null instead of throwing.
        assertNull(ActionType.valueOf(null as Int?))
        assertNull(ActionType.valueOf(1000 as Int?))

        val groups = ActionConstants.SUMMARY_ACTION_TYPE_GROUPS
        assertTrue(groups[ActionType.BREAST_MILK]!!.contains(ActionType.MILK))
        assertTrue(groups[ActionType.TOILET]!!.contains(ActionType.CHANGING_DIAPERS))
        for (type in ActionType.values()) {
            // Each type must sit in exactly one group, so no summary counts a type twice or drops
            // it. The type name labels the failing case.
            assertEquals(type.name, 1, groups.values.count { it.contains(type) })
        }
    }
}
