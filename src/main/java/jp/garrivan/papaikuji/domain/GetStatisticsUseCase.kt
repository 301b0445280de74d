/*
 * Builds the statistics shown for one baby by reading the saved statistics period from the user
 * settings, then asking the action repository for per-type averages, counts, milk amounts, sleep
 * hours and body temperature. Each helper turns a repository Result into a number and maps any
 * Error to zero, so only a failed period lookup makes the whole call fail. Results are collected
 * in a map keyed by ActionType and then laid out in the fixed order of SORT_ORDER, with the photo
 * count added last. The response also returns the period's start and end dates.
 */
package jp.garrivan.papaikuji.domain

import java.util.Date
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.domain.value.Statistics

/**
 * 統計取得ユースケース
 */
class GetStatisticsUseCase(
    private val actionRepository: ActionRepository,
    private val userSettingRepository: UserSettingRepository
) {

    /**
     * レスポンス返却用のデータクラス
     */
    data class Response(
        val statistics: List<Statistics>,
        val startDate: Date,
        val endDate: Date,
    )

    /**
     * 統計取得ユースケースを実行
     *
     * @param babyId 対象の赤ちゃんID
     * @return Result<Response> 統計データのリスト
     */
    suspend operator fun invoke(babyId: Int): Result<Response> {
        // 統計期間を取得
        val statisticsPeriodResult = userSettingRepository.getStatisticsPeriod(babyId)
        /**
         * Only this lookup can fail the whole use case; its Error is replaced by an empty
         * Result.Error(), and the period data is destructured into start and end dates.
         */
        val (statisticsStartDate, statisticsEndDate) = when (statisticsPeriodResult) {
            is Result.Success -> statisticsPeriodResult.data
            is Result.Error -> return Result.Error()
        }

        // 統計データを格納するマップ
        val statisticsMap = mutableMapOf<ActionType, Statistics>()

        // 回数と平均時間（分）の統計を取得
        listOf(
            ActionType.MEAL,         // 授乳/食事
            ActionType.BREAST_MILK,  // 母乳
            ActionType.DRINK,        // 飲み物
            ActionType.SNACK,        // 間食
            ActionType.SHOWER,       // 入浴
            ActionType.CRY_ON_NIGHT, // 夜泣き
            ActionType.RIDE          // 乗車
        ).forEach { actionType ->
            val actionName = actionType.value
            // Each type here makes two range-limited repository calls. A failing query gives 0.0,
            // which looks the same as having no records in the period.
            val actionCountAve = getCountAverageActionWithType(babyId, actionType, start = statisticsStartDate, end = statisticsEndDate)
            val actionHourAve = getMinuteAverageActionWithType(babyId, actionType, start = statisticsStartDate, end = statisticsEndDate)

            // The map is keyed by ActionType, so a type listed in two groups would keep only the
            // last entry written.
            statisticsMap[actionType] = Statistics(
                actionName,
                actionCountAve,
                actionHourAve
            )
        }

        // トイレ関連の統計を取得
        listOf(
            ActionType.TOILET,          // トイレ
            ActionType.PISS,            // おしっこ
            ActionType.CHANGING_DIAPERS // おむつ替え
        ).forEach { actionType ->
            val actionName = actionType.value
            // Only the count is set; the other Statistics fields keep whatever defaults its
            // constructor declares.
            val actionCountAve = getCountAverageActionWithType(babyId, actionType, start = statisticsStartDate, end = statisticsEndDate)

            statisticsMap[actionType] = Statistics(
                type = actionName,
                count = actionCountAve
            )
        }

        // ミルク関連の統計を取得
        listOf(
            ActionType.MILK,     // ミルク
            ActionType.MILKING,   // 搾乳
        ).forEach { actionType ->
            val actionName = actionType.value
            val actionCountAve = getCountAverageActionWithType(babyId, actionType, start = statisticsStartDate, end = statisticsEndDate)
            // The milk amount average is always limited to the statistics period, like the count
            // above.
            val actionMilkAve = getMilkAverage(babyId, actionType, statisticsStartDate, statisticsEndDate)

            statisticsMap[actionType] = Statistics(
                type = actionName,
                count = actionCountAve,
                amountMilk = actionMilkAve
            )
        }

        // 睡眠時間を取得
        val actionType = ActionType.SLEEP // 睡眠時間
        val actionName = actionType.value
        val actionCountAve = getCountAverageActionWithType(babyId, actionType, start = statisticsStartDate, end = statisticsEndDate)
        /**
         * Sleep uses the hour helper rather than the minute one, so an average of 5400 seconds is
         * reported as 1.5.
         */
        val actionHourAve = getHourAverageActionWithType(babyId, actionType, statisticsStartDate, statisticsEndDate)
        statisticsMap[actionType] = Statistics(
            type = actionName,
            count = actionCountAve,
            hour = actionHourAve
        )

        // 期間に依存しない項目 (全期間の合計を取得)
        listOf(
            ActionType.IMMUNIZATION, // 予防接種
            ActionType.DIARY,        // 日記
            ActionType.SICKNESS,     // 病院
            ActionType.SCHEDULE,     // スケジュール
            ActionType.MEDICINE,     // 服薬
            ActionType.VOMITING,     // 嘔吐
            ActionType.COUGH,        // 咳
            ActionType.RASH,         // 発疹
            ActionType.INJURY,       // 怪我
            ActionType.DROP_OFF,     // お預け
            ActionType.PICKUP,       // お迎え
        ).forEach { actionType ->
            val actionName = actionType.value

            // Because ignoreCurrentPeriod is true, start and end are passed but not used, and the
            // count covers every record for the baby. The Int is widened to Double and passed
            // positionally as the second constructor argument.
            statisticsMap[actionType] = Statistics(
                actionName,
                getCountActionWithType(babyId, actionType, ignoreCurrentPeriod = true, start = statisticsStartDate, end = statisticsEndDate).toDouble()
            )
        }

        // 体温の ave を追加
        val bodyTempAveActionType = ActionType.BODY_TEMPERATURE // 体温
        /**
         * Body temperature sets only the temperature average, with no count.
         */
        statisticsMap[bodyTempAveActionType] = Statistics(
            type = bodyTempAveActionType.value,
            temperature = getTempAverage(babyId, statisticsStartDate, statisticsEndDate)
        )

        // マップをソートされた順序でリストに変換
        val statisticList = mutableListOf<Statistics>()
        /**
         * SORT_ORDER decides both the order and which entries appear. A type filled in the map but
         * missing from SORT_ORDER is dropped. A type in SORT_ORDER that no group filled gets a
         * bare Statistics(actionType.value). Today the 25 types filled above and the 25 in
         * SORT_ORDER are the same set, so the list has 25 entries before the photo entry.
         */
        SORT_ORDER.forEach { actionType ->
            statisticList.add(statisticsMap[actionType] ?: Statistics(actionType.value))
        }

        // 写真の数は最後に追加 (1000 は写真の項目を表す値)
        statisticList.add(Statistics(
            1000,
            getCountPhoto(babyId).toDouble())
        )

        /**
         * The period dates are returned with the list so the caller can show the range the
         * averages cover.
         */
        return Result.Success(Response(statisticList, statisticsStartDate, statisticsEndDate))
    }

    /**
     * アクションタイプ別の平均回数の取得
     */
    private suspend fun getCountAverageActionWithType(
        babyId: Int,
        actionType: ActionType,
        ignoreCurrentPeriod: Boolean = false,
        start: Date,
        end: Date,
    ) : Double {
        // None of the calls in this class pass ignoreCurrentPeriod, so it stays false and the
        // range query always runs.
        val categoryResult = if (!ignoreCurrentPeriod) {
            actionRepository.getCountAverageActionWithBabyIdAndTypeInRange(babyId, actionType, start, end)
        } else {
            actionRepository.getCountAverageActionWithBabyIdAndType(babyId, actionType)
        }

        return when (categoryResult) {
            is Result.Success -> categoryResult.data.toDouble()
            is Result.Error -> 0.0
        }
    }

    /**
     * アクションタイプ別の平均時間（分単位）の取得
     */
    private suspend fun getMinuteAverageActionWithType(
        babyId: Int,
        actionType: ActionType,
        ignoreCurrentPeriod: Boolean = false,
        start: Date,
        end: Date,
    ) : Double {
        // The repository supplies the average duration in seconds; this helper only converts it to
        // minutes.
        val categoryResult = if (!ignoreCurrentPeriod) {
            actionRepository.getSecAverageActionWithBabyIdAndTypeInRange(babyId, actionType, start, end)
        } else {
            actionRepository.getSecAverageActionWithBabyIdAndType(babyId, actionType)
        }

        return when (categoryResult) {
            is Result.Success -> categoryResult.data.toDouble().let { secAve ->
                if (secAve > 0) {
                    // For example, 90 seconds becomes 1.5 minutes.
                    secAve.div(60) // 分単位に変換 (60秒 = 1分)
                } else {
                    // Zero and negative averages both become 0.0.
                    0.0 // 時間がない場合は 0
                }
            }
            is Result.Error -> 0.0
        }
    }

    /**
     * ミルクの量の平均を取得
     */
    private suspend fun getMilkAverage(
        babyId: Int,
        actionType: ActionType,
        start: Date,
        end: Date,
    ) : Double {
        // Unlike the count helpers, there is no all-time variant here; the query is always bounded
        // by start and end.
        val milkAverageResult = actionRepository.getMilkAverageActionWithBabyIdAndTypeInRange(babyId, actionType, start, end)
        return when (milkAverageResult) {
            is Result.Success -> milkAverageResult.data.toDouble()
            is Result.Error -> 0.0
        }
    }

    /**
     * 身長
     */
    private suspend fun getLastHeight(babyId: Int) : Double {
        // Returns the most recent height the repository has for the baby, or 0.0 on error.
        val height = actionRepository.getLastHeightWithBabyId(babyId)
        return when (height) {
            is Result.Success -> height.data.toDouble()
            is Result.Error -> 0.0
        }
    }

    /**
     * 体重
     */
    private suspend fun getLastWeight(babyId: Int) : Double {
        // Returns the most recent weight the repository has for the baby, or 0.0 on error.
        val weight = actionRepository.getLastWeightWithBabyId(babyId)
        return when (weight) {
            is Result.Success -> weight.data.toDouble()
            is Result.Error -> 0.0
        }
    }

    /**
     * アクションタイプ別のカウント取得
     */
    private suspend fun getCountActionWithType(
        babyId: Int,
        actionType: ActionType,
        ignoreCurrentPeriod: Boolean = false,
        start: Date,
        end: Date
    ) : Int {
        // Unlike the average helpers, this one tests the flag directly: true means the count
        // covers the baby's whole history, and false limits it to start and end.
        val result = if (ignoreCurrentPeriod) {
            actionRepository.getCountActionWithBabyIdAndType(babyId, actionType)
        } else {
            actionRepository.getCountActionWithBabyIdAndTypeInRange(babyId, actionType, start, end)
        }
        // An Error counts as zero, so a failed query and no records give the same result.
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> 0
        }
    }

    /**
     * 写真のカウント取得
     */
    private suspend fun getCountPhoto(babyId: Int) : Int {
        // The photo count has no date range and covers every action of the baby that has a photo.
        val result = actionRepository.countActionsHavingPhoto(babyId)
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> 0
        }
    }

    /**
     * アクションの平均時間（時間単位）取得
     */
    private suspend fun getHourAverageActionWithType(
        babyId: Int,
        actionType: ActionType,
        start: Date,
        end: Date
    ) : Double {
        // The repository call gives an average in seconds over the period, even though the
        // variable is named sumResult.
        val sumResult = actionRepository.getSecAverageActionWithBabyIdAndTypeInRange(babyId, actionType, start, end)
        return when (sumResult) {
            is Result.Success -> sumResult.data.toDouble().let { secAve ->
                if (secAve > 0) {
                    // Dividing by 60 twice gives hours, so 7200 seconds becomes 2.0.
                    secAve.div(60).div(60) // 時間単位に変換 (60分 * 60秒 = 3600秒 で 1時間)
                } else {
                    0.0 // 時間がない場合は 0
                }
            }
            is Result.Error -> 0.0
        }
    }

    /**
     * 体温の平均値取得
     */
    private suspend fun getTempAverage(
        babyId: Int,
        start: Date,
        end: Date
    ) : Double {
        // No ActionType is passed; the repository method chooses which records count as
        // temperatures.
        val aveResult = actionRepository.getTempAverageActionWithBabyIdAndTypeInRange(babyId, start, end)
        return when (aveResult) {
            is Result.Success -> aveResult.data.toDouble()
            is Result.Error -> 0.0
        }
    }

    /**
     * SORT_ORDER is the display order of the statistics list and also acts as its filter, so a new
     * type must be added both to a group in invoke and to this list.
     */
    companion object {
        // 並び順
        val SORT_ORDER = listOf(
            ActionType.MEAL, // 授乳/食事
            ActionType.MILK, // ミルク
            ActionType.MILKING, // 搾乳
            ActionType.BREAST_MILK, // 母乳
            ActionType.DRINK, // 飲み物
            ActionType.SNACK, // 間食
            ActionType.SHOWER, // 入浴
            ActionType.TOILET,          // トイレ
            ActionType.PISS,            // おしっこ
            ActionType.CHANGING_DIAPERS, // おむつ替え
            ActionType.SLEEP, // 睡眠時間
            ActionType.CRY_ON_NIGHT, // 夜泣き
            ActionType.RIDE, // 乗車
            ActionType.IMMUNIZATION, // 予防接種
            ActionType.DIARY,        // 日記
            ActionType.BODY_TEMPERATURE, // 体温
            ActionType.SICKNESS,     // 病院
            ActionType.SCHEDULE,     // スケジュール
            ActionType.MEDICINE,     // 服薬
            ActionType.VOMITING,     // 嘔吐
            ActionType.COUGH,        // 咳
            ActionType.RASH,         // 発疹
            ActionType.INJURY,       // 怪我
            ActionType.DROP_OFF,     // お預け
            ActionType.PICKUP,       // お迎え
        )
    }
}
