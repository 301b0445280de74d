package jp.garrivan.papaikuji.data.source

import java.util.Calendar
import java.util.Date

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.value.ActionSummary

interface ActionRepository {

  /**
   * Get actions from the data sources.
   *
   * @return the actions or an exception
   */
  suspend fun getActions(babyId: Int, types: List<ActionConstants.ActionType>,
                         start: Date? = null, end: Date? = null, isOrderAsc: Boolean = true): Result<List<Action>>

  // region Backup Upload

  suspend fun countAll(): Result<Int>
  suspend fun maxId(): Result<Int>
  suspend fun uploadActions(): Result<Unit>
  suspend fun uploadPhotos(): Result<Unit>

  // region For Save Media

  /**
   *
   * Get the Action which relations baby if the action is not exists then return error object.
   *
   * @param[id] id of action object.
   *
   * @return Action which relations baby.
   *
   */
  suspend fun getAction(id: Int): Result<Action?>

  /**
   *
   * Add the action before save information. This method use on normal pattern.
   *
   * @param[action] object which add information.
   *
   * @return Added Action which relations baby. If the action's id is over 0 then success otherwise fail.
   *
   */
  suspend fun addActionBaby(action: Action): Result<Action>

  /**
   *
   * Add action without upload process.
   *
   * @param[action] object which add information.
   *
   * @return Added id. If the id over 0 then success otherwise fail.
   *
   */
  suspend fun addActionWithoutSync(action: Action): Result<Int>

  /**
   *
   * Update an action as same as the action values. It returns updated action with raising an error if it failed to update Action.
   *
   */
  suspend fun updateActionBaby(action: Action): Result<Action>

  /**
   * Delete the record.
   *
   * @return true if the action was deleted and false otherwise.
   */
  suspend fun deleteActionBaby(action: Action): Result<Boolean>

  /**
   * Update the ActionToken of a matched Action.
   */
  suspend fun updateActionToken(id: Int, actionToken: String): Result<Int>

  suspend fun getActionByBabyIdAndActionToken(babyId: Int, actionToken: String): Result<Action?>
  //endregion

  // region For Photo

  /**
   * Save the photo(image bytes) into the database and the bound uri to action.
   *
   * @return the saved photo if the photo added and exists, otherwise raise an exception.
   */
  suspend fun savePhoto(photo: Photo, action: Action): Result<Photo>

  /**
   * Get the photo by id.
   *
   * @return the photo if photo id is exists, otherwise raise an exception.
   */
  suspend fun getPhoto(photoId: Int): Result<Photo?>

  /**
   * Delete a photo by id. This method doesn't return anything but notify by raising an exception when anything goes wrong.
   *
   * @param photoId id of photo to delete.
   */
  suspend fun deletePhoto(photoId: Int): Result<Unit>
  // endregion

  // region For Original Id table

  /**
   *
   * Update the originals_tbl with original phone id and original child id.
   *
   * @param id The original Action id. Not null value.
   * @param originalPhoneId The original Action phone id.
   * @param originalChildId The original Action server id. Not null but negative value means not sent to server.
   *
   * @return The affected rows. If the updated rows in over 0 then success otherwise not.
   *
   */
  suspend fun updateOriginals(id: Int, originalPhoneId: String, originalChildId: Int): Result<Int>

  suspend fun clear(): Result<Int>

  // region For Action's aggregations

  suspend fun getLastHeightWithBabyId(babyId: Int): Result<Double>
  suspend fun getLastWeightWithBabyId(babyId: Int): Result<Double>

  suspend fun getLatestActionWithBabyIdAndType(babyId: Int, actionType: ActionType): Result<Action?>
  suspend fun getCountActionWithBabyIdAndType(babyId: Int, type: ActionType): Result<Int>
  suspend fun getCountActionWithBabyIdAndTypeInRange(babyId: Int, type: ActionType,
                                                     start: Date, end: Date): Result<Int>

  suspend fun getCountAverageActionWithBabyIdAndType(babyId: Int, type: ActionType): Result<Double>
  suspend fun getCountAverageActionWithBabyIdAndTypeInRange(babyId: Int, type: ActionType,
                                                            start: Date, end: Date): Result<Double>

  suspend fun getSecAverageActionWithBabyIdAndTypeInRange(babyId: Int, type: ActionType,
                                                          start: Date, end: Date): Result<Double>

  suspend fun getSecAverageActionWithBabyIdAndType(babyId: Int, type: ActionType): Result<Double>

  suspend fun getMilkAverageActionWithBabyIdAndTypeInRange(babyId: Int, type: ActionType,
                                                           start: Date, end: Date): Result<Double>

  suspend fun getActionsByActionType(actionType: ActionType, isOrderAsc: Boolean): Result<List<Action>>

  suspend fun getPastActions(babyId: Int, fromDate: Date? = null, toDate: Date? = null, limit: Int = 100): Result<List<Action>>
  suspend fun getFutureActions(babyId: Int, fromDate: Date? = null, toDate: Date? = null, limit: Int = 100): Result<List<Action>>

  suspend fun getTempAverageActionWithBabyIdAndTypeInRange(babyId: Int, start: Date, end: Date): Result<Double>
  suspend fun getActionByBabyId(babyId: Int, isOrderAsc: Boolean): Result<List<Action>>
  suspend fun getLatestActionByActionType(actionType: ActionType): Result<Action?>
  suspend fun getTotalMinutes(babyId: Int, actionType: ActionType, from: Date, to: Date): Result<Long>
  suspend fun getDiaryOrPhotoActions(babyId: Int, page: Int, perPAge: Int): Result<List<Action>>
  suspend fun countActionsHavingPhoto(babyId: Int): Result<Int>
  suspend fun getTotalMilkValue(babyId: Int, milkType: MilkType?, from: Date, to: Date): Result<Long>
  suspend fun countGroupByActionType(babyId: Int, actionTypes: List<ActionType>,
                                     from: Date, to: Date): Result<Map<ActionType, Long>>

  suspend fun count(babyId: Int, actionType: ActionType, from: Date, to: Date): Result<Long>
  suspend fun getHeightWeightActions(babyId: Int): Result<List<Action>>
  suspend fun getSummaryActions(babyId: Int, fromDate: Date? = null, toDate: Date? = null, limit: Int = 100): Result<List<Action>>
  suspend fun countGroupByDay(babyId: Int, actionType: ActionType, from: Date, to: Date): Result<Map<String, Long>>
  suspend fun getActionRegisteredDays(babyId: Int, actionType: ActionType?, from: Date, to: Date): Result<List<Calendar>>
  suspend fun getActionRegisteredDays(babyId: Int, year: Int, month: Int): Result<List<Calendar>>
  suspend fun countActionDays(babyId: Int, types: List<ActionType>, start: Date, end: Date): Result<Long>
  suspend fun countUnSyncGroupActions(): Result<Long>
  suspend fun getWakeupSummary(babyId: Int): Result<ActionSummary>
  suspend fun getAchievementActions(babyId: Int): Result<Map<Int, List<Action>>>
  suspend fun getImmunizationActions(babyId: Int): Result<List<Action>>
  suspend fun getLastSleepingAction(babyId: Int): Result<Action?>
  suspend fun getActionSummaries(babyId: Int, averageTo: Date, averageFrom: Date,
                                 actionTypes: List<ActionType>): Result<Map<ActionType, ActionSummary>>

// endregion
}
