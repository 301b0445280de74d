/*
 * Counts one action type per day for a baby over an inclusive day range, from the start of `from`
 * to the end of `to`. The counts come back keyed by each day's start time in epoch milliseconds.
 * The repository keys its counts by date strings, which toDay parses back into Day values before
 * they are re-keyed.
 */
package jp.garrivan.papaikuji.domain

import java.util.HashMap

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil

class GetDailyActionCountUseCase(
	private val actionRepository: ActionRepository) {

	suspend operator fun invoke(
		babyId: Int,
		actionType: ActionConstants.ActionType,
		from: Day,
		to: Day): Result<Map<Long, Float>> {

		val periodStart = from.toDate()
		val periodEnd = DateUtil.endOfDay(to.toDate())

		val response = actionRepository.countGroupByDay(
			babyId, actionType, periodStart, periodEnd!!)

		if (response is Result.Success) {
			val dayCount = HashMap<Long, Float>()
			for (entry in response.data.entries) {
				val day = toDay(entry.key)
				day?.let{
					// If two strings parse to the same Day, the later entry overwrites the earlier
					// one.
					dayCount[day.toDate().time] = entry.value.toLong().toFloat()
				}
			}
			return Result.Success(dayCount)
		}
		// This is a new Result.Error, not the repository's own result.
		return Result.Error()
	}

	/**
	 * Splits on "-", so "2020-03-05" becomes Day(2020, 2, 5) because the month is reduced by one.
	 * A string with fewer than three parts is skipped, and a non-numeric part becomes 0.
	 */
	private fun toDay(date: String): Day? {
		val separatedItems = date.split("-")
		if (separatedItems.size < 3) {
			return null
		}
		return Day(
			year = separatedItems[0].toIntOrNull()?: 0,
			month = (separatedItems[1].toIntOrNull()?: 0) - 1,
			date = separatedItems[2].toIntOrNull()?: 0
		)
	}
}
