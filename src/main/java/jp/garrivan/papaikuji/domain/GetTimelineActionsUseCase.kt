/*
 * Loads one more page of a baby's actions (future, past or summary) and joins it onto days already
 * on screen as a timeline of days. Each direction runs a repository query and then the same steps.
 * It re-merges the edge day's actions, fetches sleeps that may span the boundary, and adds a
 * wake-up entry for each sleep that has none. It then groups everything into newest-first days and
 * keeps only the days beyond fromTime. The caller gets the new day list with counts of how many
 * days and actions were added.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.Day
import jp.garrivan.papaikuji.domain.value.TimelineAction
import jp.garrivan.papaikuji.domain.value.TimelineDay
import jp.garrivan.papaikuji.utils.ActionUtil
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * タイムライン表示用のアクションを取得するユースケース。
 */
class GetTimelineActionsUseCase constructor(
        private val actionRepository: ActionRepository
) {

    companion object {
        /**
         * Also sets the default page size (400 / 8 = 50) and caps the 24-hour sleep lookback
         * query.
         */
        const val ACTION_LIMIT_MAX = 400
    }

    /**
     * Picks the repository query only; PAST and SUMMARY share all later processing.
     */
    enum class Direction {
        FUTURE,   // 未来
        PAST,     // 過去
        SUMMARY   // サマリー
    }

    data class LoadResult(
            val addedDaysCount: Int,
            val addedActionCount: Int,
            val days: List<TimelineDay>
    ) {
        /**
         * Flattens in day order, so actions stay newest-first when the days are newest-first.
         */
        val actions: List<TimelineAction>
            get() = days.map { it.actions }.flatten()
    }

    /**
     * directionに応じて、すでにロードされているアクションに加えてアクションをロードする。
     * to: ロードをストップする日時（省略可）
     * limit: 取得するレコード上限値
     */
    suspend operator fun invoke(
            direction: Direction,
            loadedDays: List<TimelineDay>,
            babyId: Int,
            from: Date,
            to: Date? = null,
            limit: Int = ACTION_LIMIT_MAX / 8
    ): Result<LoadResult> = withContext(Dispatchers.Default) {
        // Each branch runs on Dispatchers.Default, because of the withContext wrapping this call.
        when (direction) {
            Direction.FUTURE -> addFutureActions(loadedDays, babyId, from, to, limit)
            Direction.PAST -> addPastActions(loadedDays, babyId, from, to, limit)
            Direction.SUMMARY -> addSummaryActions(loadedDays, babyId, from, to, limit)
        }
    }

    /**
     * loadedDaysよりも未来のアクションをロード（補填する）
     *
     * @param loadedDays 最初の要素のDayが最も未来の日にちであること
     * @param fromTime 未来の指定日時
     * @param toTime 未来の指定日時でロードをストップする日時
     * @param limit 最大補填数
     */
    private suspend fun addFutureActions(
            loadedDays: List<TimelineDay>,
            babyId: Int,
            fromTime: Date,
            toTime: Date?,
            limit: Int
    ): Result<LoadResult> {

        // ロードする
        val result = actionRepository.getFutureActions(babyId, fromTime, toTime, limit)
        // Any non-success result is turned into a bare Result.Error, and the loaded days are not
        // touched.
        if (result !is Result.Success) {
            return Result.Error()
        }

        // アクションを結合してタイムラインとして完成させる
        val loadedActions = loadedDays.firstOrNull()?.actions?.map { it.action } ?: emptyList()
        // The newest loaded day is added to the fetched actions so that sleep pairing and hour
        // headers at the boundary come from one list.
        val fullActions = loadedActions + result.data
        val sleepActions = getSleepActions(
                babyId,
                getOldestActionStartTime(fullActions) ?: fromTime
        )
        val timelineDays = separateSleepAndWakeup(
                actions = fullActions,
                sleepActions = margeSleepActions(sleepActions, fullActions)
        ).toTimelineDays()

        // 追加要素はfromTimeよりも未来のもの
        val futureDays = timelineDays.filter {
            // Keeps only days that DateUtil.isFuture places after the start of fromTime's day. The
            // loadedDays list is prepended to unchanged.
            DateUtil.isFuture(DateUtil.startOfDay(fromTime), it.day.toDate())
        }

        // 追加後のタイムラインは、futureDays + loadedDays
        val newDays = futureDays + loadedDays
        // Counts are differences, so 2 loaded days plus 3 future days give addedDaysCount 3.
        return Result.Success(LoadResult(
                addedDaysCount = newDays.size - loadedDays.size,
                addedActionCount = newDays.map { it.actions }.flatten().size -
                        loadedDays.map { it.actions }.flatten().size,
                days = newDays
        ))
    }

    /**
     * loadedDaysよりも過去のアクションをロード（補填する）
     *
     * @param loadedDays 最後の要素のDayが最も過去の日にちであること
     * @param fromTime 過去の指定日時
     * @param toTime 過去の指定日時でロードをストップする日時
     * @param limit 最大補填数
     */
    private suspend fun addPastActions(
            loadedDays: List<TimelineDay>,
            babyId: Int,
            fromTime: Date,
            toTime: Date?,
            limit: Int
    ): Result<LoadResult> = addPastSummaryActions(
        actionRepository.getPastActions(
            babyId,
            fromTime,
            toTime,
            limit
        ),
        loadedDays,
        babyId,
        fromTime
    )

    /**
     * loadedDaysよりも過去のサマリーアクションをロード（補填する）
     * ロード後の処理はPASTと共通。
     *
     * @param loadedDays 最後の要素のDayが最も過去の日にちであること
     * @param fromTime 過去の指定日時
     * @param toTime 過去の指定日時でロードをストップする日時
     * @param limit 最大補填数
     */
    private suspend fun addSummaryActions(
            loadedDays: List<TimelineDay>,
            babyId: Int,
            fromTime: Date,
            toTime: Date?,
            limit: Int
    ): Result<LoadResult> = addPastSummaryActions(
            actionRepository.getSummaryActions(
                babyId,
                fromTime,
                toTime,
                limit
            ),
            loadedDays,
            babyId,
            fromTime
        )

    /**
     * Shared tail for PAST and SUMMARY. Unlike FUTURE, it replaces the oldest loaded day with its
     * rebuilt copy.
     */
    private suspend fun addPastSummaryActions(
        result: Result<List<Action>>,
        loadedDays: List<TimelineDay>,
        babyId: Int,
        fromTime: Date
    ): Result<LoadResult> {
        if (result !is Result.Success) {
            return Result.Error()
        }

        // アクションを結合してタイムラインとして完成させる
        val loadedActions = loadedDays.lastOrNull()?.actions?.map { it.action } ?: emptyList()
        // The oldest loaded day's actions are rebuilt together with the older page, because a
        // sleep may cross that day.
        val fullActions = loadedActions + result.data
        val sleepActions = getSleepActions(
            babyId,
            getOldestActionStartTime(fullActions) ?: fromTime
        )
        val timelineDays = separateSleepAndWakeup(
            actions = fullActions,
            sleepActions = margeSleepActions(sleepActions, fullActions)
        ).toTimelineDays()

        // 追加要素はfromTimeよりも過去のもの
        val pastDays = timelineDays.filter {
            // Keeps days that DateUtil.isPast places before the end of fromTime's day.
            DateUtil.isPast(DateUtil.endOfDay(fromTime), it.day.toDate())
        }

        // 追加後のタイムラインは、loadedDays（最後の日を除く） + pastDays
        val newDays = if (loadedDays.isEmpty()) {
            // With nothing loaded, the filtered days are the whole timeline.
            pastDays
        } else {
            (loadedDays.subList(0, loadedDays.size - 1) + pastDays)
        }
        return Result.Success(LoadResult(
            addedDaysCount = newDays.size - loadedDays.size,
            addedActionCount = newDays.map { it.actions }.flatten().size -
                    loadedDays.map { it.actions }.flatten().size,
            days = newDays
        ))
    }

    /**
     * 最も古いアクションの開始時刻を返す
     */
    private fun getOldestActionStartTime(actions: List<Action>): Date? = actions
        .sortedBy { it.timeStartAction }
        .firstOrNull()
        ?.timeStartAction

    /**
     * 検索開始時刻から24時間前までのアクションを取得し、
     * その中から終了時刻が検索開始時刻よりも後の睡眠アクションをフィルタリングする
     */
    private suspend fun getSleepActions(babyId: Int, fromTime: Date): List<Action> {
        // Asks for actions between fromTime and 24 hours earlier, up to 400 of them. Only sleeps
        // still running after fromTime are kept.
        val result = actionRepository.getPastActions(babyId, fromTime, DateUtil.minusHours(fromTime, 24), ACTION_LIMIT_MAX)
        // If the query fails, the result is an empty list rather than an error, so the page still
        // loads without those sleeps.
        return when (result) {
            is Result.Success -> result.data.filter {
                (it.actionType == ActionConstants.ActionType.SLEEP) &&
                        (it.timeFinishAction != null) &&
                        (it.timeFinishAction!! > fromTime)
            }
            else -> emptyList()
        }
    }

    /**
     * actionsのうち、sleepActionsに同じIDが含まれない睡眠アクションをsleepActionsに追加する
     */
    private fun margeSleepActions(sleepActions: List<Action>, actions: List<Action>): List<Action> {
        // With no actions, the fetched sleeps are returned as they are.
        if (actions.isEmpty()) {
            return sleepActions
        }
        // Sleeps are matched by id, so a sleep found both in the lookback and in the page is kept
        // once.
        val sleepActionIds = sleepActions.map { it.id }
        return sleepActions.toMutableList().apply {
            actions.filter { it.actionType == ActionConstants.ActionType.SLEEP }.forEach {
                if (!sleepActionIds.contains(it.id)) {
                    add(it)
                }
            }
        }
    }

    /**
     * Adds a wake-up clone for each sleep that has no wake-up with the same id. The shared id is
     * what toTimelineDays uses to pair them.
     */
    private fun separateSleepAndWakeup(actions: List<Action>, sleepActions: List<Action>): List<Action> {
        if (sleepActions.isEmpty()) {
            return actions
        }
        val wakeUpActionIds = actions.filter {
                it.actionType == ActionConstants.ActionType.WAKE_UP
            }.map { it.id }
        return actions.toMutableList().apply {
            sleepActions.forEach {
                // 睡眠アクションに、同じIDの起床アクションが存在しなければ起床アクションを作る
                if (!wakeUpActionIds.contains(it.id)) {
                    val wakeUpAction = ActionUtil.clone(it)
                    wakeUpAction.actionType = ActionConstants.ActionType.WAKE_UP
                    // 起床アクションの開始時刻は、開始と終了が同じなら終了+1秒、
                    // 終了がなければ開始+1日、それ以外は睡眠の終了時刻とする
                    wakeUpAction.timeStartAction =
                            if (it.timeStartAction == it.timeFinishAction) {
                                // If a sleep starts and finishes at 10:00, its wake-up starts at
                                // 10:00:01.
                                DateUtil.plusSeconds(wakeUpAction.timeFinishAction, 1)
                            } else {
                                // If a sleep runs 21:00 to 06:00, its wake-up starts at 06:00. If
                                // it starts at 22:00 and has no finish, its wake-up starts at
                                // 22:00 the next day.
                                it.timeFinishAction
                                        ?: DateUtil.plusDays(wakeUpAction.timeStartAction, 1)
                            }
                    // 起床アクションの終了時刻は、睡眠の開始時刻とする
                    if (it.timeFinishAction != null && it.timeStartAction != it.timeFinishAction) {
                        // For a sleep with no finish or a zero length, the clone keeps the sleep's
                        // own finish time. This means an unfinished sleep gets a wake-up with a
                        // null finish, which toTimelineDays skips.
                        wakeUpAction.timeFinishAction = it.timeStartAction
                    }
                    add(wakeUpAction)
                }
            }
        }
    }

    // アクションを開始日ごとにまとめ、新しい順のTimelineDayのリストにする
    private fun List<Action>.toTimelineDays(): List<TimelineDay> {
        if (this.isEmpty()) {
            return emptyList()
        }

        // Sorting newest-first means each wake-up is seen before its sleep. This opens a sleeping
        // span that runs until the matching sleep is reached.
        val sortedActions = this.sortedByDescending { it.timeStartAction }
        val days: MutableList<TimelineDay> = mutableListOf()
        // The list is non-empty here, but a null timeStartAction would throw.
        var day = Day.fromDate(sortedActions.firstOrNull()?.timeStartAction!!)
        var timelineActions: MutableList<TimelineAction> = mutableListOf()
        var hourOfPrevious: DateTime.Property? = null
        val wakeUpActionIds: MutableList<Int> = mutableListOf()

        for (action in sortedActions) {
            val newDay = Day.fromDate(action.timeStartAction!!)
            if (day != newDay) {
                // When the day changes, the finished day is saved. An open sleeping span carries
                // over into the older day.
                days.add(TimelineDay(day, timelineActions))
                day = newDay
                // Resets the hour so that the first action of every day shows its hour.
                hourOfPrevious = null
                timelineActions = mutableListOf()
            }
            if (action.actionType == ActionConstants.ActionType.WAKE_UP) {
                // The id is recorded even when the entry is skipped below. Actions until the
                // matching sleep are still marked sleeping.
                wakeUpActionIds.add(action.id)
                if (action.timeFinishAction == null) {
                    continue
                }
            }
            // If two actions start at 9:50 and 9:10, the first shows its hour and the second does
            // not.
            val hourOf = DateTime(action.timeStartAction).hourOfDay()
            timelineActions.add(TimelineAction(
                    action = action,
                    sleeping = wakeUpActionIds.isNotEmpty(),
                    showHour = hourOfPrevious != hourOf
            ))
            if (action.actionType == ActionConstants.ActionType.SLEEP) {
                wakeUpActionIds.remove(action.id)
            }
            hourOfPrevious = hourOf
        }
        days.add(TimelineDay(day, timelineActions))
        // The loop walks a copy while removing days. A day can end up empty when it held only
        // skipped wake-ups.
        for (d in days.toList()) {
            if (d.actions.isEmpty()) {
                days.remove(d)
            }
        }
        return days
    }
}
