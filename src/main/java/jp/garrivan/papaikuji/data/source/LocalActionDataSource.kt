package jp.garrivan.papaikuji.data.source

import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.value.ActionSummary

interface LocalActionDataSource {

    suspend fun countAll(): Result<Int>
    suspend fun maxId(): Result<Int>
    fun clear(): Result<Int>
    fun countActionsHavingPhoto(babyId: Int): Result<Int>

    fun getCountActionWithBabyIdAndType(babyId: Int, type: ActionConstants.ActionType): Result<Int>

    fun getActionSummaries(
        babyId: Int,
        averageTo: Date,
        averageFrom: Date,
        actionTypes: List<ActionConstants.ActionType>
    ): Result<Map<ActionConstants.ActionType, ActionSummary>>

    fun getCountActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionConstants.ActionType,
        start: Date,
        end: Date
    ): Result<Int>

    fun getCountAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionConstants.ActionType
    ): Result<Double>

    fun getCountAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionConstants.ActionType,
        start: Date,
        end: Date
    ): Result<Double>

    /**
     * Get diary Action or Action having photo
     *
     * Ordering from newest to oldest
     * If perPAge is negative, returns all data
     *
     * @param babyId
     * @param page Page number starting from 1
     * @param perPAge -1 or an integer greater than 0
     * @return Action List
     */
    fun getDiaryOrPhotoActions(babyId: Int, page: Int, perPAge: Int): Result<List<Action>>

    fun getAchievementActions(babyId: Int): Result<Map<Int, List<Action>>>

    fun getImmunizationActions(babyId: Int): Result<List<Action>>

    fun getHeightWeightActions(babyId: Int): Result<List<Action>>

    /**
     * Get latest weight
     *
     * @param babyId
     * @return 最後に測定した体重
     */
    fun getLastWeightWithBabyId(babyId: Int): Result<Double>

    /**
     * Get latest height
     *
     * @param babyId
     * @return 最後に測定した身長
     */
    fun getLastHeightWithBabyId(babyId: Int): Result<Double>

    /**
     * この期間の合計時間(分)を取得する
     *
     * @param babyId
     * @param actionType
     * @param from 開始日
     * @param to 終了日
     * @return 合計時間(分)
     */
    fun getTotalMinutes(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date
    ): Result<Long>

    /**
     * この期間のミルク(哺乳瓶)の値を取得する
     *
     * @param babyId
     * @param milkType
     * @param from 開始日
     * @param to 終了日
     * @return 記録した期間の合計値
     */
    fun getTotalMilkAmount(
        babyId: Int,
        milkType: ActionConstants.MilkType?,
        from: Date,
        to: Date
    ): Result<Long>

    /**
     * この期間のミルクの平均値を取得する
     *
     * @param babyId
     * @param type
     * @param start 開始日
     * @param end 終了日
     * @return 記録した期間の平均値
     */
    fun getMilkAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionConstants.ActionType,
        start: Date,
        end: Date,
    ): Result<Double>

    /**
     * 最後の睡眠Actionを取得する
     *
     * @param babyId
     * @return 睡眠Action
     */
    fun getLastSleepingAction(babyId: Int): Result<Action?>

    /**
     * この期間の体温の平均値を取得する
     *
     * @param babyId
     * @return 平均値
     */
    fun getTempAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        start: Date,
        end: Date,
    ): Result<Double>

    fun getWakeupSummary(babyId: Int): Result<ActionSummary>

    fun getActionRegisteredDays(
        babyId: Int,
        actionType: ActionConstants.ActionType? = null,
        from: Date,
        to: Date
    ): Result<List<Calendar>>

    /**
     * Actionを追加する
     *
     * @param action 記録Action
     * @return 追加結果
     */
    fun addActionBaby(action: Action): Result<Action>

    /**
     * Actionを同期対象にせずに追加する
     *
     * @param action
     * @return
     */
    suspend fun addActionWithoutSync(action: Action): Result<Int>
    /**
     * Actionを更新する
     *
     * アップデートは、常に0(更新) アップ絵ロードは0(未更新)になる
     *
     * @param action 記録Action
     * @return 変更後の結果
     */
    fun updateActionBaby(action: Action): Result<Action>

    /**
     * Id指定で記録Actionを取得する
     *
     * @param id
     * @return
     */
    fun getAction(id: Int): Result<Action?>

    /**
     * 赤ちゃんのId指定で記録Action一覧を取得する
     *
     * @param babyId 赤ちゃんのId
     * @param isOrderAsc true: 昇順 / false: 降順
     * @return
     */
    suspend fun getActionByBabyId(babyId: Int, isOrderAsc: Boolean): Result<List<Action>>

    fun getNotUploadedActions(): Result<List<Action>>

    fun clearNotUploadedStatus(actions: List<Action>): Result<Unit>

    /**
     * アップセットする未更新の件数を取得する
     *
     * @return NotSync件数
     */
    fun countUnSyncGroupActions(): Result<Long>

    fun deleteActionBaby(action: Action): Result<Boolean>

    /**
     * 記録アップロードと同期しない
     *
     * @param actionToken 変更アクショントークン
     */
    suspend fun updateActionToken(
        id: Int,
        actionToken: String
    ): Result<Int>

    /**
     * 記録アップロードと同期しない
     *
     * @param originalPhoneId デバイスID
     * @param originalChildId
     */
    suspend fun updateOriginals(
        id: Int,
        originalPhoneId: String,
        originalChildId: Int
    ): Result<Int>

    suspend fun getActionByBabyIdAndActionToken(
        babyId: Int,
        actionToken: String
    ): Result<Action?>

    /**
     * 日記に登録された写真を保存するもの
     * @param photo 登録する写真
     */
    fun savePhoto(photo: Photo, action: Action): Result<Photo>

    /**
     * アップロードしていない写真を取得する
     *
     * @return 未アップロードの写真リスト
     */
    fun getNotUploadedPhotos(): Result<List<Photo>>

    /**
     * アップセット済フラグを更新する
     * @param photoId 写真のID
     */
    fun markPhotoAsUploaded(photoId: Int): Result<Boolean>

    fun getPhoto(photoId: Int): Result<Photo?>

    fun deletePhoto(photoId: Int): Result<Unit>

    /**
     * 種別毎の平均を取得する
     *
     * @param babyId
     * @param type
     * @return
     */
    fun getSecAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionConstants.ActionType,
    ): Result<Double>

    /**
     * 種別毎の平均を取得する
     *
     * @param babyId
     * @param type
     * @return
     */
    fun getSecAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionConstants.ActionType,
        start: Date,
        end: Date,
    ): Result<Double>

    /**
     * フラット指定
     * ALLは除く
     *
     * @param babyId
     * @param fromDate 開始時刻
     * @param toDate 終了時刻
     * @param limit 件数
     * @return
     */
    fun getSummaryActions(
        babyId: Int,
        fromDate: Date? = null,
        toDate: Date? = null,
        limit: Int = 100,
    ): Result<List<Action>>

    /**
     * 記録まで
     *
     * @param babyId
     * @param fromDate 開始時刻
     * @param toDate 終了時刻
     * @param limit
     * @return
     */
    fun getPastActions(
        babyId: Int,
        fromDate: Date? = null,
        toDate: Date? = null,
        limit: Int = 100,
    ): Result<List<Action>>

    /**
     * 記録以降
     *
     * @param babyId
     * @param fromDate 開始時刻
     * @param toDate 終了時刻
     * @param limit
     * @return
     */
    fun getFutureActions(
        babyId: Int,
        fromDate: Date? = null,
        toDate: Date? = null,
        limit: Int = 100,
    ): Result<List<Action>>

    /**
     * 件数を取得する
     *
     * @param babyId
     * @param actionType 種別
     * @param from 開始日FROM YYYYMMDD
     * @param to 終了日TO YYYYMMDD
     * @return 件数
     */
    fun count(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date,
    ): Result<Long>

    /**
     * 日付別の同じActionTypeの値を取得する
     *
     * @param babyId
     * @param actionType
     * @param from
     * @param to
     * @return key: 日付, value: 値
     */
    suspend fun countGroupByDay(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date
    ): Result<Map<String, Long>>

    /**
     * サーバーに同期していない削除済みActionのIDを取得する
     *
     * @return
     */
    fun getNotUploadedDeletedActionIds(): Result<List<Int>>

    /**
     * サーバーに同期していない削除済みActionのIDを保存する
     *
     * @param actionId
     * @return
     */
    fun addNotUploadedDeletedActionId(actionId: Int): Result<Unit>

    /**
     * 同期していない削除済みActionのIDをクリアする
     *
     * @return
     */
    fun clearNotUploadedDeletedActionIds(): Result<Unit>

    /**
     * 対象ActionType内のActionTypeの日数をカウントする
     * ex: ミルク(哺乳瓶), おしっこ：1日2回, うんち: 1日1回
     *
     * @param babyId
     * @param types
     * @param start 開始日 YYYYMMDD
     * @param end 終了日 YYYYMMDD
     * @return ActionTypeの日数
     */
    fun countActionDays(
        babyId: Int,
        types: List<ActionConstants.ActionType>,
        start: Date,
        end: Date
    ): Result<Long>

    /**
     * ActionTypeごとに同じActionTypeの値を取得する
     *
     * @param babyId
     * @param actionTypes
     * @param from
     * @param to
     * @return key: ActionType, value: 値
     */
    fun countGroupByActionType(
        babyId: Int,
        actionTypes: List<ActionConstants.ActionType>,
        from: Date,
        to: Date
    ): Result<Map<ActionConstants.ActionType, Long>>

    /**
     * 指定した種別の最新のActionを取得する
     *
     * @param babyId
     * @param actionType
     * @return
     */
    fun getLatestActionWithBabyIdAndType(
        babyId: Int,
        actionType: ActionConstants.ActionType
    ): Result<Action?>

    /**
     * ActionType指定で最新のActionを取得する
     *
     * @param actionType
     * @return
     */
    suspend fun getLatestActionByActionType(actionType: ActionConstants.ActionType): Result<Action?>

    /**
     * ActionType指定で該当する登録Action一覧を取得する
     *
     * @param actionType
     * @param isOrderAsc
     * @return
     */
    suspend fun getActionsByActionType(
        actionType: ActionConstants.ActionType,
        isOrderAsc: Boolean
    ): Result<List<Action>>

    fun getActions(
        babyId: Int,
        types: List<ActionConstants.ActionType>,
        start: Date?,
        end: Date?,
        isOrderAsc: Boolean = true
    ): Result<List<Action>>
}
