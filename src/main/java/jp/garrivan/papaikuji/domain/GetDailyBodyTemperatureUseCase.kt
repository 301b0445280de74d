/*
 * Fetches a baby's body-temperature actions over a day range and maps each record's start time in
 * epoch milliseconds to its parsed temperature; any non-success repository result becomes a bare
 * error.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil

class GetDailyBodyTemperatureUseCase(
        private val actionRepository: ActionRepository) {

    /**
     * 一定期間の体温を記録開始時刻ごとのマップで返す
     *
     * @return 数値として読めない体温の記録は含まれない。
     */
    suspend operator fun invoke(babyId: Int, startDay: Day, endDay: Day): Result<Map<Long, Float>> {
        // The range ends at the end of endDay, so passing the same day for both bounds covers that
        // whole day.
        val result = actionRepository.getActions(
                babyId,
                listOf(ActionConstants.ActionType.BODY_TEMPERATURE),
                startDay.toDate(),
                DateUtil.endOfDay(endDay.toDate()))
        return if (result is Result.Success) {
            val maxTemp: HashMap<Long, Float> = hashMapOf()
            result.data.forEach { action ->
                action.bodyTemperature.toFloatOrNull()?.let { current ->
                    maxTemp[action.timeStartAction.time] = current
                }
            }
            Result.Success(maxTemp)
        } else {
            Result.Error()
        }
    }
}
