/*
 * On each app start, bumps a stored start count, gathers the number of recorded actions, the days
 * since the last start message and the current baby's age in days, and passes them to the
 * information repository to get a Start result. Any failed read falls back to a default instead of
 * stopping the flow. A successful result then sets follow-up user settings before being returned.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.utils.DateUtil

class StartUseCase(
    private val userSettingRepository: UserSettingRepository,
    private val babyRepository: BabyRepository,
    private val actionRepository: ActionRepository,
    private val informationRepository: InformationRepository
) {
    suspend operator fun invoke(): Result<Start> {
        val count = when (val result = userSettingRepository.getStartCount()) {
            is Result.Success -> result.data
            else -> 1
        }
        // A stored 4 becomes 5, a negative value restarts at 1, and a failed read (default 1)
        // gives 2.
        val newCount = if (count < 0) 1 else count + 1
        // Saved before getStart, so the count rises even when getStart fails.
        userSettingRepository.saveStartCount(newCount)
        // One timestamp is shared by both day distances and the saved message time, so they agree.
        val now = Date()
        var actionCount = 0
        when (val result = actionRepository.countAll()) {
            is Result.Success -> actionCount = result.data
            else -> {}
        }
        // With no stored time the fallback is the current moment, so elapsedDays comes out at
        // about zero.
        val lastReceivedTime = when (val result = userSettingRepository.getLastStartMessageReceivedTime()) {
            is Result.Success -> result.data
            else -> Date()
        }
        val elapsedDays = DateUtil.getDistanceEachDay(lastReceivedTime, now)
        var birthDays = 0
        // birthDays stays 0 when there is no current baby or the lookup fails.
        when (val result = babyRepository.getCurrentBaby()) {
            is Result.Success -> result.data?.let { birthDays = DateUtil.getDistanceEachDay(it.birthday, now) }
            else -> {}
        }

        val result = informationRepository.getStart(
            newCount,
            actionCount,
            birthDays,
            elapsedDays
        )
        // Settings change only on success; the result is returned as received either way.
        if (result is Result.Success) {
            val start = result.data
            if (start.hasMessage()) {
                userSettingRepository.saveLastStartMessageReceivedTime(now)
            }
            if (start.isDisplayBadge()) {
                userSettingRepository.setDisplayBadge(true)
            }
            if (start.isActionRegistered()) {
                userSettingRepository.setMessageAfterActionRegistration(start)
            }
        }
        return result
    }
}
