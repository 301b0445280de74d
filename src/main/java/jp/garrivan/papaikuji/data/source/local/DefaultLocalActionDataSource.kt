/*
 * Serves as the local store for a baby's action records, their photos, and the ids of deletions
 * not yet uploaded, built on ActionDao, PhotoDao and DataPreferenceManager. Most non-suspending
 * methods run their DAO work inside tryCatch, so an Exception is logged and returned as
 * Result.Error instead of thrown; clear is not wrapped that way. Most suspend methods move their
 * DAO call onto the injected dispatcher with withContext and do not catch exceptions.
 * getActionSummaries combines several DAO queries into per-type counts, last times and averages.
 */
package jp.garrivan.papaikuji.data.source.local

import android.content.Context
import android.util.Log

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.LinkedHashMap

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.LocalActionDataSource
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao
import jp.garrivan.papaikuji.data.source.local.dao.PhotoDao
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager
import jp.garrivan.papaikuji.data.value.ActionSummary
import jp.garrivan.papaikuji.utils.DateUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO and is used only by the suspend methods that call
 * withContext; the non-suspending methods run on whatever thread calls them.
 */
class DefaultLocalActionDataSource(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalActionDataSource {

    private val actionDao = ActionDao(context)
    /**
     * Internal rather than private, so it is visible within the module; savePhoto hands this whole
     * instance to DefaultLocalActionDataSourceSavePhotoClosure.
     */
    internal val photoDao = PhotoDao(context)
    private val dataPreferenceManager = DataPreferenceManager.getInstance(context)

    /**
     * Catches Exception only, so Errors still propagate. It is not suspending, so process runs on
     * the caller's thread.
     */
    private fun <T> tryCatch(process: () -> Result<T>): Result<T> {
        return try {
            process.invoke()
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.message, e)
            Result.Error(e)
        }
    }

    /**
     * A missing id gives Result.Success(null), not an error. The photo is loaded only when the
     * action has a non-blank filePath.
     */
    override fun getAction(id: Int): Result<Action?> = tryCatch {
        val action = actionDao.find(id.toLong())
        if (action != null && !action.filePath.isNullOrBlank()) {
            action.photo = photoDao.findByActionId(action.id)
        }
        return@tryCatch Result.Success(action)
    }

    /**
     * The nullable dates and the limit go to the DAO unchanged, so any handling of null bounds is
     * the DAO's.
     */
    override fun getPastActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ): Result<List<Action>> = tryCatch {
        return@tryCatch Result.Success(actionDao.getPastActions(babyId, fromDate, toDate, limit))
    }

    override fun getFutureActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ): Result<List<Action>> = tryCatch {
        return@tryCatch Result.Success(actionDao.getFutureActions(babyId, fromDate, toDate, limit))
    }

    override fun getSummaryActions(
        babyId: Int,
        fromDate: Date?,
        toDate: Date?,
        limit: Int
    ): Result<List<Action>> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.getSummaryActions(
                babyId,
                fromDate,
                toDate,
                limit
            )
        )
    }

    /**
     * Mutates the caller's Action by setting its id to the DAO's Long result truncated to Int, and
     * returns that same object.
     */
    override fun addActionBaby(action: Action): Result<Action> = tryCatch {
        action.id = actionDao.addActionBaby(action).toInt()
        return@tryCatch Result.Success(action)
    }

    /**
     * Returns the input action whatever the DAO update did; only a thrown exception turns into
     * Result.Error.
     */
    override fun updateActionBaby(action: Action): Result<Action> = tryCatch {
        actionDao.updateActionBaby(action)
        return@tryCatch Result.Success(action)
    }

    override fun deleteActionBaby(action: Action): Result<Boolean> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.deleteAction(action.id)
        )
    }

    override fun getImmunizationActions(babyId: Int): Result<List<Action>> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.getActions(
                babyId, ActionType.IMMUNIZATION.value, true
            )
        )
    }

    /**
     * averageTo comes before averageFrom in the parameters. The DAO count queries below also take
     * the end date before the start date, while getTotalMinutes takes start then end.
     */
    override fun getActionSummaries(
        babyId: Int,
        averageTo: Date,
        averageFrom: Date,
        actionTypes: List<ActionType>
    ): Result<Map<ActionType, ActionSummary>> = tryCatch {
        // One timestamp, current, is the upper bound of today's count, the last-time lookup and
        // today's sleep total, so all three share the same end.
        val current = Date()
        val today = DateUtil.startOfDay(current)
        // Built from a fresh Date() rather than current. It is the lower bound passed to
        // getLastTime.
        val yesterday = DateUtil.minusDays(Date(), 1)
        // 本日の回数を取得
        val actionsSummary = actionDao.countActionsGroupByActionType(
            babyId,
            actionTypes,
            current,
            today
        )
        // 前回日時を取得
        val lastTimeSummary = actionDao.getLastTime(
            babyId,
            current,
            yesterday,
            actionTypes
        )
        // 平均回数を取得
        val averageSummary = actionDao.countActionsGroupByActionType(
            babyId,
            actionTypes,
            averageTo,
            averageFrom
        )
        // 本日の睡眠時間を取得
        val lastSleep = actionDao.getTotalMinutes(
            babyId, ActionType.SLEEP, today, current
        )
        // 平均睡眠時間を取得
        val averageSleep = actionDao.getTotalMinutes(
            babyId, ActionType.SLEEP, averageFrom, averageTo
        )
        // EnumMap iterates in enum declaration order, not in the order of actionTypes. A type
        // listed twice is simply overwritten with the same values.
        val res = EnumMap<ActionType, ActionSummary>(
            ActionType::class.java
        )
        // Each requested type issues its own countActionDays query, so n types cost n extra
        // queries after the five shared ones above.
        for (actionType in actionTypes) {
            var days = 0
            val type =
                // No type filter when counting days for toilet
                when (actionType) {
                    // For TOILET the day count is taken with no type filter, so days counts days
                    // with any action in the average window.
                    ActionType.TOILET -> null
                    else -> actionType
                }

            // Here too the end date averageTo is passed before averageFrom.
            days = actionDao.countActionDays(babyId, averageTo, averageFrom, type).toInt()
            // A type absent from today's grouped counts counts as 0.
            val total = actionsSummary[actionType]?.toInt() ?: 0

            // 前回日時
            val time = lastTimeSummary[actionType]
            // 平均回数
            val averageTotal = averageSummary[actionType] ?: 0
            // Mean per active day, not per calendar day. For example, 21 actions over 7 active
            // days gives 3.0, and zero active days leaves 0.0 instead of dividing by zero.
            var averageCount = 0.0f
            if (days > 0) {
                averageCount = averageTotal.toFloat() / days
            }
            res[actionType] = ActionSummary(
                actionType = actionType,
                countOfToday = total,
                lastTime = time,
                averageOfWeek = averageCount,
                sleepMinutesOfToday = if (actionType == ActionType.SLEEP) {
                    // Today's sleep total applies only to SLEEP; all other types report 0.
                    lastSleep.toInt()
                } else 0,
                sleepAverageMinutesOfWeek = if (actionType == ActionType.SLEEP) {
                    // Integer division truncates. For example, 1000 minutes over 7 active days
                    // gives 142. Zero days gives 0.
                    if (days > 0) averageSleep.toInt() / days else 0
                } else 0
            )
        }

        return@tryCatch Result.Success(res)
    }

    /**
     * Only lastTime carries data: the finish time of the latest wake-up action, or null when there
     * is none. All counts are fixed at zero.
     */
    override fun getWakeupSummary(babyId: Int): Result<ActionSummary> = tryCatch {
        return@tryCatch Result.Success(
            ActionSummary(
                actionType = ActionType.WAKE_UP,
                lastTime = actionDao.getLastWakeupAction(babyId)?.timeFinishAction,
                countOfToday = 0,
                averageOfWeek = 0f,
                sleepMinutesOfToday = 0,
                sleepAverageMinutesOfWeek = 0
            )
        )
    }

    /**
     * Attaches the photo only when the found action has a non-blank filePath, the same rule as
     * getAction.
     */
    override fun getLastSleepingAction(babyId: Int): Result<Action?> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.getLastSleepingAction(babyId)?.also {
                if (!it.filePath.isNullOrBlank()) {
                    it.photo = photoDao.findByActionId(it.id)
                }
            }
        )
    }

    /**
     * Not wrapped in tryCatch, so an exception from actionDao.clear reaches the caller instead of
     * becoming Result.Error.
     */
    override fun clear(): Result<Int> {
        return Result.Success(actionDao.clear())
    }

    /**
     * Passes false here, while the immunization and height/weight queries pass true.
     */
    override fun getAchievementActions(babyId: Int): Result<Map<Int, List<Action>>> = tryCatch {
        val actions = actionDao.getActionsWithPhoto(
            babyId,
            ActionType.ACHIEVEMENTS.value,
            false
        )

        // Transform actions to map by index of achievement
        val data: MutableMap<Int, MutableList<Action>> = LinkedHashMap()

        for (action in actions) {
            if (!data.containsKey(action.achievementIndex)) {
                data[action.achievementIndex] =
                    ArrayList()
            }
            data[action.achievementIndex]?.add(action)
        }

        return@tryCatch Result.Success(data)
    }

    override fun getHeightWeightActions(babyId: Int): Result<List<Action>> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.getActions(
                babyId,
                ActionType.HEIGHT_WEIGHT.value,
                true
            )
        )
    }

    /**
     * Recorded ids stay in preferences until clearNotUploadedDeletedActionIds removes all of them
     * at once.
     */
    override fun addNotUploadedDeletedActionId(actionId: Int): Result<Unit> = tryCatch {
        Result.Success(dataPreferenceManager.addDeletedActionId(actionId))
    }

    override fun getNotUploadedDeletedActionIds(): Result<List<Int>> = tryCatch {
        // Each stored id is converted with toInt. A conversion failure surfaces as Result.Error
        // through tryCatch.
        Result.Success(dataPreferenceManager.getDeletedActionIds().toList().map { it.toInt() })
    }

    override fun getNotUploadedActions(): Result<List<Action>> = tryCatch {
        Result.Success(actionDao.getActionsUnregisteredOnServer())
    }

    override fun clearNotUploadedDeletedActionIds(): Result<Unit> = tryCatch {
        dataPreferenceManager.clearDeletedActionIds()
        Result.Success(Unit)
    }

    /**
     * The counterpart of getNotUploadedActions: it marks exactly the given actions as registered
     * on the server.
     */
    override fun clearNotUploadedStatus(actions: List<Action>): Result<Unit> = tryCatch {
        actionDao.updateStatusToRegisteredOnServer(actions)
        Result.Success(Unit)
    }

    /**
     * Like the average and count methods that follow, this passes the enum's numeric value to the
     * DAO and returns the DAO's result unchanged.
     */
    override fun getCountAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.countAverageActionWithBabyIdAndType(
                babyId,
                type.value
            )
        )
    }

    override fun getCountAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: java.util.Date,
        end: java.util.Date
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.countAverageActionWithBabyIdAndTypeInRange(
                babyId,
                type.value,
                start,
                end
            )
        )
    }

    override fun getSecAverageActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getSecAverageActionWithBabyIdAndType(
                babyId,
                type.value
            )
        )
    }

    override fun getSecAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: java.util.Date,
        end: java.util.Date
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getSecAverageActionWithBabyIdAndTypeInRange(
                babyId,
                type.value,
                start,
                end
            )
        )
    }

    override fun getMilkAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: java.util.Date,
        end: java.util.Date
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getMilkAverageActionWithBabyIdAndTypeInRange(
                babyId,
                type.value,
                start,
                end
            )
        )
    }

    override fun getLastHeightWithBabyId(babyId: Int): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getLastHeightWithBabyId(babyId)
        )
    }

    override fun getLastWeightWithBabyId(babyId: Int): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getLastWeightWithBabyId(babyId)
        )
    }

    override fun getCountActionWithBabyIdAndType(
        babyId: Int,
        type: ActionType
    ): Result<Int> = tryCatch {
        Result.Success(
            actionDao.countActionWithBabyIdAndType(
                babyId,
                type.value
            )
        )
    }

    override fun getCountActionWithBabyIdAndTypeInRange(
        babyId: Int,
        type: ActionType,
        start: Date,
        end: Date
    ): Result<Int> = tryCatch {
        Result.Success(
            actionDao.countActionWithBabyIdAndTypeInRange(
                babyId,
                type.value,
                start,
                end
            )
        )
    }

    /**
     * The DAO's count is narrowed to Int.
     */
    override fun countActionsHavingPhoto(babyId: Int): Result<Int> = tryCatch {
        Result.Success(
            actionDao.countActionsHavingPhoto(
                babyId
            ).toInt()
        )
    }

    override fun getTempAverageActionWithBabyIdAndTypeInRange(
        babyId: Int,
        start: java.util.Date,
        end: java.util.Date
    ): Result<Double> = tryCatch {
        Result.Success(
            actionDao.getTempAverageActionWithBabyIdAndTypeInRange(
                babyId,
                start,
                end
            )
        )
    }

    /**
     * A missing photo id gives Result.Success(null).
     */
    override fun getPhoto(photoId: Int): Result<Photo?> = tryCatch {
        Result.Success(photoDao.findByPhotoId(photoId))
    }

    /**
     * The photo is looked up only to find its action id, and the DAO deletes by that action id. An
     * unknown photoId does nothing and still returns Success.
     */
    override fun deletePhoto(photoId: Int): Result<Unit> = tryCatch {
        photoDao.findByPhotoId(photoId)?.let {
            actionDao.deletePhoto(it.actionId)
        }
        Result.Success(Unit)
    }

    /**
     * The saving logic lives in a separate closure object that receives this data source. tryCatch
     * invokes it like any other lambda, so its exceptions become Result.Error too.
     */
    override fun savePhoto(photo: Photo, action: Action): Result<Photo> =
        tryCatch(DefaultLocalActionDataSourceSavePhotoClosure(photo, action, this))

    override fun getNotUploadedPhotos(): Result<List<Photo>> = tryCatch {
        Result.Success(photoDao.getNotUploadedPhotos())
    }

    override fun markPhotoAsUploaded(photoId: Int): Result<Boolean> = tryCatch {
        Result.Success(photoDao.markUploaded(photoId))
    }

    override fun countUnSyncGroupActions(): Result<Long> = tryCatch {
        return@tryCatch Result.Success(
            actionDao.countUnSyncGroupActions()
        )
    }

    /**
     * Delegates to the DAO's latest-start query for this baby and type.
     */
    override fun getLatestActionWithBabyIdAndType(
        babyId: Int,
        actionType: ActionType
    ): Result<Action?> = tryCatch {

        return@tryCatch Result.Success(
            actionDao.getLatestStartAction(babyId, actionType.value)
        )
    }

    /**
     * A null actionType is passed through to the DAO unchanged.
     */
    override fun getActionRegisteredDays(
        babyId: Int,
        actionType: ActionType?,
        from: Date,
        to: Date
    ): Result<List<Calendar>> = tryCatch {
        Result.Success(
            actionDao.getActionRegisteredDays(
                babyId,
                actionType,
                from,
                to
            )
        )
    }

    override fun getDiaryOrPhotoActions(
        babyId: Int,
        page: Int,
        perPAge: Int
    ): Result<List<Action>> {
        return tryCatch {
            Result.Success(
                actionDao.getDiaryOrPhotoActions(
                    babyId,
                    page,
                    perPAge
                )
            )
        }
    }

    /**
     * start and end are swapped on the way to the DAO, which takes the end date first, as in
     * getActionSummaries.
     */
    override fun countActionDays(
        babyId: Int,
        types: List<ActionType>,
        start: Date,
        end: Date
    ): Result<Long> {
        return tryCatch {
            return@tryCatch Result.Success(
                actionDao.countActionDays(
                    babyId,
                    end,
                    start,
                    types
                )
            )
        }
    }

    /**
     * The boolean becomes the literal sort keyword the DAO receives.
     */
    override fun getActions(
        babyId: Int,
        types: List<ActionType>,
        start: Date?,
        end: Date?,
        isOrderAsc: Boolean
    ): Result<List<Action>> {
        return tryCatch {
            return@tryCatch Result.Success(
                actionDao.getActions(
                    babyId,
                    types,
                    start,
                    end,
                    if (isOrderAsc) "ASC" else "DESC"
                )
            )
        }
    }

    /**
     * The DAO is called with false. A positive row id counts as success; 0 or a negative result
     * becomes Result.Error. A thrown exception is not caught here.
     */
    override suspend fun addActionWithoutSync(action: Action): Result<Int> =
        withContext(dispatcher) {
            val res = actionDao.addActionBaby(action, false)
            return@withContext if (0L < res) Result.Success(res.toInt()) else Result.Error(
                Exception("Failed to operate the database")
            )
        }

    /**
     * The DAO's Long count is narrowed to Int.
     */
    override suspend fun countAll(): Result<Int> = withContext(dispatcher) {
        return@withContext Result.Success(actionDao.countAll().toInt())
    }

    override suspend fun getActionByBabyId(
        babyId: Int, isOrderAsc: Boolean
    ): Result<List<Action>> = withContext(dispatcher) {
        return@withContext Result.Success(actionDao.findByBabyId(babyId, isOrderAsc))
    }

    override suspend fun getActionsByActionType(
        actionType: ActionType, isOrderAsc: Boolean
    ): Result<List<Action>> = withContext(dispatcher) {
        return@withContext Result.Success(actionDao.findByActionType(actionType.value, isOrderAsc))
    }

    override suspend fun getLatestActionByActionType(actionType: ActionType): Result<Action?> =
        withContext(dispatcher) {
            return@withContext Result.Success(
                actionDao.findLatestByActionId(
                    actionType.value
                )
            )
        }

    override suspend fun getActionByBabyIdAndActionToken(
        babyId: Int, actionToken: String
    ): Result<Action?> =
        withContext(dispatcher) {
            return@withContext Result.Success(
                actionDao.findByChildIdAndActionToken(babyId, actionToken)
            )
        }

    /**
     * The DAO's maximum id is narrowed to Int.
     */
    override suspend fun maxId(): Result<Int> = withContext(dispatcher) {
        return@withContext Result.Success(actionDao.maxId().toInt())
    }

    override suspend fun updateActionToken(id: Int, actionToken: String): Result<Int> =
        withContext(dispatcher) {
            val res = actionDao.updateActionToken(id, actionToken)
            // res is the DAO's result. Zero or less, for example when no row has that id, is
            // reported as an error.
            return@withContext if (res > 0) {
                Result.Success(res)
            } else {
                Result.Error(Exception("Failed to operate the database"))
            }
        }

    override suspend fun updateOriginals(
        id: Int, originalPhoneId: String, originalChildId: Int
    ): Result<Int> =
        withContext(dispatcher) {
            // Unlike updateActionToken, a zero result is still returned as Success.
            return@withContext Result.Success(
                actionDao.updateOriginals(
                    id,
                    originalPhoneId,
                    originalChildId
                )
            )
        }

    /**
     * Wrapped in tryCatch, but with no withContext, so the DAO call runs on the calling
     * coroutine's dispatcher.
     */
    override suspend fun countGroupByDay(
        babyId: Int, actionType: ActionType, from: Date, to: Date
    ): Result<Map<String, Long>> = tryCatch {
        Result.Success(actionDao.countGroupByDay(babyId, actionType, from, to))
    }

    override fun countGroupByActionType(
        babyId: Int,
        actionTypes: List<ActionType>,
        from: Date,
        to: Date
    ): Result<Map<ActionType, Long>> = tryCatch {
        // from and to are swapped for the DAO, which takes the end date first.
        Result.Success(actionDao.countActionsGroupByActionType(babyId, actionTypes, to, from))
    }

    override fun getTotalMinutes(
        babyId: Int, actionType: ActionType, from: Date, to: Date
    ): Result<Long> = tryCatch {
        // Unlike the count queries, getTotalMinutes takes the start date before the end date.
        Result.Success(actionDao.getTotalMinutes(babyId, actionType, from, to))
    }

    override fun getTotalMilkAmount(
        babyId: Int, milkType: MilkType?, from: Date, to: Date
    ): Result<Long> = tryCatch {
        // A null milkType passes null as the filter. Otherwise the type's value is passed as a
        // string.
        Result.Success(
            actionDao.sumCapacityOfAction(babyId, ActionType.MILK, from, to, milkType?.value?.toString())
        )
    }

    override fun count(
        babyId: Int,
        actionType: ActionType,
        from: Date,
        to: Date
    ): Result<Long> = tryCatch {
        Result.Success(actionDao.count(babyId, actionType, from, to))
    }

    companion object {
        /**
         * The tag for every error that tryCatch logs.
         */
        private const val LOG_TAG = "LocalActionBabyDS"
    }
}
