package jp.garrivan.papaikuji.domain

import java.util.Date

import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.summary.entireperiod.DateActions
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * Gets, newest first, the next page of days having actions that started before [from]
 * (the date of each is the start of the day), each with all the actions of that day,
 * including the ones that started the day before and finished on it.
 * An empty list means there is no older action.
 */
class GetTimeChartActionsUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(baby: Baby, from: Date): Result<List<DateActions>> {
        val pastActions = actionRepository.getPastActions(baby.id, from, null, PAGE_ACTIONS)
        if (pastActions !is Result.Success) return pastActions as Result.Error

        val days = pastActions.data.map { DateUtil.startOfDay(it.timeStartAction) }.distinct()
        return Result.Success(days.map { day ->
            val actions = actionRepository.getActions(
                baby.id, ActionType.values().toList(), day, DateUtil.endOfDay(day), true
            )
            if (actions !is Result.Success) return actions as Result.Error
            DateActions(day, actions.data)
        })
    }

    companion object {
        private const val PAGE_ACTIONS = 100
    }
}
