/*
 * Sums the milk amounts of a baby's milk actions per calendar day over an inclusive day range,
 * keyed by the start of each day in epoch milliseconds; a repository failure yields a bare error.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil

class GetDailyMilkAmountUseCase(
        private val actionRepository: ActionRepository) {

    /**
     * 一定期間のミルク量を計算して返す
     *
     * @return 欠損値のある日は含まれない。
     */
    suspend operator fun invoke(babyId: Int, from: Day, to: Day): Result<Map<Long, Float>> {
        val result = actionRepository.getActions(
                babyId,
                listOf(ActionConstants.ActionType.MILK),
                from.toDate(),
                DateUtil.endOfDay(to.toDate()))
        return if (result is Result.Success) {
            val map: HashMap<Long, Float> = hashMapOf()
            result.data.forEach { a ->
                val dayStartTimeMillis = DateUtil.startOfDay(a.timeStartAction).time
                val amount = map[dayStartTimeMillis] ?: 0f
                map[dayStartTimeMillis] = amount + a.amountOfMilk
            }
            Result.Success(map)
        } else {
            Result.Error()
        }
    }
}
