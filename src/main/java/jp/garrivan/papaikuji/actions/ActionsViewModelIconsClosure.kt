/*
 * Pairs a nullable action-type list with a nullable action-type-to-string map, returning both
 * unchanged.
 */
package jp.garrivan.papaikuji.actions

import jp.garrivan.papaikuji.data.model.ActionConstants

internal object ActionsViewModelIconsClosure : (List<ActionConstants.ActionType>?, Map<ActionConstants.ActionType, String>?) -> Pair<List<ActionConstants.ActionType>?, Map<ActionConstants.ActionType, String>?> {
    override fun invoke(
        t1: List<ActionConstants.ActionType>?,
        t2: Map<ActionConstants.ActionType, String>?
    ): Pair<List<ActionConstants.ActionType>?, Map<ActionConstants.ActionType, String>?> {
        // Nothing is copied or filtered, so a null argument stays null in its slot of the pair.
        return Pair(t1, t2)
    }
}
