/*
 * Reads the saved breast-milk timer status and, on success, returns a copy in which only the
 * running side's elapsed count also includes the time passed since savedAt. The other side,
 * startAt, activeTimer and savedAt are copied unchanged, and any non-success result is passed
 * through as is.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.BreastMilkTimerStatus
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.utils.DateUtil

class GetBreastMilkTimerStatusUseCase(
	private val userSettingRepository: UserSettingRepository) {

	suspend operator fun invoke(): Result<BreastMilkTimerStatus> {
		val result = userSettingRepository.getBreastMilkTimerStatus()
		if (result is Result.Success) {
			// active timer: 100 = left, 200 = right
			return Result.Success(BreastMilkTimerStatus(
				startAt = result.data.startAt,
				leftElapsedSec = if (result.data.activeTimer == BreastMilkTimerStatus.LEFT_TIMER_ACTIVE)
					calcElapsedTime(result.data.leftElapsedSec, result.data.savedAt)
				else
					result.data.leftElapsedSec,
				rightElapsedSec = if (result.data.activeTimer == BreastMilkTimerStatus.RIGHT_TIMER_ACTIVE)
					calcElapsedTime(result.data.rightElapsedSec, result.data.savedAt)
				else
					result.data.rightElapsedSec,
				activeTimer = result.data.activeTimer,
				savedAt = result.data.savedAt
			))
		}
		return result
	}

	/**
	 * Adds now minus savedTimestamp to the stored base. For example, a base of 30 and a save made
	 * 90 units ago give 120.
	 */
	private fun calcElapsedTime(baseSec: Int, savedTimestamp: Long): Int {
		return baseSec + DateUtil.getUnixTimestamp(Date()).minus(savedTimestamp).toInt()
	}
}
