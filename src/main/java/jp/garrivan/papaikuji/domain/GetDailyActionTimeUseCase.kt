/*
 * Sums the time spent on one action type per day over an inclusive day range, in minutes or hours,
 * keyed by each day's start time in epoch milliseconds. invoke fetches the actions in the range
 * and feeds each start/finish pair to a private Aggregator. The Aggregator splits an action that
 * crosses midnight and accumulates the minutes per Day. The resulting map is then re-keyed by
 * date, and days with no action get no entry.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.utils.DateUtil

class GetDailyActionTimeUseCase(
	private val actionRepository: ActionRepository
) {
	enum class TimeUnit {
		HOUR,
		MINUTES,
	}

	suspend operator fun invoke(
		babyId: Int,
		actionType: ActionConstants.ActionType,
		from: Day,
		to: Day,
		inMinutesOrHours: TimeUnit): Result<Map<Long, Float>> {

		val periodStart = from.toDate()
		val periodEnd = DateUtil.endOfDay(to.toDate())

		val response =
			actionRepository.getActions(
				babyId,
				listOf(actionType),
				periodStart,
				periodEnd)
		if (response is Result.Success) {

			// Add action time
			val aggregator = Aggregator(periodStart, periodEnd!!, inMinutesOrHours)
			for (action in response.data) {
				aggregator.addTime(action.timeStartAction, action.timeFinishAction)
			}

			// Format response
			val dayTime = LinkedHashMap<Long, Float>(aggregator.result.size)
			for (entry in aggregator.result) {
				dayTime[entry.key.toDate().time] = entry.value
			}
			return Result.Success(dayTime)
		}
		return Result.Error()
	}

	private class Aggregator(
		private val startPeriod: Date,
		private val endPeriod: Date,
		private val timeUnit: TimeUnit) {

		private val dayMap = HashMap<Day, Float>()

		fun addTime(startTime: Date?, endTime: Date?) {
			// An action missing either timestamp adds nothing.
			if (startTime == null || endTime == null) {
				return
			}
			if (isSameDay(startTime, endTime)) {
				// A same-day action counts only if both of its ends fall inside the period.
				if ((startTime >= startPeriod) && (endTime <= endPeriod)) {
					addMinutes(Day.fromDate(startTime), DateUtil.diffMinutes(endTime, startTime).toInt())
				}
			} else {
				// Splits at the start of the end day. For example, 23:30 to 00:45 gives 30 minutes
				// to the first day and 45 to the next. Each part is kept only if its own end of
				// the action lies within the period.
				val endOfStartDate = DateUtil.startOfDay(endTime)
				val diffMinutesStart = DateUtil.diffMinutes(endOfStartDate, startTime)
				val diffMinutesEnd = DateUtil.diffMinutes(endTime, endOfStartDate)
				if (startTime >= startPeriod) {
					addMinutes(Day.fromDate(startTime), diffMinutesStart.toInt())
				}
				if (endTime <= endPeriod) {
					addMinutes(Day.fromDate(endTime), diffMinutesEnd.toInt())
				}
			}
		}

		val result: Map<Day, Float>
			get() {
				return dayMap
			}

		/**
		 * In HOUR mode the stored hours are turned back into minutes, the new minutes are added,
		 * and the total is divided by 60. For example, 1.5 h plus 30 minutes gives 90 + 30 = 120,
		 * which is stored as 2.0.
		 */
		private fun addMinutes(day: Day, minutes: Int) {
			var timeNow = dayMap[day] ?: 0f
			if (timeUnit == TimeUnit.HOUR) {
				timeNow *= 60
			}
			timeNow += minutes
			dayMap[day] = if (timeUnit == TimeUnit.HOUR) timeNow / 60 else timeNow
		}

		private fun isSameDay(a: Date, b: Date): Boolean {
			return Day.fromDate(a).equals(Day.fromDate(b))
		}
	}
}
