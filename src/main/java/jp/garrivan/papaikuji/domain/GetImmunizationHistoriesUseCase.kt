/*
 * Groups a baby's immunization actions by their immunization index into ImmunizationHistory values
 * sorted by that index, after invoke fetches them from the repository; any failed fetch becomes a
 * bare error.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

class GetImmunizationHistoriesUseCase(
        private val actionRepository: ActionRepository
) {
    /**
     * すべての[babyId]の[Action]のうち予防接種のものを種類ごとにまとめて返す。
     */
    suspend operator fun invoke(babyId: Int): Result<List<ImmunizationHistory>> {
        val result = actionRepository.getImmunizationActions(babyId)
        return if (result is Result.Success) {
            Result.Success(createImmunizationHistories(result.data))
        } else {
            Result.Error()
        }
    }

    private fun createImmunizationHistories(actions: List<Action>): List<ImmunizationHistory> {
        // A linked map keeps each group's actions in the order the repository returned them.
        val actionsPerImmunizationId = linkedMapOf<Int, MutableList<Action>>()
        for (action in actions) {
            val key = action.immunizationIndex
            val historiesForTheSameId = actionsPerImmunizationId[key] ?: run {
                val newArray: MutableList<Action> = arrayListOf()
                actionsPerImmunizationId[key] = newArray
                newArray
            }
            historiesForTheSameId.add(action)
        }
        // Sorting orders the groups by index, e.g. indexes seen as 3, 1, 3 give group 1 then group
        // 3, which holds both of its actions.
        return actionsPerImmunizationId.map { (k, v) ->
            ImmunizationHistory(k, v)
        }.sortedBy { it.immunizationId }
    }

    /**
     * どのワクチンの
     * 登録済みのActionList
     *
     * @property immunizationId ワクチンの種類
     * @property actionBabies ワクチンの接種履歴
     */
    data class ImmunizationHistory(
            val immunizationId : Int,
            val actionBabies: List<Action>
    )
}
