/*
 * Builds one baby's summary for one date by comparing that day's records with the seven days
 * before it. invoke computes the day boundaries once and passes them down.
 * getDailyTotalAndAverages fills a map by calling getDailyTotalAndAverage for each ordered action
 * type, and that method reads counts, registered days and minute totals from ActionRepository.
 * Breast-milk side times and milk amounts take their own paths through getBreastMilkTime and
 * getMilkAmount. Each repository Result.Error becomes zero, so the only result invoke builds is
 * Result.Success.
 */
package jp.garrivan.papaikuji.domain.summary.daily

import java.util.Date
import java.util.EnumMap
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType.*
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.domain.value.BreastMilkDailyTotalAndAverages
import jp.garrivan.papaikuji.domain.value.ComparisonPast7Days
import jp.garrivan.papaikuji.domain.value.DailySummary
import jp.garrivan.papaikuji.domain.value.DailyTotalAndAverage
import jp.garrivan.papaikuji.domain.value.MilkDailyTotalAndAverages
import jp.garrivan.papaikuji.utils.DateUtil

/**
 * 指定日の統計データ（対象日の生活スケジュールとその前の1週間の平均値）を取得する UseCase
 */
class GetActionDailySummaryUseCase(private val actionRepository: ActionRepository) {
    /**
     * ORDERED_ACTION_TYPES decides both which types get computed and the order of the list in
     * DailySummary. Any type invoke reads by key must be listed here, or its !! lookup throws.
     */
    companion object {
        // サマリ画面上で固定順序で表示する記録項目
        val ORDERED_ACTION_TYPES = listOf(
            BREAST_MILK, MILK, PISS, TOILET, SLEEP, MILKING, MEAL, DRINK, SNACK, SHOWER,
            BODY_TEMPERATURE, IMMUNIZATION, HEIGHT_WEIGHT, ACHIEVEMENTS, RIDE, SCHEDULE, DIARY,
            SICKNESS, MEDICINE, VOMITING, COUGH, RASH, INJURY, DROP_OFF, PICKUP,
            CHANGING_DIAPERS, CRY_ON_NIGHT, OTHER,
            CUSTOM01, CUSTOM02, CUSTOM03, CUSTOM04, CUSTOM05,
            CUSTOM06, CUSTOM07, CUSTOM08, CUSTOM09, CUSTOM10
        )
    }

    /**
     * 指定日の統計データ（対象日の生活スケジュールとその前の1週間の平均値）を取得する
     * @param babyId 赤ちゃんID
     * @param date 基準日時（日付部分を利用し、対象日および前日を含む過去7日間の統計を取得）
     * @return 指定日の統計データ（対象日の生活スケジュールとその前の1週間の平均値）
     */
    suspend operator fun invoke(babyId: Int, date: Date): Result<DailySummary> {
        // Worked example: for a date on the 10th, the target day runs from the start to the end of
        // the 10th. The average window runs from the start of the 3rd to the end of the 9th: seven
        // whole days that leave out the target day.
        val startOfDay = DateUtil.startOfDay(date)
        val endOfDay = DateUtil.endOfDay(date)
        val endOfAvgDay = DateUtil.endOfDay(DateUtil.minusDays(date, 1)) // 前日基準
        val startOfAvgDay = DateUtil.startOfDay(DateUtil.minusDays(endOfAvgDay, 6))  // 前日を含む過去7日間

        // 各記録項目ごとの統計データ取得
        val dailyTotalAndAverages = getDailyTotalAndAverages(
            babyId, startOfDay!!, endOfDay!!, startOfAvgDay!!, endOfAvgDay!!
        )

        // 過去一週間の利用指標
        val comparisonPast7Days = ComparisonPast7Days(
            sleep = dailyTotalAndAverages[SLEEP]!!,
            breastMilk = getBreastMilkTime(babyId, startOfDay!!, endOfDay!!, startOfAvgDay!!, endOfAvgDay!!),
            milk = getMilkAmount(babyId, startOfDay!!, endOfDay!!, startOfAvgDay!!, endOfAvgDay!!),
            meal = dailyTotalAndAverages[MEAL]!!,
            piss = dailyTotalAndAverages[PISS]!!,
            toilet = dailyTotalAndAverages[TOILET]!!,
            changingDiapers = dailyTotalAndAverages[CHANGING_DIAPERS]!!
        )

        // 統計対象となる記録項目の統計データを項目順にリストにまとめて返す
        val otherDailyTotalAndAverages: List<DailyTotalAndAverage> = ORDERED_ACTION_TYPES.map { dailyTotalAndAverages[it]!! }

        // Repository failures have already been turned into zeros in the helpers, so no error is
        // passed on from here.
        return Result.Success(DailySummary(comparisonPast7Days, otherDailyTotalAndAverages))
    }

    /**
     * ORDERED_ACTION_TYPES の各記録項目について対象日の合計と日平均を取得する
     */
    private suspend fun getDailyTotalAndAverages(
        babyId: Int,
        startOfDay: Date,
        endOfDay: Date,
        startOfAvgDay: Date,
        endOfAvgDay: Date
    ): Map<ActionType, DailyTotalAndAverage> {
        // EnumMap is keyed by the enum constant. invoke reads entries by key, so the map's own
        // iteration order does not matter.
        val map = EnumMap<ActionType, DailyTotalAndAverage>(ActionType::class.java)
        ORDERED_ACTION_TYPES.forEach { actionType ->
            map[actionType] = getDailyTotalAndAverage(
                babyId, actionType, startOfDay, endOfDay, startOfAvgDay, endOfAvgDay
            )
        }
        return map
    }

    /**
     * The average divisor depends on the type. A type in EVERY_DAY_ACTIONS is divided by the days
     * it was itself recorded; any other type is divided by the days counted by
     * countAnyActionRegisteredDays. Example: 14 records on 5 recorded days give 14 / 5 = 2.8. A
     * divisor of zero yields 0 rather than a division by zero.
     */
    private suspend fun getDailyTotalAndAverage(
        babyId: Int,
        actionType: ActionType,
        startOfDay: Date,
        endOfDay: Date,
        startOfAvgDay: Date,
        endOfAvgDay: Date
    ): DailyTotalAndAverage {
        // 統計期間での記録日数（この項目を記録した日数、またはいずれかの記録がある日数）
        val registeredDays =
            if (ActionConstants.EVERY_DAY_ACTIONS.contains(actionType)) {
                countActionRegisteredDays(babyId, actionType, startOfAvgDay, endOfAvgDay)
            } else {
                countAnyActionRegisteredDays(babyId, startOfAvgDay, endOfAvgDay)
            }
        // 統計期間での回数の日平均
        val averageCount =
            countActions(babyId, actionType, startOfAvgDay, endOfAvgDay).let { average ->
                if ( registeredDays > 0 ) average.toFloat() / registeredDays.toFloat() else 0f
            }
        // 対象日の回数
        val todayCount = countActions(babyId, actionType, startOfDay, endOfDay)
        // 実行時間を測定する項目の場合は、時間の日平均と対象日の合計時間も取得
        var todayTotalMin = 0L
        // Only types in TIME_MEASUREMENT_ACTIONS query minute totals; other types keep 0 for both.
        // A failed query also leaves the value at 0.
        var averageTimeMin = 0f
        if (Constants.TIME_MEASUREMENT_ACTIONS.contains(actionType)) {
            // 時間の日平均取得
            when (val avgActions = actionRepository.getTotalMinutes(
                babyId, actionType, startOfAvgDay, endOfAvgDay
            )) {
                is Result.Success -> {
                    // Minutes share the count average's divisor. Example: 300 minutes over 5
                    // registered days gives 60.0.
                    averageTimeMin = if (registeredDays  > 0)
                        avgActions.data.toLong().toFloat() / registeredDays.toFloat()
                    else 0f
                }

                is Result.Error -> {
                    // 何もしない
                }
            }
            // 対象日の合計時間取得
            when (val todayActions = actionRepository.getTotalMinutes(
                babyId, actionType, startOfDay, endOfDay
            )) {
                is Result.Success -> todayTotalMin = todayActions.data.toLong()
                is Result.Error -> { /* 何もしない */ }
            }
        }
        return DailyTotalAndAverage(
            actionType = actionType,
            dailyActionCount = todayCount,
            averageActionCount = averageCount,
            dailyTotalValue = todayTotalMin,
            averageValue = averageTimeMin
        )
    }

    /**
     * Counts the entries returned by getActionRegisteredDays for this type. An error gives 0,
     * which the callers' guards turn into averages of 0.
     */
    private suspend fun countActionRegisteredDays(
        babyId: Int,
        actionType: ActionType,
        startOfDay: Date,
        endOfDay: Date
    ): Long {
        return when (val result = actionRepository.getActionRegisteredDays(babyId, actionType, startOfDay, endOfDay)) {
            is Result.Success -> result.data.size.toLong()
            is Result.Error -> 0L
        }
    }

    /**
     * Passes null in place of an action type. The size of the result is the divisor for types
     * outside EVERY_DAY_ACTIONS.
     */
    private suspend fun countAnyActionRegisteredDays(
        babyId: Int,
        startOfDay: Date,
        endOfDay: Date
    ): Long {
        return when (val result = actionRepository.getActionRegisteredDays(babyId, null, startOfDay, endOfDay)) {
            is Result.Success -> result.data.size.toLong()
            is Result.Error -> 0L
        }
    }

    /**
     * 授乳時間の合計数と、日平均数と時間の左右日平均値を取得する
     */
    private suspend fun getBreastMilkTime(
        babyId: Int,
        startOfDay: Date,
        endOfDay: Date,
        startOfAvgDay: Date,
        endOfAvgDay: Date
    ): BreastMilkDailyTotalAndAverages {
        // Breast milk needs left and right sides kept apart, so it sums per-record side values
        // instead of using getTotalMinutes.
        val type = BREAST_MILK

        // 対象日の回数
        val todayCount = countActions(babyId, type, startOfDay, endOfDay)

        // 統計期間の合計秒数
        var total = BreastMilkTimeSum()
        // Sums the side values of every breast-milk record in the average window. If the fetch
        // fails, total stays at zero.
        when  (val actions = actionRepository.getActions(
            babyId,
            listOf(type),
            startOfAvgDay,
            endOfAvgDay
        )) {
            is Result.Success -> total = aggregateMilkTime(actions.data)
            is Result.Error -> { /* 何もしない */ }
        }

        // 母乳を記録した日数
        val anyBreastMilkDays = countActionRegisteredDays(babyId, BREAST_MILK, startOfAvgDay, endOfAvgDay)

        // 日平均
        val leftAverageSec   = if (anyBreastMilkDays > 0) total.leftSec.toFloat() / anyBreastMilkDays else 0f
        // All three averages divide by the days breast milk was recorded. Example: 4200 on the
        // left side over 7 days gives 600.0.
        val rightAverageSec  = if (anyBreastMilkDays > 0) total.rightSec.toFloat() / anyBreastMilkDays else 0f
        val totalAverageSec  = if (anyBreastMilkDays > 0) total.totalSec.toFloat() / anyBreastMilkDays else 0f

        // Today's values are the summed breastMilkLeftSec and breastMilkRightSec of the target
        // day, aggregated the same way as the window. They stay 0 if the fetch fails.
        var todayLeftMin = 0L
        var todayRightMin = 0L
        var todayTotalMin = 0L
        when  (val todayActions = actionRepository.getActions(
            babyId,
            listOf(type),
            startOfDay,
            endOfDay
        )) {
            is Result.Success -> {
                val mil = aggregateMilkTime(todayActions.data)
                todayLeftMin  = mil.leftSec
                todayRightMin = mil.rightSec
                todayTotalMin = mil.totalSec
            }
            is Result.Error -> { /* 何もしない */ }
        }
        // Average count over the same divisor. Example: 42 feeds on 7 days gives 6.0.
        val avgCount = if (anyBreastMilkDays > 0) countActions(babyId, type, startOfAvgDay, endOfAvgDay).toFloat() / anyBreastMilkDays.toFloat() else 0f

        // The three entries share the same counts and differ only in their totals and averages.
        return BreastMilkDailyTotalAndAverages(
            left =
                DailyTotalAndAverage(
                    BREAST_MILK, todayCount, avgCount, todayLeftMin, leftAverageSec
                ),
            right =
                DailyTotalAndAverage(
                    BREAST_MILK, todayCount, avgCount, todayRightMin, rightAverageSec
                ),
            total =
                DailyTotalAndAverage(
                    BREAST_MILK, todayCount, avgCount, todayTotalMin, totalAverageSec
                )
        )
    }

    /**
     * ミルク全体とミルク、母乳の量を取得する
     */
    private suspend fun getMilkAmount(
        babyId: Int,
        startOfDay: Date,
        endOfDay: Date,
        startOfAvgDay: Date,
        endOfAvgDay: Date
    ): MilkDailyTotalAndAverages {

        // 対象日の回数
        val todayCount = countActions(babyId, MILK, startOfDay, endOfDay)
        // ミルクの量
        val milk = getMilkTypeAmount(babyId, MilkType.MILK, todayCount, startOfDay, endOfDay, startOfAvgDay, endOfAvgDay)
        // 母乳の量
        val bm = getMilkTypeAmount(babyId, MilkType.BREAST_MILKING, todayCount, startOfDay, endOfDay, startOfAvgDay, endOfAvgDay)
        // 合計量
        val total = getMilkTypeAmount(babyId, null, todayCount, startOfDay, endOfDay, startOfAvgDay, endOfAvgDay)
        // The three amounts come from one helper with different milk-type filters, all sharing the
        // same MILK count.
        return MilkDailyTotalAndAverages(milk, bm, total)
    }

    /**
     * A milkType of null is what getMilkAmount passes for the combined total. The divisor is
     * always the days MILK was recorded, whatever milkType is. Example: 1400 over 7 days gives
     * 200.0.
     */
    private suspend fun getMilkTypeAmount(
        babyId: Int,
        milkType: MilkType?,
        todayCount: Long,
        startOfDay: Date,
        endOfDay: Date,
        startOfAvgDay: Date,
        endOfAvgDay: Date
    ): DailyTotalAndAverage {
        var avg = 0f
        val avgResult = actionRepository.getTotalMilkValue(
            babyId, milkType, startOfAvgDay, endOfAvgDay
        )
        // 過去1週間でのミルクの記録日数
        val anyMilkDays = countActionRegisteredDays(babyId, MILK, startOfAvgDay, endOfAvgDay)
        when (avgResult) {
            is Result.Success -> {
                avg = if (anyMilkDays > 0) avgResult.data.toLong().toFloat() / anyMilkDays else 0f
            }
            is Result.Error -> { /* 何もしない */ }
        }

        // Target-day amount for the same filter; it stays 0 on error.
        var todayMilk: Long = 0
        when (val result= actionRepository.getTotalMilkValue(
            babyId, milkType, startOfDay, endOfDay
        )) {
            is Result.Success -> {
                todayMilk = result.data.toLong()
            }
            is Result.Error -> { /* 何もしない */ }
        }
        // ミルクを飲んだ回数の平均
        val milkCountAvg = if (anyMilkDays > 0) countActions(babyId, MILK, startOfAvgDay, endOfAvgDay).toFloat()/anyMilkDays else 0f
        // Each variant is tagged MILK and uses the caller's todayCount, so the milk, breast-milk
        // and total entries report identical counts.
        return DailyTotalAndAverage(MILK, todayCount, milkCountAvg, todayMilk, avg)
    }

    /**
     * Adds up both sides across the records. totalSec is then derived from the two sums, so it
     * always equals left plus right.
     */
    private fun aggregateMilkTime(actions: List<Action>): BreastMilkTimeSum {
        val sum = BreastMilkTimeSum()
        actions.forEach {
            sum.leftSec += it.breastMilkLeftSec
            sum.rightSec += it.breastMilkRightSec
        }
        return sum
    }

    /**
     * Record count for one type and range; an error is reported as 0.
     */
    private suspend fun countActions(
        babyId: Int,
        actionType: ActionType,
        startOfDay: Date,
        endOfDay: Date
    ): Long {
        return when (val result = actionRepository.count(babyId, actionType, startOfDay, endOfDay)) {
            is Result.Success -> result.data.toLong()
            is Result.Error -> 0L
        }
    }

    /**
     * The fields are mutable vars so aggregateMilkTime can accumulate into one instance. totalSec
     * is recomputed on each read, so it follows later changes to either side.
     */
    private data class BreastMilkTimeSum(var leftSec: Long = 0L, var rightSec: Long = 0L) {
        val totalSec
            get() = leftSec + rightSec
    }
}
