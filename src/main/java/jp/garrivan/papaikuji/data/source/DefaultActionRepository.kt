/*
 * Serves baby-action data, photos and statistics, almost entirely by forwarding each call to the
 * local data source on a dispatcher that defaults to Dispatchers.IO. The remote data source is
 * used in three places: uploadActions, uploadPhotos, and a background block that deleteActionBaby
 * launches after a local delete succeeds. uploadActions and uploadPhotos read pending items from
 * the local source, send them to the remote one, and clear or mark them locally only after the
 * remote call reports success. backgroundScope is the only state kept between calls, and
 * deleteActionBaby alone launches work into it.
 */
package jp.garrivan.papaikuji.data.source

import android.util.Log
import java.util.Calendar
import java.util.Date
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.utils.DateUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DefaultActionRepository(
    internal val remoteActionDataSource: RemoteActionDataSource,
    internal val localActionDataSource: LocalActionDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ActionRepository {

    /**
     * Has its own Job and is not tied to any caller's coroutine, so work launched here keeps
     * running after the suspending method that started it has returned.
     */
    private val backgroundScope = CoroutineScope(Job() + dispatcher)

    /**
     * Each pass-through method wraps its local call in withContext(dispatcher), so callers on the
     * main thread can use the repository without blocking. The Result from the local source is
     * returned unchanged.
     */
    override suspend fun getAction(id: Int) : Result<Action?> = withContext(dispatcher) {
        localActionDataSource.getAction(id)
    }

    override suspend fun countAll() : Result<Int> = withContext(dispatcher) {
        localActionDataSource.countAll()
    }

    /**
     * Null fromDate or toDate values are forwarded as they are; this method adds no default range.
     */
    override suspend fun getPastActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ) : Result<List<Action>> = withContext(dispatcher) {
        localActionDataSource.getPastActions(babyId, fromDate, toDate, limit)
    }

    override suspend fun getFutureActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ): Result<List<Action>>  = withContext(dispatcher){
        localActionDataSource.getFutureActions(babyId, fromDate, toDate, limit)
    }


    override suspend fun getSummaryActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getSummaryActions(babyId, fromDate, toDate, limit)
    }

    /**
     * Adds and updates go only to the local source. Nothing here sends them to the remote side;
     * they are picked up later by uploadActions.
     */
    override suspend fun addActionBaby(action: Action) = withContext(dispatcher) {
        localActionDataSource.addActionBaby(action)
    }

    override suspend fun updateActionBaby(action: Action) = withContext(dispatcher) {
        localActionDataSource.updateActionBaby(action)
    }

    /**
     * Deletes locally and waits for that result. On Success it starts the follow-up block in
     * backgroundScope and returns at once, so the returned Result reflects only the local delete
     * and never the background work.
     */
    override suspend fun deleteActionBaby(action: Action): Result<Boolean> {
        // 先にローカルでDBから削除
        val localRes: Result<Boolean> = withContext(dispatcher) {
            localActionDataSource.deleteActionBaby(action)
        }

        // On a local Error nothing is launched, and the error is passed back to the caller.
        if(localRes is Result.Success) {
            // The closure receives this repository and the deleted action, which gives it access
            // to both data sources.
            backgroundScope.launch(block = DefaultActionRepositoryDeleteActionBabyClosure(this, action))
        }
        return localRes
    }

    override suspend fun getImmunizationActions(
        babyId: Int
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getImmunizationActions(babyId)
    }

    override suspend fun getActionSummaries(
        babyId: Int,
        averageTo: Date,
        averageFrom: Date,
        actionTypes: List<ActionType>
    ): Result<Map<ActionType, ActionSummary>> = withContext(dispatcher){
        localActionDataSource.getActionSummaries(babyId, averageTo, averageFrom, actionTypes)
    }

    override suspend fun getWakeupSummary(babyId: Int): Result<ActionSummary> = withContext(dispatcher) {
        localActionDataSource.getWakeupSummary(babyId)
    }

    override suspend fun getLastSleepingAction(babyId: Int): Result<Action?> = withContext(dispatcher) {
        localActionDataSource.getLastSleepingAction(babyId)
    }


    override suspend fun clear() : Result<Int> = withContext(dispatcher){
        localActionDataSource.clear()
    }

    override suspend fun getAchievementActions(babyId: Int): Result<Map<Int, List<Action>>> = withContext(dispatcher) {
        localActionDataSource.getAchievementActions(babyId)
    }

    override suspend fun getHeightWeightActions(babyId: Int): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getHeightWeightActions(babyId)
    }

    /**
     * Sends pending deletions first and pending new or changed actions second. Each step clears
     * its local pending state only when the local read and the remote call both return Success. A
     * failed step leaves its pending items in place for the next run and does not stop the other
     * step.
     */
    override suspend fun uploadActions(): Result<Unit> = withContext(dispatcher) {
        localActionDataSource.getNotUploadedDeletedActionIds().let { result ->
            if(result is Result.Success && remoteActionDataSource.deleteActions(result.data) is Result.Success){
                // Runs only after the remote side has accepted the IDs. If the remote call fails,
                // the IDs stay stored and are sent again on the next call.
                localActionDataSource.clearNotUploadedDeletedActionIds()
            }
        }
        localActionDataSource.getNotUploadedActions().let { result ->
            if(result is Result.Success && remoteActionDataSource.registerActions(result.data) is Result.Success){
                // The same list that was sent to registerActions is passed here, so only those
                // actions have their not-uploaded status cleared.
                localActionDataSource.clearNotUploadedStatus(result.data)
            }
        }
        // Always returns Success, even when either step failed. Callers cannot tell from this
        // result whether anything was uploaded.
        return@withContext Result.Success(Unit)
    }

    override suspend fun getCountAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getCountAverageActionWithBabyIdAndType(babyId, type)
    }

    override suspend fun getCountAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: Date,
        end: Date
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getCountAverageActionWithBabyIdAndTypeInRange(babyId, type, start, end)
    }

    override suspend fun getSecAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getSecAverageActionWithBabyIdAndType(babyId, type)
    }

    override suspend fun getSecAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: Date,
        end: Date
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getSecAverageActionWithBabyIdAndTypeInRange(babyId, type, start, end)
    }

    override suspend fun getMilkAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: Date,
        end: Date
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getMilkAverageActionWithBabyIdAndTypeInRange(babyId, type, start, end)
    }

    /**
     * Returns the local source's Result as it is; this layer adds no fallback when no height or
     * weight is stored.
     */
    override suspend fun getLastHeightWithBabyId(babyId: Int): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getLastHeightWithBabyId(babyId)
    }

    override suspend fun getLastWeightWithBabyId(babyId: Int): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getLastWeightWithBabyId(babyId)
    }

    override suspend fun getCountActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Int> = withContext(dispatcher) {
        localActionDataSource.getCountActionWithBabyIdAndType(babyId, type)
    }

    override suspend fun getCountActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: Date,
        end: Date
    ): Result<Int> = withContext(dispatcher) {
        localActionDataSource.getCountActionWithBabyIdAndTypeInRange(babyId, type, start, end)
    }

    override suspend fun countActionsHavingPhoto(
        babyId: Int
    ): Result<Int> = withContext(dispatcher) {
        localActionDataSource.countActionsHavingPhoto(babyId)
    }

    override suspend fun getTempAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        start: Date,
        end: Date
    ): Result<Double> = withContext(dispatcher) {
        localActionDataSource.getTempAverageActionWithBabyIdAndTypeInRange(babyId, start, end)
    }

    /**
     * The photo is saved only to the local source here. uploadPhotos sends it to the remote side
     * later.
     */
    override suspend fun savePhoto(
        photo: Photo,
        action: Action
    ): Result<Photo> = withContext(dispatcher) {
        localActionDataSource.savePhoto(photo, action)
    }

    override suspend fun getPhoto(
        photoId: Int
    ): Result<Photo?> = withContext(dispatcher) {
        localActionDataSource.getPhoto(photoId)
    }

    /**
     * Uploads pending photos one by one, in the order the local source returns them, and stops at
     * the first failure by returning that Error. Photos uploaded before the failure stay marked as
     * uploaded. If the pending list is empty or could not be read, it returns Success without
     * logging. For example, with 3 pending photos where the second upload fails, the first is
     * marked, the Error is returned, and the second and third stay pending.
     */
    override suspend fun uploadPhotos(): Result<Unit> = withContext(dispatcher) {
        localActionDataSource.getNotUploadedPhotos().apply {
            if(this is Result.Success && this.data.isNotEmpty()){
                Log.d(TAG, "アップロードしていない写真が${data.size}件見つかりました。アップロードを開始します。")
                for(photo in this.data){
                    // The remote upload needs the photo's parent action, so that action is loaded
                    // from the local source by the photo's actionId.
                    val action = localActionDataSource.getAction(photo.actionId)
                    var result = if(action is Result.Success) {
                        // 対象のアクションが見つからない写真は飛ばす
                        val actionData = action.data ?: continue
                        remoteActionDataSource.uploadPhoto(photo, actionData)
                    } else Result.Error()
                    if(result is Result.Success) {
                        // Each photo is marked immediately after its own upload succeeds. A
                        // failure later in the loop therefore never causes finished photos to be
                        // uploaded again.
                        localActionDataSource.markPhotoAsUploaded(photo.id)
                    } else {
                        Log.e(TAG, "写真のアップロードに失敗しました。アップロードを中断します。photo_id=${photo.id}", (result as Result.Error).exception)
                        return@withContext result
                    }
                }
                Log.d(TAG, "写真のアップロードが完了しました")
            }
        }
        return@withContext Result.Success(Unit)
    }

    override suspend fun deletePhoto(photoId: Int): Result<Unit> = withContext(dispatcher){
        localActionDataSource.deletePhoto(photoId)
    }

    /**
     * The count is Long, unlike countAll, which returns Int.
     */
    override suspend fun countUnSyncGroupActions(): Result<Long> = withContext(dispatcher){
        localActionDataSource.countUnSyncGroupActions()
    }

    override suspend fun getLatestActionWithBabyIdAndType(
        babyId: Int,
        actionType: ActionType
    ): Result<Action?> = withContext(dispatcher) {
        localActionDataSource.getLatestActionWithBabyIdAndType(babyId, actionType)
    }

    /**
     * Builds a whole-month range before querying. from is day 1 at 00:00:00 of the month that
     * DateUtil.dateOf resolves. to is found by adding one month to from, stepping back one day and
     * taking endOfDay. For a 30-day month, the range runs from the start of day 1 to the end of
     * day 30, and the same steps give day 28 or day 31 for shorter or longer months.
     */
    override suspend fun getActionRegisteredDays(
        babyId: Int,
        year: Int,
        month: Int
    ): Result<List<Calendar>> {
        val from = DateUtil.dateOf(year, month, 1, 0 , 0, 0)
        val to = DateUtil.endOfDay(DateUtil.minusDays(DateUtil.plusMonths(from, 1), 1))
        return withContext(dispatcher){
            // Passes null as the action type and otherwise calls the same local query as the
            // overload below.
            localActionDataSource.getActionRegisteredDays(babyId, null, from, to)
        }
    }

    /**
     * This overload takes an explicit, nullable action type and a caller-supplied range, and
     * applies no month rounding.
     */
    override suspend fun getActionRegisteredDays(
        babyId: Int,
        actionType: ActionConstants.ActionType?,
        from: Date,
        to: Date
    ): Result<List<Calendar>> = withContext(dispatcher){
        localActionDataSource.getActionRegisteredDays(babyId, actionType, from, to)
    }

    /**
     * page and perPAge are forwarded unchanged; any paging arithmetic happens in the local source.
     */
    override suspend fun getDiaryOrPhotoActions(
        babyId: Int,
        page: Int,
        perPAge: Int
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getDiaryOrPhotoActions(babyId, page, perPAge)
    }

    override suspend fun countActionDays(
        babyId: Int,
        types: List<ActionConstants.ActionType>,
        start: Date,
        end: Date
    ): Result<Long> = withContext(dispatcher){
        localActionDataSource.countActionDays(babyId, types, start, end)
    }

    /**
     * start and end may be null and are forwarded as they are, together with the sort direction.
     */
    override suspend fun getActions(
        babyId: Int,
        types: List<ActionConstants.ActionType>,
        start: Date?,
        end: Date?,
        isOrderAsc: Boolean,
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getActions(babyId, types, start, end, isOrderAsc)
    }

    /**
     * Unlike addActionBaby, this returns a Result<Int> from the local source.
     */
    override suspend fun addActionWithoutSync(action: Action): Result<Int> = withContext(dispatcher){
        localActionDataSource.addActionWithoutSync(action)
    }

    override suspend fun getActionByBabyId(
        babyId: Int,
        isOrderAsc: Boolean
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getActionByBabyId(babyId, isOrderAsc)
    }

    override suspend fun getActionsByActionType(
        actionType: ActionType,
        isOrderAsc: Boolean
    ): Result<List<Action>> = withContext(dispatcher){
        localActionDataSource.getActionsByActionType(actionType, isOrderAsc)
    }

    override suspend fun getLatestActionByActionType(actionType: ActionType): Result<Action?> = withContext(dispatcher){
        localActionDataSource.getLatestActionByActionType(actionType)
    }

    override suspend fun getActionByBabyIdAndActionToken(babyId: Int, actionToken: String): Result<Action?> = withContext(dispatcher){
        localActionDataSource.getActionByBabyIdAndActionToken(babyId, actionToken)
    }

    override suspend fun maxId(): Result<Int> = withContext(dispatcher){
        localActionDataSource.maxId()
    }

    /**
     * Both updateActionToken and updateOriginals change a single row chosen by id and return the
     * local source's Int result without checking it.
     */
    override suspend fun updateActionToken(id: Int, actionToken: String): Result<Int> = withContext(dispatcher){
        localActionDataSource.updateActionToken(id, actionToken)
    }

    override suspend fun updateOriginals(id: Int, originalPhoneId: String, originalChildId: Int): Result<Int> = withContext(dispatcher){
        localActionDataSource.updateOriginals(id, originalPhoneId, originalChildId)
    }

    override suspend fun countGroupByDay(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date
    ): Result<Map<String, Long>> = withContext(dispatcher){
        localActionDataSource.countGroupByDay(babyId, actionType, from ,to)
    }

    override suspend fun countGroupByActionType(
        babyId: Int,
        actionTypes: List<ActionConstants.ActionType>,
        from: Date,
        to: Date
    ): Result<Map<ActionConstants.ActionType, Long>> = withContext(dispatcher){
        localActionDataSource.countGroupByActionType(babyId, actionTypes, from, to)
    }

    override suspend fun getTotalMinutes(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date
    ): Result<Long> = withContext(dispatcher){
        localActionDataSource.getTotalMinutes(babyId, actionType, from, to)
    }

    /**
     * Forwards to getTotalMilkAmount, a local method with a different name. A null milkType is
     * passed through unchanged.
     */
    override suspend fun getTotalMilkValue(
        babyId: Int,
        milkType: ActionConstants.MilkType?,
        from: Date,
        to: Date
    ): Result<Long> = withContext(dispatcher){
        localActionDataSource.getTotalMilkAmount(babyId, milkType, from, to)
    }

    override suspend fun count(
        babyId: Int,
        actionType: ActionConstants.ActionType,
        from: Date,
        to: Date
    ): Result<Long> = withContext(dispatcher){
        localActionDataSource.count(babyId, actionType, from, to)
    }
    /**
     * Used as the log tag for the Log.d and Log.e calls in uploadPhotos.
     */
    companion object {
        const val TAG = "DefaultActionRepository"
    }

}
