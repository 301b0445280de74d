/*
 * Reads and writes baby activity records in the tblActionBaby SQLite table, turning rows into
 * Action objects and back. The details of each type are packed into two text columns,
 * capacityAction and indexOfCapacity. makeCapacityActionValue and makeIndexOfCapacityValue build
 * them on write and parseCapacity unpacks them on read, so the separators on both sides must stay
 * in step. List reads that show photos fetch the matching photo rows from PhotoDao with one call
 * and attach them through mergePhotos. Adds, updates and deletes can also queue a group-sync row
 * through createGroupSync, which first gives the action a token if it has none.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.model.GroupSync;
import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.model.Photo;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;
import jp.garrivan.papaikuji.utils.HashUtil;
import jp.garrivan.papaikuji.utils.ImageUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;
import jp.garrivan.papaikuji.utils.TimeFormat;

/**
 * DAO of Actions.
 * <p/>
 * it does NOT deal with schedule notifications.
 */
public class ActionDao extends BaseDao<Action> {

    /**
     * Log tag used when saving or updating an action's photo fails.
     */
    private static final String TAG = "ActionDao";

    /**
     * Separates packed values: left and right breast-milk seconds in capacityAction, and toilet
     * details or body-part lists in indexOfCapacity.
     */
    private static final String VALUE_SEP = ",";
    /**
     * Separates the two sickness indexes in indexOfCapacity; written by makeIndexOfCapacityValue
     * and read by parseCapacity.
     */
    private static final String SICKNESS_INDEX_SEP = "/";
    /**
     * Separates height from weight in capacityAction; the last-height and last-weight queries
     * split on this same space.
     */
    private static final String HEIGHT_WEIGHT_SEP = " ";

    /**
     * Minute-precision pattern used to format bounds for timeStartAction and timeFinishAction, so
     * stored values are compared as strings in this shape.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Day-only pattern compared against the first ten characters of stored timestamps in the
     * per-day statistics queries.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Created with this DAO and used to batch-load, insert, update and delete the photo rows tied
     * to actions.
     */
    private final PhotoDao photoDao;

    /**
     * selected columns
     */
    public static String[] SELECT_COLUMN = {
            "id", "idBaby", "actionType", "actionName",
            "customName", "descriptionAction", "timeStartAction", "timeFinishAction",
            "capacityAction", "status", "delFlag", "created", "modified", "indexOfCapacity",
            "filePath", "action_token", "is_widget", "original_phone_id", "original_child_id"
    };

    /**
     * Action types excluded from the calendar queries; each is ANDed in as a separate actionType!=
     * clause.
     */
    private static final ActionConstants.ActionType[] START_TIME_ONLY_ACTIONS = {
            ActionConstants.ActionType.DIARY,
            ActionConstants.ActionType.ACHIEVEMENTS,
            ActionConstants.ActionType.HEIGHT_WEIGHT,
            ActionConstants.ActionType.SICKNESS,
            ActionConstants.ActionType.IMMUNIZATION,
            ActionConstants.ActionType.BODY_TEMPERATURE,
    };

    /**
     * Constructor
     *
     * @param context
     */
    public ActionDao(Context context) {
        // Builds the photo DAO straight away because most list reads attach photos, while the
        // group DAOs below are created only when first needed.
        super(context);
        this.photoDao = new PhotoDao(context);
    }

    /**
     * Lazily created by getGroupUserDao; only createGroupSync uses it.
     */
    private GroupUserDao groupUserDao;

    /**
     * Synchronized so that concurrent first calls create a single GroupUserDao instance.
     */
    private synchronized GroupUserDao getGroupUserDao() {
        if (this.groupUserDao == null) {
            this.groupUserDao = new GroupUserDao(getContext());
        }
        return this.groupUserDao;
    }

    /**
     * Lazily created by getGroupSyncDao; only createGroupSync uses it.
     */
    private GroupSyncDao groupSyncDao;

    /**
     * Synchronized lazy getter, like getGroupUserDao, so one GroupSyncDao instance is shared.
     */
    private synchronized GroupSyncDao getGroupSyncDao() {
        if (this.groupSyncDao == null) {
            this.groupSyncDao = new GroupSyncDao(getContext());
        }
        return this.groupSyncDao;
    }

    /**
     * Builds a new SimpleDateFormat on each call because instances of that class keep mutable
     * state and cannot be shared between threads.
     */
    private String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, LocaleUtil.getDefault()).format(date);
    }

    /**
     * Maps each row with no column prefix, so the plain column names in SELECT_COLUMN must be
     * present in the cursor.
     */
    @Override
    protected Action parse(Cursor cursor) {
        return toActionBaby(cursor);
    }

    /**
     * Formats range bounds with the same store format used when timestamps are written in
     * buildValues.
     */
    private static String formatDateQuery(Date date) {
        return DateUtil.toDateTimeStoreFormat(date);
    }

    /**
     * fetch all actions matched the given search query conditions
     *
     * @param columns  column names
     * @param selected search query conditions
     * @param params   bind parameters
     * @param orderBy  sort conditions
     * @return Actions
     */
    private List<Action> query(String[] columns, String selected, String[] params, String orderBy) {
        // All reads in this DAO target tblActionBaby; no grouping or having clause is used.
        return super.query("tblActionBaby", columns, selected, params, null, null, orderBy);
    }

    /**
     * find action by id
     *
     * @param id id of the action need to find
     * @return corresponded action
     */
    public Action find(long id) {
        // The id is bound as a parameter; when no row matches, null is returned instead of an
        // empty list.
        List<Action> result = query(SELECT_COLUMN, "id=?", new String[]{
                String.valueOf(id)
        }, null);
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * find all actions by given baby
     *
     * @param babyId the target baby's id
     * @return the baby's actions
     */
    public List<Action> findByBabyId(Integer babyId, boolean ascending) {
        // Sorts by row id rather than by action time, so ascending means insertion order when ids
        // grow.
        return query(SELECT_COLUMN, "idBaby=?", new String[]{
                String.valueOf(babyId)
        }, "id".concat(ascending ? " ASC" : " DESC"));
    }

    /**
     * find actions by action type
     *
     * @param actionType target action type
     * @return actions of the action type
     */
    public List<Action> findByActionType(Integer actionType, boolean asc) {
        // Returns the actions of one type for every baby, because no idBaby condition is applied.
        return query(SELECT_COLUMN, "actionType=?", new String[]{
                String.valueOf(actionType)
        }, "id".concat(asc ? " ASC" : " DESC"));
    }

    /**
     * 特定アクションタイプの中で新しい記録のものを取得
     */
    public Action findLatestByActionId(Integer actionId) {
        // Despite the parameter name, the value is compared with the actionType column; the newest
        // start time comes first, and no baby filter is applied.
        List<Action> result = query(SELECT_COLUMN, "actionType=?", new String[]{
                String.valueOf(actionId)
        }, "timeStartAction DESC");
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * get all actions
     *
     * @return All action babies
     */
    public List<Action> getAllActionBabies() {
        // Returns every row in the table in id order, whichever baby it belongs to.
        return query(SELECT_COLUMN, null, null, "id ASC");
    }

    /**
     * count number of all actions
     *
     * @return count all actions
     */
    public long countAll() {
        // Passing a null selection counts every row in the table.
        return count("tblActionBaby", null, null);
    }

    /**
     * count the number of all actions in search range
     *
     * @param idBaby     target baby
     * @param actionType target ActionType
     * @param from       range start time
     * @param to         range end time
     * @return the number of all actions in search range
     */
    public long count(int idBaby, ActionConstants.ActionType actionType, Date from, Date to) {
        // A row matches when either its start or its finish falls inside the inclusive [from, to]
        // window, both formatted to minute precision. Parameter order must follow the
        // placeholders: baby, from, to, from, to, type.
        return count("tblActionBaby",
                "idBaby=? AND ((timeStartAction>=? AND timeStartAction<=?) OR (timeFinishAction>=? AND timeFinishAction<=?)) AND actionType = ?",
                new String[] {
                        String.valueOf(idBaby),
                        format(DATE_TIME_FORMAT, from),
                        format(DATE_TIME_FORMAT, to),
                        format(DATE_TIME_FORMAT, from),
                        format(DATE_TIME_FORMAT, to),
                        String.valueOf(actionType)
                });
    }


    /**
     * get max id of all actions
     *
     * @return max id
     */
    public long maxId() {
        // Returns the largest id through the base class helper; nothing is filtered.
        return super.longMax("tblActionBaby", "id", null, null);
    }


    /**
     * get past actions
     * @param babyId
     * @param fromTime
     * @param toTime
     * @param limit
     * @return
     */
    public List<Action> getPastActions(Integer babyId, Date fromTime, Date toTime, int limit) {
        // For past actions the start must be earlier than fromTime and later than toTime, so
        // toTime is the older bound. For example, fromTime = now and toTime = seven days ago
        // returns the last week's actions, newest first.
        return getActions(babyId, fromTime, toTime, limit, " < ? ", " > ?");
    }

    /**
     * get future actions
     * @param babyId
     * @param fromTime
     * @param toTime
     * @param limit
     * @return
     */
    public List<Action> getFutureActions(Integer babyId, Date fromTime, Date toTime, int limit) {
        // For future actions the start must be later than fromTime and earlier than toTime, so
        // here fromTime is the earlier bound.
        return getActions(babyId, fromTime, toTime, limit, " > ? ", " < ?");
    }

    /**
     * get limited numbers of actions for selected baby
     * the return actions would be ordered descending
     * @param babyId    the search target babies id
     * @param fromTime the future actions begin time
     * @param limit     limit num of actions
     * @return specified actions
     */
    private List<Action> getActions(Integer babyId, Date fromTime, Date toTime, int limit, String fromOperator, String toOperator) {

        // Built step by step because each time bound is optional; the param list grows in the same
        // order as its placeholders.
        StringBuilder where;
        ArrayList<String> param = new ArrayList<>();

        param.add(String.valueOf(babyId));
        // A null fromTime drops that bound entirely, so with both times null every action of the
        // baby is returned, still capped by limit.
        if (fromTime != null) {
            where = new StringBuilder("idBaby=?  AND timeStartAction" + fromOperator);
            param.add(DateUtil.toDateTimeStoreFormat(fromTime));
        } else {
            where = new StringBuilder("idBaby=? ");
        }

        if(toTime != null) {
            where.append(" AND timeStartAction" + toOperator);

            param.add(DateUtil.toDateTimeStoreFormat(toTime));
        }

        // Newest start first, with id as the tie-breaker so rows sharing the same minute keep a
        // stable order; the limit caps the number of rows before photos are attached.
        List<Action> actions = super.query("tblActionBaby", SELECT_COLUMN,
                where.toString(), param.toArray(new String[0]), null,
                null, "timeStartAction DESC, id DESC",
                String.valueOf(limit));
        // 最新のアクションのみ写真を取得する
        List<Photo> photos = this.photoDao.listByActionIds(fetchActionIds(actions));
        // Attaches photos to the actions fetched by the limited query above, one PhotoDao call for
        // the whole page.
        mergePhotos(actions, photos);

        return actions;
    }

    /**
     * Links photos to actions by action id in two passes over a map instead of a nested loop. If
     * two photos share an action id, the later one in the list wins; actions without a photo keep
     * their current value.
     */
    private void mergePhotos(List<Action> actions, List<Photo> photos) {
        Map<Integer, Photo> photoMap = new HashMap<>();
        for (Photo photo : photos) {
            photoMap.put(photo.getActionId(), photo);
        }
        for (Action action : actions) {
            Photo photo = photoMap.get(action.getId());
            if (photo != null) action.setPhoto(photo);
        }
    }

    /**
     * Collects the ids in list order so they can be passed to PhotoDao.listByActionIds in one
     * call.
     */
    private List<Integer> fetchActionIds(List<Action> actions) {
        List<Integer> actionIds = new ArrayList<>();
        for (Action action : actions) {
            actionIds.add(action.getId());
        }
        return actionIds;
    }

    /**
     * get limited numbers of actions for selected baby
     * the future actions would be ordered descending
     *
     * @param idBaby    the search target babies id
     * @param fromTime  the actions 起点 (actions ahead of refTime will not contained in return actions)
     * @param toTime    the actions 終点 (actions later than refTime will not contained in return actions)
     * @param limit     limit num of actions
     * @return specified actions
     */
    public List<Action> getSummaryActions(Integer idBaby, Date fromTime, Date toTime, int limit) {

        // Two query shapes exist here: an overlap window when both times are given, or open-ended
        // bounds like getPastActions when at least one is missing.
        StringBuilder where;
        ArrayList<String> param = new ArrayList<>();

        param.add(String.valueOf(idBaby));

        //日別サマリー表示用に特殊対応
        if(fromTime != null && toTime != null) {
            String newFromTimeStr = DateUtil.toDateTimeStoreFormat(fromTime);
            String newToTimeStr = DateUtil.toDateTimeStoreFormat(toTime);

            where = new StringBuilder("idBaby=?  AND ((timeStartAction BETWEEN ? AND ?) OR (timeFinishAction BETWEEN ? AND ?)) ");

            // Binding order is to, from, to, from for the two BETWEEN clauses in the where string
            // above.
            param.add(newToTimeStr);
            param.add(newFromTimeStr);
            param.add(newToTimeStr);
            param.add(newFromTimeStr);

        } else {
            /**
             *  summary server update time or init access
             *  To updates the summary records from updated Time to summary time,
             *  (update or insert some actions)
             */
            if (fromTime != null) {
                where = new StringBuilder("idBaby=?  AND timeStartAction < ? ");
                param.add(DateUtil.toDateTimeStoreFormat(fromTime));

            } else {
                // init model
                where = new StringBuilder("idBaby=? ");
            }

            // toTime adds a lower bound on the start, so the pair selects starts strictly between
            // toTime and fromTime.
            if(toTime != null) {
                where.append(" AND timeStartAction > ?");
                param.add(DateUtil.toDateTimeStoreFormat(toTime));
            }
        }

        // Same ordering and limit as getActions, so summary rows and timeline rows sort the same
        // way.
        List<Action> actions = super.query("tblActionBaby", SELECT_COLUMN,
                where.toString(), param.toArray(new String[0]), null,
                null, "timeStartAction DESC, id DESC",
                String.valueOf(limit));
        // 最新のアクションのみ写真を取得する
        List<Photo> photos = this.photoDao.listByActionIds(fetchActionIds(actions));
        // Photos are attached only to the rows returned above, not to every action of the baby.
        mergePhotos(actions, photos);

        return actions;
    }


    /**
     * Sorted by start time only; sort is either ASC or DESC and is appended right after the column
     * name.
     */
    public List<Action> getActions(Integer idBaby, Integer actionType, boolean asc) {
        String sort = asc ? "ASC" : "DESC";
        return query(SELECT_COLUMN, "idBaby=? AND actionType=? ", new String[]{
                String.valueOf(idBaby), String.valueOf(actionType)
        }, "timeStartAction ".concat(sort));
    }

    /**
     * Same rows as getActions, with photos attached through one batch lookup on their ids.
     */
    public List<Action> getActionsWithPhoto(Integer idBaby, Integer actionType, boolean asc) {
        List<Action> actions = getActions(idBaby, actionType, asc);
        List<Photo> photos = this.photoDao.listByActionIds(fetchActionIds(actions));
        mergePhotos(actions, photos);

        return actions;
    }

    /**
     * Pages are counted from 1: page 3 with perPage 20 gives offset 40, and the limit string
     * "40,20" is SQLite's offset,limit form. Diary actions match whether or not they have a file
     * path; other types match only with a non-empty filePath.
     */
    public List<Action> getDiaryOrPhotoActions(Integer idBaby, int page, int perPage) {

        String limit = String.valueOf(perPage);
        String offset = String.valueOf((page-1) * perPage);

        String where;
        where = "idBaby=? AND " + " (actionType=" + ActionConstants.ActionType.DIARY.getValue();
        where += " OR (";
        where += "filePath" + " IS NOT NULL AND ";
        where += "filePath" + " != ''";
        where += ")) ";

        // The diary type value is placed directly into the SQL string, so only the baby id is
        // bound.
        List<Action> actions = query("tblActionBaby", SELECT_COLUMN, where, new String[]{
                String.valueOf(idBaby)
        }, null, null, "timeStartAction DESC", offset+","+limit);

        // 最新のアクションのみ写真を取得する
        List<Photo> photos = this.photoDao.listByActionIds(fetchActionIds(actions));
        mergePhotos(actions, photos);

        return actions;
    }

    /**
     * Returns the first match or null; the token is bound as a parameter.
     */
    public Action findByChildIdAndActionToken(Integer idBaby, String actionToken) {
        List<Action> result = query(SELECT_COLUMN, "idBaby=? AND action_token=? ", new String[]{
                String.valueOf(idBaby), actionToken
        }, null);
        return (result.size() != 0) ? result.get(0) : null;
    }

    /**
     * Looks up by token across all babies and returns the first row found, or null.
     */
    public Action findByActionToken(String actionToken) {
        List<Action> result = query(SELECT_COLUMN, "action_token=? ", new String[]{
                actionToken
        }, null);
        return (result.size() != 0) ? result.get(0) : null;
    }

    /**
     * Wraps a single type value in a one-item list; ActionType.valueOf converts the stored integer
     * into the enum.
     */
    public List<Action> getActions(Integer idBaby, Integer actionType, Date timeStartAction, Date timeFinishAction) {
        List<ActionConstants.ActionType> actionTypes = new ArrayList<ActionConstants.ActionType>(1);
        actionTypes.add(ActionConstants.ActionType.valueOf(actionType));
        return getActions(idBaby, actionTypes, timeStartAction, timeFinishAction);
    }

    /**
     * Defaults to newest first.
     */
    public List<Action> getActions(Integer idBaby, List<ActionConstants.ActionType> actionTypes, Date timeStartAction, Date timeFinishAction) {
        return getActions(idBaby, actionTypes, timeStartAction, timeFinishAction, "DESC");
    }

    /**
     * Builds one placeholder per type after the baby id. The time overlap filter is applied only
     * when both times are non-null; otherwise all matching types are returned. sort is placed
     * as-is into ORDER BY for both time columns.
     */
    public List<Action> getActions(Integer idBaby, List<ActionConstants.ActionType> actionTypes, Date timeStartAction, Date timeFinishAction, String sort) {
        String where = "idBaby=? AND actionType IN (" +
                SqlUtil.makePlaceholders(actionTypes.size()) + ")";
        ArrayList<String> param = new ArrayList<>();
        param.add(String.valueOf(idBaby));
        for (ActionConstants.ActionType type : actionTypes) {
            param.add(String.valueOf(type.getValue()));
        }
        // BETWEEN includes both ends, so an action starting exactly at timeFinishAction is
        // included.
        if (timeStartAction != null && timeFinishAction != null) {
            where += " AND ((timeStartAction BETWEEN ? AND ?) OR (timeFinishAction BETWEEN ? AND ?)) ";
            param.add(format(DATE_TIME_FORMAT, timeStartAction));
            param.add(format(DATE_TIME_FORMAT, timeFinishAction));
            param.add(format(DATE_TIME_FORMAT, timeStartAction));
            param.add(format(DATE_TIME_FORMAT, timeFinishAction));
        }
        return query(SELECT_COLUMN, where, param.toArray(new String[0]),
                "timeStartAction ".concat(sort) +
                        ", timeFinishAction ".concat(sort));
    }

    /**
     * Get the latest Calendar Action (A action can show on Calendar Card)
     *
     * @param idBaby target baby id
     * @return the latest Calendar Action
     */
    public Action getLatestCalendarAction(int idBaby) {
        // A null date means no upper bound, so the newest calendar action overall is returned.
        return getLatestCalendarAction(idBaby, null);
    }

    /**
     * Get the latest Calendar Action (A action can show on Calendar Card) before a Date (if have)
     *
     * @param idBaby target baby id
     * @param date   will get the latest Calendar Action before this date
     * @return the latest Calendar Action
     */
    public Action getLatestCalendarAction(int idBaby, Date date) {
        // Starts the where clause with the baby, then adds one inequality for each type in
        // START_TIME_ONLY_ACTIONS.
        StringBuilder where = new StringBuilder("idBaby=? AND ");

        // Joins the exclusions with AND so that a row matching any listed type is dropped.
        for (int i = 0; i < START_TIME_ONLY_ACTIONS.length; i++) {
            if (i > 0) where.append(" AND ");
            where.append("actionType!='").append(START_TIME_ONLY_ACTIONS[i]).append("'");
        }

        // The argument count depends on whether the date clause is added, so the array is built in
        // each branch.
        String[] selectionArgs;

        if (date != null) {
            where.append(" AND timeStartAction< ?");
            selectionArgs = new String[]{String.valueOf(idBaby),
                    format(DATE_TIME_FORMAT, date)};
        } else selectionArgs = new String[]{String.valueOf(idBaby)};

        // LIMIT 1 with newest start first yields the single latest action, or an empty list.
        List<Action> actions = query("tblActionBaby", SELECT_COLUMN, where.toString(),
                selectionArgs, null, null, "timeStartAction DESC", "1");

        return actions.size() > 0 ? actions.get(0) : null;
    }

    /**
     * get action records of a single day, which can show in Calendar Card
     */
    public List<Action> getCalendarActions(Integer idBaby, Date date) {
        // 開始時刻が当日で終了時刻が翌日の場合に取りこぼすレコードへの対応
        StringBuilder where = new StringBuilder("idBaby=? AND ((timeStartAction >= ?) OR (timeFinishAction >= ?)) AND ");

        // Same exclusion list as getLatestCalendarAction, joined with AND.
        for (int i = 0; i < START_TIME_ONLY_ACTIONS.length; i++) {
            if (i > 0) where.append(" AND ");
            where.append("actionType!='").append(START_TIME_ONLY_ACTIONS[i]).append("'");
        }

        // Ordering: SUBSTR from position 0 for 11 characters yields the date part, and from
        // position 11 it yields the time part. Days therefore run newest first, and within a day
        // times run earliest first.
        return query(SELECT_COLUMN, where.toString(), new String[]{
                        String.valueOf(idBaby), format(DATE_TIME_FORMAT, date), format(DATE_TIME_FORMAT, date)
                },
                "SUBSTR(timeStartAction, 0, 11)  DESC, " +
                        "SUBSTR(timeStartAction, 11) ASC");
    }

    /**
     * アクションの開始時刻が表示対象となっているアクションを取得
     *
     * @param idBaby    赤ちゃんID
     * @param startTime 取得範囲開始日時
     * @param endTime   取得範囲終了日時
     * @return アクションリスト
     */
    public List<Action> getCalendarActions(Integer idBaby, Date startTime, Date endTime) {
        // 開始時刻が当日で終了時刻が翌日の場合に取りこぼすレコードへの対応
        StringBuilder where = new StringBuilder("idBaby=? AND ((timeStartAction BETWEEN ? AND ?) OR (timeFinishAction BETWEEN ? AND ?)) AND ");

        // Same exclusion list, so types that have only a start time are left out of calendar
        // results.
        for (int i = 0; i < START_TIME_ONLY_ACTIONS.length; i++) {
            if (i > 0) where.append(" AND ");
            where.append("actionType!='").append(START_TIME_ONLY_ACTIONS[i]).append("'");
        }

        // One formatter instance serves all four bound values in this call.
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, LocaleUtil.getDefault());

        // Bounds are bound in from, to, from, to order to match the two BETWEEN clauses.
        return query(SELECT_COLUMN, where.toString(), new String[]{
                        String.valueOf(idBaby), format.format(startTime), format.format(endTime), format.format(startTime), format.format(endTime)
                },
                "SUBSTR(timeStartAction, 0, 11)  DESC, " +
                        "SUBSTR(timeStartAction, 11) ASC");
    }

    /**
     * count actions waiting for group sync
     *
     * @return number of actions not synchronized yet
     */
    public long countUnSyncGroupActions() {
        // Counts group sync rows whose token still matches an action row; sync rows for deleted
        // actions do not count.
        String sql = "select count(1) from tblGroupSyncs g join tblActionBaby a on a.action_token = g.action_token";

        SQLiteDatabase db = getDatabaseManager().open();
        long countUnSync = 0;

        // rawQuery with a count returns a single row, so the loop ends holding that row's value.
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                countUnSync = cursor.getLong(0);
            } while (cursor.moveToNext());
        }

        // The cursor is closed explicitly because it is not opened in try-with-resources.
        cursor.close();

        return countUnSync;
    }

    /**
     * cursor to ActionBaby
     *
     * @param cursor
     * @return
     */
    public static Action toActionBaby(Cursor cursor) {
        // Used by parse and by callers that read unprefixed columns; getActionsWithoutPhoto passes
        // the table prefix instead.
        return toActionBaby(cursor, "");
    }

    /**
     * Rows can hold created or modified either with seconds (19 characters, as buildValues writes
     * them) or to the minute, as updateActionToken and updateActionBaby write modified; length
     * picks the matching pattern.
     */
    private static Date parseDate(String date) {
        // Null stays null so unset timestamps do not become a parse error.
        if (date == null) {
            return null;
        }

        if (19 == date.length()) {
            return DateUtil.toDate(date, "yyyy-MM-dd HH:mm:ss");
        } else {
            return DateUtil.toDate(date, "yyyy-MM-dd HH:mm");
        }

    }

    /**
     * cursor to ActionBaby
     *
     * @param cursor      : fetched cursor
     * @param tablePrefix : table name as column name prefix
     * @return Action instance
     */
    private static Action toActionBaby(Cursor cursor, String tablePrefix) {
        // Reads the id from "id" when present, and from "_id" when the cursor names the key column
        // that way.
        int id;
        if (cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "id")) < 0) {
            id = cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "_id")));
        } else {
            id = cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "id")));
        }
        int idBaby = cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "idBaby")));
        // The type must be known before parseCapacity, since it chooses how the packed columns are
        // read.
        Action action = new Action(
                id,
                idBaby,
                ActionConstants.ActionType.valueOf(
                        cursor.getInt(
                                cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "actionType")))));
        // Unpacks both packed columns according to the action type just set.
        parseCapacity(action,
                cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "capacityAction"))),
                cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "indexOfCapacity"))));

        action.setCreated(parseDate(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "created")))));

        action.setStatus(ActionConstants.Status.valueOf(cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "status")))));
        action.setDelFlag(cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "delFlag"))));
        action.setCustomName(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "customName"))));
        action.setDescriptionAction(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "descriptionAction"))));

        action.setModified(parseDate(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "modified")))));

        String timeStartAction = cursor
                .getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "timeStartAction")));
        // An empty or null start leaves the action's start unset instead of failing to parse.
        if (!TextUtils.isEmpty(timeStartAction)) {
            action.setTimeStartAction(DateUtil.fromDateTimeStoreFormat(cursor
                    .getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "timeStartAction")))));
        }
        String timeFinishAction = cursor
                .getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "timeFinishAction")));
        // A finish beginning with 1970 is treated as not finished, the same rule
        // getLastSleepingAction uses to find an ongoing sleep.
        if (!TextUtils.isEmpty(timeFinishAction) && !timeFinishAction.startsWith("1970")) {
            action.setTimeFinishAction(DateUtil.fromDateTimeStoreFormat(timeFinishAction));
        }
        action.setFilePath(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "filePath"))));
        action.setActionToken(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "action_token"))));
        // is_widget is stored as an integer; any non-zero value reads as true.
        action.setIsWidget(cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "is_widget"))) != 0);
        action.setOriginalPhoneId(cursor.getString(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "original_phone_id"))));
        action.setOriginalChildId(cursor.getInt(cursor.getColumnIndex(SqlUtil.getPrefixedColumnName(tablePrefix, "original_child_id"))));

        return action;
    }

    /**
     * Reverses makeCapacityActionValue and makeIndexOfCapacityValue. Values that are missing or
     * unparsable fall back to the defaults given here, mostly -1, instead of throwing.
     */
    private static void parseCapacity(Action action, String capacityAction, String indexOfCapacity) {
        switch (action.getActionType()) {
            case BREAST_MILK:
                // For example, capacityAction "120,300" gives 120 seconds on the left and 300 on
                // the right.
                action.setBreastMilkLeftSec(NumberUtil.parseInt(getCapacityActionValue(capacityAction, VALUE_SEP, 0)));
                action.setBreastMilkRightSec(NumberUtil.parseInt(getCapacityActionValue(capacityAction, VALUE_SEP, 1)));
                break;
            case MEAL:
                // An empty or unparsable index falls back to the value of MealType.NONE.
                action.setMealType(ActionConstants.MealType.valueOf(NumberUtil.parseInt(indexOfCapacity, ActionConstants.MealType.NONE.getValue())));
                break;
            case MILK:
                // -1 marks an amount that is missing or not a number.
                action.setAmountOfMilk(NumberUtil.parseInt(capacityAction, -1));
                action.setMilkType(ActionConstants.MilkType.valueOf(NumberUtil.parseInt(indexOfCapacity, ActionConstants.MilkType.NONE.getValue())));
                break;
            case MILKING:
                action.setAmountOfMilk(NumberUtil.parseInt(capacityAction, -1));
                break;
            case DIARY:
                action.setDiaryHumorIndex(NumberUtil.parseInt(indexOfCapacity, -1));
                break;
            case HEIGHT_WEIGHT:
                // Height and weight are passed on as the raw strings split on the space; "75.2
                // 9.8" gives "75.2" and "9.8".
                action.setHeightAndWeight(
                        getCapacityActionValue(capacityAction, HEIGHT_WEIGHT_SEP, 0),
                        getCapacityActionValue(capacityAction, HEIGHT_WEIGHT_SEP, 1)
                );
                break;
            case BODY_TEMPERATURE:
                // Temperature is stored in capacityAction as text and passed on without parsing.
                action.setBodyTemperature(capacityAction);
                break;
            case SICKNESS:
                // The name comes from capacityAction and the two indexes from "category/index", so
                // "2/5" gives 2 and 5, with -1 for any missing part.
                action.setSickness(
                        capacityAction,
                        getIndexOfCapacityValue(indexOfCapacity, SICKNESS_INDEX_SEP, 0, -1),
                        getIndexOfCapacityValue(indexOfCapacity, SICKNESS_INDEX_SEP, 1, -1)
                );
                break;
            case IMMUNIZATION:
                action.setImmunization(capacityAction, NumberUtil.parseInt(indexOfCapacity, -1));
                break;
            case ACHIEVEMENTS:
                // The achievement index defaults to 16, not -1, when indexOfCapacity is empty or
                // not a number.
                action.setAchievement(capacityAction, NumberUtil.parseInt(indexOfCapacity, 16));
                break;
            case TOILET:
                // Shape, color and amount are read from the three comma-separated positions of
                // indexOfCapacity; a missing position gives -1.
                action.setPooDetail(
                        getIndexOfCapacityValue(indexOfCapacity, VALUE_SEP, 0, -1),
                        getIndexOfCapacityValue(indexOfCapacity, VALUE_SEP, 1, -1),
                        getIndexOfCapacityValue(indexOfCapacity, VALUE_SEP, 2, -1)
                );
                break;
            case RASH:
                // Body parts are a comma-separated list of non-negative integers; see
                // getIndexValues.
                action.setRashBodyParts(getIndexValues(indexOfCapacity));
                break;
            case INJURY:
                action.setInjuryBodyParts(getIndexValues(indexOfCapacity));
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * actionType,capacity → indexOfCapacity
     *
     * @param action values of action
     * @return indexOfCapacity
     */
    private String makeIndexOfCapacityValue(Action action) {
        // A null type leaves the indexOfCapacity column null.
        if (action.getActionType() == null) {
            return null;
        }
        switch (action.getActionType()) {
            case MEAL:
                return String.valueOf(
                        action.getMealType() != null ?
                                action.getMealType().getValue() :
                                ActionConstants.MealType.NONE
                );
            case MILK:
                return String.valueOf(
                        action.getMilkType() != null ?
                                action.getMilkType().getValue() :
                                ActionConstants.MilkType.NONE
                );
            case DIARY:
                return String.valueOf(action.getDiaryHumorIndex());
            case BODY_TEMPERATURE:
                return String.valueOf(action.getBodyTemperatureIndex());
            case SICKNESS:
                return action.getSicknessCategoryIndex() + SICKNESS_INDEX_SEP + action.getSicknessIndex();
            case IMMUNIZATION:
                return String.valueOf(action.getImmunizationIndex());
            case ACHIEVEMENTS:
                return String.valueOf(action.getAchievementIndex());
            case TOILET:
                // Written in shape, color, amount order, which parseCapacity reads back by
                // position.
                return action.getPooShape() + VALUE_SEP + action.getPooColor() + VALUE_SEP + action.getPooAmount();
            case RASH:
                // A null list keeps the column null, while an empty list becomes whatever join
                // yields for no items.
                if (action.getRashBodyParts() == null) {
                    return null;
                }
                return CollectionUtil.join(VALUE_SEP, action.getRashBodyParts());
            case INJURY:
                if (action.getInjuryBodyParts() == null) {
                    return null;
                }
                return CollectionUtil.join(VALUE_SEP, action.getInjuryBodyParts());
            default:
                return null;
        }
    }

    /**
     * actionType,capacity → capacity
     *
     * @param action values of action
     * @return capacity
     */
    private String makeCapacityActionValue(Action action) {
        // Only the types listed below use capacityAction; every other type writes null.
        if (action.getActionType() == null) {
            return null;
        }
        switch (action.getActionType()) {
            case BREAST_MILK:
                // Produces "left,right", which parseCapacity splits on the same separator.
                return action.getBreastMilkLeftSec() + VALUE_SEP + action.getBreastMilkRightSec();
            case MILK:
            case MILKING:
                return String.valueOf(action.getAmountOfMilk());
            case HEIGHT_WEIGHT:
                // Height and weight are joined with a space; getLastHeightWithBabyId and
                // getLastWeightWithBabyId rely on this layout.
                return action.getHeight() + HEIGHT_WEIGHT_SEP + action.getWeight();
            case BODY_TEMPERATURE:
                return String.valueOf(action.getBodyTemperature());
            case SICKNESS:
                return action.getSicknessName();
            case IMMUNIZATION:
                return action.getImmunizationName();
            case ACHIEVEMENTS:
                return action.getAchievementName();
            default:
                return null;
        }
    }

    /**
     * 「,」区切りの値をsep で指定された文字列区切りで分引数をインデックス指定で
     * フェッチする。
     *
     * @param indexOfCapacity 一覧値
     * @param sep             文字列区切り
     * @param index           取得する要素インデックス
     * @return
     */
    private static String getCapacityActionValue(String indexOfCapacity, String sep, int index) {
        // A null input yields an empty string, which the callers then parse into their defaults.
        if (indexOfCapacity == null) {
            return "";
        }
        // split takes a regex, but the comma, slash and space separators have no special meaning
        // there. Trailing empty parts are dropped, so "120," splits to one element and index 1
        // returns "".
        String[] ary = indexOfCapacity.split(sep);
        if (ary.length <= index) {
            return "";
        } else {
            return ary[index];
        }
    }

    /**
     * 「,」区切りの値を文字列を「,」区切りで分割する。
     *
     * @param indexOfCapacity 一覧値
     * @return
     */
    private static String[] splitIndexOfCapacity(String indexOfCapacity, String sep) {
        // Null yields an empty array, so callers fall back to their defaults or an empty list.
        if (indexOfCapacity == null) {
            return new String[0];
        }
        String[] ary = indexOfCapacity.split(sep);

        return ary;
    }

    /**
     * 「,」区切りの値をValue値リストとみなしてリストとして返す。
     *
     * @param indexOfCapacity Value値一覧値
     * @return
     */
    private static List<Integer> getIndexValues(String indexOfCapacity) {
        // Entries that fail to parse become -1 and are skipped, so "3,x,5" yields [3, 5].
        String[] ary = splitIndexOfCapacity(indexOfCapacity, VALUE_SEP);
        List<Integer> result = new ArrayList<>();
        for (String value : ary) {
            int val = NumberUtil.parseInt(value, -1);
            if (val >= 0) {
                result.add(val);
            }
        }
        return result;
    }

    /**
     * 「,」区切りの値を文字列を「,」区切りで分割し、その中のインデックス値を取得する。
     *
     * @param indexOfCapacity 一覧値
     * @param sep             文字列区切り
     * @param index           取得する要素インデックス
     * @param defaultValue    取得対象の要素が無い場合のデフォルト値
     * @return
     */
    private static int getIndexOfCapacityValue(String indexOfCapacity, String sep, int index, int defaultValue) {
        // Out-of-range positions and unparsable entries both return defaultValue.
        String[] ary = splitIndexOfCapacity(indexOfCapacity, sep);
        if (ary.length <= index) {
            return defaultValue;
        } else {
            return NumberUtil.parseInt(ary[index], defaultValue);
        }
    }

    /**
     * インポートレター用活動情報フェッチ
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @param from       取得期間(開始)
     * @param to         取得期間(終了)
     * @return
     */
    public List<Action> findActionBabyWithBabyIdAndTypeInRange(String idBaby, int actionType, String from, String to) {
        // Without both bounds only baby and type filter the rows. With both, the date part of the
        // start time is compared against the two bounds formatted by TimeFormat, and the bounds
        // are placed inside the SQL text as quoted literals.
        String where = "";
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            where = "idBaby=? AND actionType=?";
        } else {
            where = "idBaby=? AND actionType=? AND (SUBSTR(timeStartAction, 0, 11) BETWEEN '"
                    + TimeFormat.getShortStoreFormat(from)
                    + "' AND '"
                    + TimeFormat.getShortStoreFormat(to)
                    + "') ";
        }

        // Only the baby id and type are bound, matching the two placeholders in either form of the
        // where clause.
        return query("tblActionBaby", SELECT_COLUMN, where,
                new String[]{String.valueOf(idBaby), String.valueOf(actionType)}, null,
                null, "timeStartAction DESC");
    }

    /**
     * 1日あたりの平均アクション回数を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @return
     */
    public double countAverageActionWithBabyIdAndType(int idBaby, int actionType) {
        // The query yields one count per calendar day that has records. The days are averaged here
        // in Java, so days without any record do not lower the average.
        SQLiteDatabase db = getDatabaseManager().open();

        Cursor cursor = db.rawQuery("SELECT COUNT(id) FROM tblActionBaby WHERE idBaby = ? AND actionType = ? " +
                "GROUP BY SUBSTR(timeStartAction, 0, 11)",
                new String[]{String.valueOf(idBaby), Integer.toString(actionType)});

        double result = 0;

        // For example, days with 3, 5 and 4 records sum to 12 over 3 rows, giving 4.0; with no
        // rows the result stays 0.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result += cursor.getInt(0);
            }
            result /= cursor.getCount(); //平均
        }

        cursor.close();

        return result;
    }


    /**
     * 指定期間における、1日あたりの平均アクション回数を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @param to         取得期間(終了)
     * @param from       取得期間(開始)
     * @return
     */
    public double countAverageActionWithBabyIdAndTypeInRange(int idBaby, int actionType, Date from, Date to) {
        // Bounds are whole days compared with the first ten characters of the stored timestamps,
        // and BETWEEN includes both days.
        String strFrom = format(DATE_FORMAT, from);
        String strTo = format(DATE_FORMAT, to);

        SQLiteDatabase db = getDatabaseManager().open();

        String sql;

        // Counts each action on its start day and, when it ends on another day, once more on its
        // finish day. Per-day totals are then averaged by SQLite, so an action from 23:00 to 01:00
        // counts on both days. Only days with at least one record enter the average.
        sql = "SELECT avg(num_action_sum) AS avg_count\n" +
                "FROM\n" +
                "  (SELECT start_time,\n" +
                "          sum(num_action) AS num_action_sum\n" +
                "   FROM\n" +
                "     (SELECT \n" +
                "        substr(timeStartAction, 1, 10) AS start_time,\n" +
                "        count(1) AS num_action\n" +
                "      FROM tblActionBaby\n" +
                "      WHERE\n" +
                "          idBaby = ?\n" +
                "          AND actionType = ?\n" +
                "          AND SUBSTR(timeStartAction, 1, 10) BETWEEN ? AND ?\n" +
                "      GROUP BY substr(timeStartAction, 1, 10)\n" +
                "      UNION ALL \n" +
                "      SELECT \n" +
                "        substr(timeFinishAction, 1, 10) AS start_time,\n" +
                "        count(1) AS num_action\n" +
                "      FROM tblActionBaby\n" +
                "      WHERE\n" +
                "          idBaby = ?\n" +
                "          AND actionType = ?\n" +
                "          AND SUBSTR(timeFinishAction, 1, 10) BETWEEN ? AND ? \n" +
                "          AND substr(timeStartAction, 1, 10) != substr(timeFinishAction, 1, 10)\n" +
                "      GROUP BY substr(timeFinishAction, 1, 10))\n" +
                "   GROUP BY start_time)";

        // The same four values are bound twice, once for each half of the UNION ALL.
        Cursor cursor = db.rawQuery(sql,
                new String[]{String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo,
                        String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo});

        double result = 0;

        // The outer avg returns one row, so the loop keeps that row's value.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result = cursor.getDouble(0);
            }
        }

        cursor.close();

        return result;
    }

    /**
     * 1日あたりのの平均アクション時間を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @return
     */
    public double getSecAverageActionWithBabyIdAndType(int idBaby, int actionType) {
        // Sums finish minus start in seconds for each start day, then averages over days that have
        // records. An action crossing midnight is credited entirely to its start day.
        SQLiteDatabase db = getDatabaseManager().open();

        Cursor cursor = db.rawQuery("SELECT SUM(STRFTIME('%s',timeFinishAction) - STRFTIME('%s',timeStartAction))" +
                        " FROM tblActionBaby WHERE idBaby = ? AND actionType = ? " +
                        "GROUP BY SUBSTR(timeStartAction, 0, 11)",
                new String[]{String.valueOf(idBaby), Integer.toString(actionType)});

        double result = 0;

        // For example, daily totals of 3600 and 7200 seconds average to 5400.0.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result += cursor.getInt(0);
            }
            result /= cursor.getCount(); //平均
        }

        cursor.close();

        return result;
    }

    /**
     * 指定期間における、1日あたりの平均アクション時間を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @param to         取得期間(終了)
     * @param from       取得期間(開始)
     * @return
     */
    public double getSecAverageActionWithBabyIdAndTypeInRange(int idBaby, int actionType, Date from, Date to) {
        String strFrom = format(DATE_FORMAT, from);
        String strTo   = format(DATE_FORMAT, to);

        SQLiteDatabase db = getDatabaseManager().open();

        String sql;

        // Splits actions crossing midnight: the start day gets seconds up to midnight, computed as
        // the start day plus 86400 seconds, and the finish day gets seconds from midnight to the
        // finish. A sleep from 23:00 to 01:30 adds 3600 to the first day and 5400 to the second
        // before the per-day sums are averaged.
        sql = "SELECT avg(diff_sec_sum) AS avg_sec\n" +
                "FROM\n" +
                "  (SELECT start_time,\n" +
                "          sum(diff_sec) AS diff_sec_sum\n" +
                "   FROM\n" +
                "     (SELECT \n" +
                "       substr(timeStartAction, 1, 10) AS start_time,\n" +
                "       (CASE \n" +
                "          WHEN substr(timeStartAction, 1, 10) = substr(timeFinishAction, 1, 10) THEN strftime('%s', timeFinishAction) \n" +
                "          ELSE strftime('%s', substr(timeStartAction, 1, 10)) + 60 * 60 * 24 \n" +
                "        END) - strftime('%s', timeStartAction) AS diff_sec\n" +
                "      FROM tblActionBaby\n" +
                "      WHERE\n" +
                "            idBaby = ?\n" +
                "        AND actionType = ?\n" +
                "        AND (SUBSTR(timeStartAction, 1, 10) BETWEEN ? AND ?)\n" +
                "      UNION ALL \n" +
                "      SELECT \n" +
                "        substr(timeFinishAction, 1, 10) AS start_time,\n" +
                "        strftime('%s', timeFinishAction) - strftime('%s', substr(timeFinishAction, 1, 10)) AS diff_sec\n" +
                "      FROM tblActionBaby\n" +
                "      WHERE \n" +
                "            idBaby = ?\n" +
                "        AND actionType = ?\n" +
                "        AND (SUBSTR(timeFinishAction, 1, 10) BETWEEN ? AND ?)\n" +
                "        AND substr(timeStartAction, 1, 10) != substr(timeFinishAction, 1, 10))\n" +
                "   GROUP BY start_time)";

        // Both halves of the union use the same baby, type and day range, so the values are bound
        // twice.
        Cursor cursor = db.rawQuery(sql,
                new String[] { String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo,
                               String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo });

        double result = 0;

        // Only one averaged row comes back; its value becomes the result.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result = cursor.getDouble(0);
            }
        }

        cursor.close();

        return result;
    }

    /**
     * 1日あたりのの平均授乳量を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @param to         取得期間(終了)
     * @param from       取得期間(開始)
     * @return
     */
    public double getMilkAverageActionWithBabyIdAndTypeInRange(int idBaby, int actionType, Date from, Date to) {
        String strFrom = format(DATE_FORMAT, from);
        String strTo = format(DATE_FORMAT, to);

        SQLiteDatabase db = getDatabaseManager().open();

        // Adds up capacityAction per start day in range, then the loop averages those daily sums
        // over the days that have records.
        Cursor cursor = db.rawQuery("SELECT SUM(capacityAction) FROM tblActionBaby WHERE idBaby = ? AND actionType = ?" +
                        " AND (SUBSTR(timeStartAction, 0, 11) BETWEEN ? AND ?) " +
                        "GROUP BY SUBSTR(timeStartAction, 0, 11)",
                new String[]{String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo});

        double average = 0;

        // With no matching days the average stays 0, and the division is skipped.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                average += cursor.getDouble(0);
            }
            average /= cursor.getCount(); //平均
        }

        cursor.close();

        return average;
    }

    /**
     * 指定期間における赤ちゃんの体温平均値を取得する。
     * 指定期間の頭と最後の日において、期間に間に合うデータを抽出対象とする
     *
     * @param idBaby 赤ちゃんID
     * @param to     取得期間(終了)
     * @param from   取得期間(開始)
     * @return
     */
    public double getTempAverageActionWithBabyIdAndTypeInRange(int idBaby, Date from, Date to) {
        String strFrom = format(DATE_FORMAT, from);
        String strTo = format(DATE_FORMAT, to);

        SQLiteDatabase db = getDatabaseManager().open();

        // The type is fixed to body temperature whatever the caller passes. SQLite averages
        // readings within each day, and the loop below then averages those daily means, so each
        // day weighs the same regardless of its number of readings.
        Cursor cursor = db.rawQuery("SELECT AVG(capacityAction) FROM tblActionBaby WHERE idBaby = ? AND actionType = ?" +
                        " AND (SUBSTR(timeStartAction, 0, 11) BETWEEN ? AND ?) " +
                "GROUP BY SUBSTR(timeStartAction, 0, 11)",
                new String[]{String.valueOf(idBaby), Integer.toString(ActionConstants.ActionType.BODY_TEMPERATURE.getValue()), strFrom, strTo});

        double average = 0;

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                average += cursor.getDouble(0);
            }
            average /= cursor.getCount(); //平均
        }

        cursor.close();

        return average;
    }

    /**
     * 赤ちゃんの最新の身長を取得する。
     *
     * @param idBaby 赤ちゃんID
     * @return
     */
    public double getLastHeightWithBabyId(int idBaby) {
        SQLiteDatabase db = getDatabaseManager().open();

        // Skips rows whose capacityAction starts with the separator space, which have no height
        // before it, and takes the newest remaining row.
        Cursor cursor = db.rawQuery("SELECT capacityAction FROM tblActionBaby WHERE idBaby = ? AND actionType = ? AND SUBSTR(capacityAction, 1, 1) != ' ' ORDER BY timeStartAction DESC LIMIT 1",
                new String[]{String.valueOf(idBaby),
                        Integer.toString(ActionConstants.ActionType.HEIGHT_WEIGHT.getValue())});

        double result = 0;

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            String capacityStr = cursor.getString(0);
            // The part before the first space is parsed as the height, so "75.2 9.8" gives 75.2.
            result = Double.parseDouble(capacityStr.split(" ")[0]);
        }

        cursor.close();

        return result;
    }

    /**
     * 赤ちゃんの最新の体重を取得する。
     *
     * @param idBaby 赤ちゃんID
     * @return
     */
    public double getLastWeightWithBabyId(int idBaby) {
        SQLiteDatabase db = getDatabaseManager().open();

        // SUBSTR with -1 checks the last character; rows ending in a space have no weight after
        // the separator.
        Cursor cursor = db.rawQuery("SELECT capacityAction FROM tblActionBaby WHERE idBaby = ? AND actionType = ? AND SUBSTR(capacityAction, -1, 1) != ' ' ORDER BY timeStartAction DESC LIMIT 1",
                new String[]{String.valueOf(idBaby),
                        Integer.toString(ActionConstants.ActionType.HEIGHT_WEIGHT.getValue())});

        double result = 0;

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            String capacityStr = cursor.getString(0);
            // The second part after splitting on the space is the weight, so "75.2 9.8" gives 9.8.
            result = Double.parseDouble(capacityStr.split(" ")[1]);
        }

        cursor.close();

        return result;
    }

    /**
     * 特定アクションタイプの記録件数を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @param from       取得期間(開始)
     * @param to         取得期間(終了)
     * @return
     */
    public int countActionWithBabyIdAndTypeInRange(int idBaby, int actionType, Date from, Date to) {
        String strFrom = format(DATE_FORMAT, from);
        String strTo = format(DATE_FORMAT, to);

        SQLiteDatabase db = getDatabaseManager().open();

        // Counts actions whose start day, the first ten characters, lies in the inclusive day
        // range.
        Cursor cursor = db.rawQuery("SELECT COUNT(id) FROM tblActionBaby WHERE idBaby = ? AND actionType = ? AND (SUBSTR(timeStartAction, 0, 11) BETWEEN ? AND ?)",
                new String[]{String.valueOf(idBaby), Integer.toString(actionType), strFrom, strTo});

        int result = 0;

        // COUNT always returns one row, so the result is the count, 0 when nothing matches.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }

        cursor.close();

        return result;
    }

    /**
     * 特定アクションタイプの記録件数を取得する。
     *
     * @param idBaby     赤ちゃんID
     * @param actionType アクション種別
     * @return
     */
    public int countActionWithBabyIdAndType(int idBaby, int actionType) {
        SQLiteDatabase db = getDatabaseManager().open();

        // Counts all actions of the type for the baby, with no date limit.
        Cursor cursor = db.rawQuery("SELECT COUNT(id) FROM tblActionBaby WHERE idBaby = ? AND actionType = ?",
                new String[]{String.valueOf(idBaby), Integer.toString(actionType)});

        int result = 0;

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }

        cursor.close();

        return result;
    }

    /**
     * サーバー未登録(追加・更新済み)のアクションを最大30件取得する。
     *
     * @return アクションリスト
     */
    public List<Action> getActionsUnregisteredOnServer() {

        // At most 30 rows with UNREGISTERED_ON_SERVER status for any baby are returned, newest
        // start first, so a caller has to repeat to drain a larger backlog.
        return query("tblActionBaby", SELECT_COLUMN, "status=?",
                new String[]{String.valueOf(ActionConstants.Status.UNREGISTERED_ON_SERVER.getValue())}, null,
                null, "timeStartAction DESC",
                "30");
    }

    /**
     * アクションが登録されている日付データを取得する。
     *
     * @param idBaby_     赤ちゃんID
     * @param actionType_ アクションタイプ
     * @param from        取得時間範囲（開始）
     * @param to          取得時間範囲(終了）
     * @return
     */
    public List<Calendar> getActionRegisteredDays(int idBaby_, ActionConstants.ActionType actionType_, Date from, Date to) {

        // Returns each distinct start date of actions that start or finish inside the window; a
        // day reached only through a finish time contributes its start date.
        String query = "SELECT DISTINCT SUBSTR(timeStartAction, 0, 11) FROM tblActionBaby WHERE idBaby=? AND" +
                " ((timeStartAction>=? AND timeStartAction<=?) OR " +
                "(timeFinishAction>=? AND timeFinishAction<=?)) ";

        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(idBaby_));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));

        // A null type leaves the type filter out; the parameter is appended after the four time
        // bounds to keep placeholder order.
        if (actionType_ != null) {

            query += " AND actionType = ?";
            params.add(String.valueOf(actionType_));
        }

        SQLiteDatabase db = getDatabaseManager().open();

        List<Calendar> calendars = new ArrayList<>();

        // try-with-resources closes the cursor even if date parsing throws.
        try (Cursor cursor = db.rawQuery(query, params.toArray(new String[0]))) {

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    // Each distinct date string becomes its own Calendar parsed from the date-only
                    // store format.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtil.fromDateStoreFormat(cursor.getString(0)));
                    calendars.add(calendar);
                }
            }
        }
        return calendars;
    }

    /**
     * make content values
     *
     * @param actionBaby
     * @return Content values
     */
    private ContentValues buildValues(Action actionBaby) {

        // Builds the full row for an insert; updateActionBaby builds its own, narrower set of
        // values.
        ContentValues values = new ContentValues();
        values.put("idBaby", actionBaby.getBabyId());

        // A null type leaves actionType out, and both packed columns then become null.
        if (actionBaby.getActionType() != null) {
            values.put("actionType", actionBaby.getActionType().getValue());
        }
        values.put("customName", actionBaby.getCustomName());
        values.put("descriptionAction", actionBaby.getDescriptionAction());
        values.put("indexOfCapacity", makeIndexOfCapacityValue(actionBaby));


        // Null times are left out so the column keeps its database default on insert.
        if (actionBaby.getTimeStartAction() != null) {
            values.put("timeStartAction",
                    DateUtil.toDateTimeStoreFormat(actionBaby.getTimeStartAction()));
        }
        if (actionBaby.getTimeFinishAction() != null) {
            values.put("timeFinishAction",
                    DateUtil.toDateTimeStoreFormat(actionBaby.getTimeFinishAction()));
        }

        values.put("capacityAction", makeCapacityActionValue(actionBaby));
        // getStatus() must not be null here; there is no fallback.
        values.put("status", actionBaby.getStatus().getValue());
        values.put("filePath", actionBaby.getFilePath());
        values.put("delFlag", actionBaby.getDelFlag());

        // An existing creation time is kept, which preserves it when actions are inserted from
        // other sources; modified below is always set to the current time.
        if (actionBaby.getCreated() == null) {
            values.put("created", DateUtil.toString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            values.put("created", DateUtil.toString(actionBaby.getCreated(), "yyyy-MM-dd HH:mm:ss"));
        }

        values.put("modified", DateUtil.toString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        values.put("action_token", actionBaby.getActionToken());
        values.put("is_widget", actionBaby.getIsWidget());

        // A missing original phone id falls back to this device's id, so every inserted row
        // records which device first wrote it.
        if (actionBaby.getOriginalPhoneId() == null){
            // fail safe
            values.put("original_phone_id", DeviceUtil.getPhoneId(getContext()));
        }else{
            values.put("original_phone_id", actionBaby.getOriginalPhoneId());
        }
        // A missing original child id falls back to the baby's local id.
        if (actionBaby.getOriginalChildId() == null){
            // fail safe
            values.put("original_child_id", actionBaby.getBabyId());
        }else{
            values.put("original_child_id", actionBaby.getOriginalChildId());
        }
        return values;
    }

    /**
     * update action's token
     *
     * @param actionId
     * @param actionToken
     * @return
     */
    public int updateActionToken(int actionId, String actionToken) {
        // Writes only the token and modified time, so other columns stay as they are.
        ContentValues values = new ContentValues();
        values.put("action_token", actionToken);
        values.put("modified", DateUtil.toDateTimeStoreFormat(new Date()));
        return update("tblActionBaby", values, "id=?", new String[]{String.valueOf(actionId)});
    }


    /**
     * create action sync
     *
     * @param action
     */
    private void createGroupSync(Action action) {
        // Group sync applies only when the baby belongs to a group; otherwise nothing is queued.
        GroupUser groupUser = getGroupUserDao().findByChildId(action.getBabyId());
        if (groupUser != null) {
            String actionToken = action.getActionToken();
            // An action without a token gets one generated from the phone id and stored on its row
            // first, because the sync row refers to the action by token.
            if (actionToken == null) {
                actionToken = action.generateActionToken(DeviceUtil.getPhoneId(getContext()));
                // update action table
                updateActionToken(action.getId(), actionToken);
            }
            GroupSyncDao groupSyncDao = getGroupSyncDao();
            // Checking for an existing row keeps one sync entry per group user and token, so
            // repeated edits queue the action once.
            GroupSync groupSync = groupSyncDao.findByGroupUserIdAndActionToken(groupUser.getGroupUserId(), actionToken);
            if (groupSync == null) {
                groupSync = new GroupSync();
                groupSync.setGroupUserId(groupUser.getGroupUserId());
                groupSync.setActionToken(actionToken);
                groupSyncDao.add(groupSync);
            }
        }
    }

    /**
     * 複数アクション情報登録
     *
     * @param actions list of action
     */
    public void addActionBabies(List<Action> actions) {
        // bulk insert in one transaction command
        SQLiteDatabase db = getDatabaseManager().open();
        // All rows go in within one transaction, which is committed only if the loop finishes
        // without throwing. This path attaches no photos and queues no group sync.
        db.beginTransaction();
        try {
            for (Action action : actions) {
                // Create a new map of values, where column names are the keys
                ContentValues values = buildValues(action);
                // Insert the new row,    returning the primary key value of the new row
                db.insert("tblActionBaby", null, values);
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * add action (with group sync)
     *
     * @param action to add
     * @return id of inserted action
     */
    public long addActionBaby(Action action) {
        // Defaults to queueing a group sync after the insert.
        return addActionBaby(action, true);
    }


    /**
     * Returns null when there is no photo or no large image, so the action's filePath becomes
     * null.
     */
    private String generateFilePath(Photo photo) {
        if (photo == null || photo.getLargeImage() == null) {
            return null;
        }
        // The key has the form first character of phone id / phone id / today as yyyyMMdd / MD5 of
        // the JPEG bytes .jpeg. The same image saved on the same day by the same device therefore
        // gets the same path.
        StringBuilder filePath = new StringBuilder();
        String phoneId = DeviceUtil.getPhoneId(getContext());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", LocaleUtil.getDefault());

        // make file key
        filePath.append(phoneId.charAt(0)).append("/");
        filePath.append(phoneId).append("/");
        filePath.append(dateFormat.format(new Date())).append("/");
        filePath.append(HashUtil.toMD5HexString(ImageUtil.toBytes(photo.getLargeImage(),
                "jpeg")));
        // it's using jpeg compression
        filePath.append(".").append("jpeg");

        return filePath.toString();
    }

    /**
     * add action
     *
     * @param action      to add
     * @param groupUpload should create group action sync
     * @return
     */
    public long addActionBaby(Action action, boolean groupUpload) {
        // if photo not saved in action,save filePath first
        if (action.getPhoto() != null && (action.getFilePath() == null || action.getFilePath().isEmpty())) {
            // A path is generated only when the photo has none yet, so an existing filePath is
            // kept.
            String filePath = generateFilePath(action.getPhoto());
            action.setFilePath(filePath);
        }
        // Create a new map of values, where column names are the keys
        ContentValues values = buildValues(action);
        // Insert the new row, returning the primary key value of the new row
        long actionId = this.insert("tblActionBaby", null, values);
        // insert returns a negative id on failure; photo saving and group sync are then skipped.
        if (actionId < 0) {
            return -1;
        }

        // 画像追加
        if (action.getPhoto() != null) {
            // The photo row is linked by the new row id, which only exists after the insert above.
            action.getPhoto().setActionId((int) actionId);
            long photoId = this.photoDao.insert(action.getPhoto(), action);
            if (photoId <= 0) {
                Log.e(TAG, "画像の保存に失敗しました。action_id=" + action.getId());
            }

        }

        if (groupUpload) {
            // The action is read back from the database so that createGroupSync works with the
            // stored id, baby and token.
            Action newAction = find(actionId);
            createGroupSync(newAction);
        }
        return actionId;
    }

    /**
     * update Action
     *
     * @param action to update
     * @return affect number
     */
    public int updateActionBaby(Action action) {
        // Defaults to queueing a group sync after the update.
        return updateActionBaby(action, true);
    }

    /**
     * update Action to update action and image
     *
     * @param action      to update
     * @param groupUpload should create group action sync
     * @return affect number
     */
    public int updateActionBaby(Action action, boolean groupUpload) {
        // A new path is generated only for a photo not yet uploaded; it replaces the current one
        // when the image content, device or day differ.
        if (action.getPhoto() != null && !action.getPhoto().isUploaded()) {
            String filePath = generateFilePath(action.getPhoto());
            if (!TextUtils.equals(filePath, action.getFilePath())) {
                action.setFilePath(filePath);
            }
        }
        // Unlike buildValues, baby, type, created and the original ids are never changed here.
        ContentValues values = new ContentValues();

        values.put("indexOfCapacity", makeIndexOfCapacityValue(action));

        // Empty strings do not overwrite customName or descriptionAction, so this method cannot
        // clear them.
        if (!TextUtils.isEmpty(action.getCustomName())) {
            values.put("customName", action.getCustomName());
        }
        if (!TextUtils.isEmpty(action.getDescriptionAction())) {
            values.put("descriptionAction", action.getDescriptionAction());
        }
        if (action.getTimeStartAction() != null) {
            values.put("timeStartAction",
                    DateUtil.toDateTimeStoreFormat(action.getTimeStartAction()));
        }
        if (action.getTimeFinishAction() != null) {
            values.put("timeFinishAction",
                    DateUtil.toDateTimeStoreFormat(action.getTimeFinishAction()));
        }
        // The packed value is always written, null included, so switching to a type without one
        // clears the column.
        values.put("capacityAction", makeCapacityActionValue(action));
        if (!TextUtils.isEmpty(action.getFilePath())) {
            values.put("filePath", action.getFilePath());
        }
        values.put("status", action.getStatus().getValue());
        values.put("delFlag", action.getDelFlag());
        values.put("modified", DateUtil.toDateTimeStoreFormat(new Date()));

        // Both the id and the baby must match; a mismatched baby id updates nothing and returns 0.
        int affectNumber = update("tblActionBaby", values, "id=? AND idBaby=?", new String[]{
                String.valueOf(action.getId()), String.valueOf(action.getBabyId())
        });

        // A photo on the action is inserted or updated; no photo means any stored photo is deleted
        // and filePath cleared through deletePhoto.
        if (action.getPhoto() != null) {
            long photoId = this.photoDao.insertOrUpdate(action.getPhoto(), action);
            if (photoId <= 0) {
                Log.e(TAG, "画像の更新に失敗しました。action_id=" + action.getId());
            }

        } else {
            // delete photo
            deletePhoto(action.getId());
        }
        if (groupUpload) {
            // The row is read back after the update so the sync uses the stored token.
            Action newAction = find(action.getId());
            createGroupSync(newAction);
        }

        return affectNumber;
    }


    /**
     * change status to registered on server
     *
     * @param actions list of action
     * @return affect number
     */
    public int updateStatusToRegisteredOnServer(List<Action> actions) {

        int affectNumber = 0;
        if (actions != null && actions.size() > 0) {
            // Every action is assumed to belong to the baby of the first one; ids of other babies
            // are not updated.
            String babyId = String.valueOf(actions.get(0).getBabyId());
            // Holds every action id followed by the baby id. Three actions give "id IN (?,?,?) AND
            // idBaby=?" with four values.
            String[] values = new String[actions.size() + 1];

            for (int i = 0; i < actions.size(); i++) {
                values[i] = String.valueOf(actions.get(i).getId());
            }

            /**
             * the last is id of baby
             */
            values[values.length - 1] = babyId;

            ContentValues contentValues = new ContentValues();

            contentValues.put("status", ActionConstants.Status.REGISTERED_ON_SERVER.getValue());
            // Written with seconds, matching the created and modified format in buildValues.
            contentValues.put("modified",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtil.getDefault()).
                            format(new Date()));

            affectNumber = update("tblActionBaby", contentValues,
                    "id IN ("
                            + SqlUtil.makePlaceholders(values.length - 1)
                            + ")" + " AND idBaby=?",
                    values);
        }

        return affectNumber;
    }

    /**
     * Update an action original id
     *
     * @param actionId
     * @param originalPhoneId
     * @param originalChildId
     * @return affect number
     */
    public int updateOriginals(int actionId, String originalPhoneId, Integer originalChildId) {

        // Null values are written as-is, clearing the stored originals.
        ContentValues values = new ContentValues();
        values.put("original_phone_id", originalPhoneId);
        values.put("original_child_id", originalChildId);

        return update("tblActionBaby", values, "id=?", new String[]{String.valueOf(actionId)});
    }

    /**
     * delete Action Baby
     *
     * @param actionId action id deleted
     * @return true if delete success
     */
    public boolean deleteAction(int actionId) {
        // Defaults to queueing a group sync for the deletion.
        return deleteAction(actionId, true);
    }

    /**
     * delete Action Baby
     *
     * @param actionId    action id deleted
     * @param groupUpload should create group action sync
     * @return true if delete success
     */
    public boolean deleteAction(int actionId, boolean groupUpload) {

        /**
         * we should get action info before delete for sync
         */
        Action action = find(actionId);

        // The row is read before deleting so its token and baby remain available for the group
        // sync after the row is gone.
        int affectNumber = delete("tblActionBaby", "id=?", new String[]{String.valueOf(actionId)});

        // Nothing was deleted, so photos stay untouched and no sync is queued.
        if (affectNumber <= 0) {
            return false;
        }

        // photoも削除
        delete("tblPhoto", "action_id=?", new String[]{String.valueOf(actionId)});

        // The action read before the delete is used, because the row itself no longer exists.
        if (groupUpload) {
            createGroupSync(action);
        }

        return true;
    }

    /**
     * delete all
     * except group sync
     *
     * @return
     */
    public int clear() {
        // The "1" condition matches every row; photos and group sync rows are left in place.
        return delete("tblActionBaby", "1", null);
    }

    /**
     * 日別サマリ表示のドットバー表示に対応した形でActionTypeごとのレコード数を取得
     * @param idBaby
     * @param actionTypes
     * @param from
     * @param to
     * @return
     */
    public Map<ActionConstants.ActionType, Long> countActionsGroupByActionType(int idBaby, List<ActionConstants.ActionType> actionTypes,
                                                                              Date from, Date to) {

        // Returns a count per type for the given types only; types with no rows in range have no
        // key in the map.
        String query = "SELECT actionType, COUNT(id) FROM tblActionBaby WHERE idBaby=? AND" +
                " ((timeStartAction<=? AND timeStartAction>=?) OR " +
                "(timeFinishAction<=? AND timeFinishAction>=?)) AND " +
                "actionType IN (" + SqlUtil.makePlaceholders(actionTypes.size()) + ")";

        query += " GROUP BY actionType";

        // Values are bound in placeholder order: baby, the four time bounds, then one value per
        // type for the IN list.
        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(idBaby));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));

        List<String> typeValues = new ArrayList<>();
        for (ActionConstants.ActionType type : actionTypes) {
            typeValues.add(String.valueOf(type.getValue()));
        }

        params.addAll(typeValues);
        Map<ActionConstants.ActionType, Long> result = new HashMap<>();

        SQLiteDatabase db = getDatabaseManager().open();

        try (Cursor cursor = db.rawQuery(query, params.toArray(new String[0]))) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the type value turned into the enum, column 1 its count.
                    result.put(ActionConstants.ActionType.valueOf(cursor.getInt(0)), cursor.getLong(1));
                } while (cursor.moveToNext());
            }
        }
        return result;
    }

    /**
     * 時間帯別サマリ表示のレコード件数を取得
     *
     * @param idBaby     対象期間のレコード件数
     * @param actionType 項目種別
     * @param from       起点日時
     * @param to         終点日時
     * @return 日時, レコード件数
     */
    public Map<String, Long> countGroupByDay(int idBaby, ActionConstants.ActionType actionType, Date from, Date to) {
        // Counts actions of one type per start day; the key is the yyyy-MM-dd part given by
        // SUBSTR(timeStartAction, 0, 11).
        String query = "SELECT SUBSTR(timeStartAction, 0, 11) as day, COUNT(id) as action_count FROM tblActionBaby WHERE idBaby=? AND" +
                " ((timeStartAction>=? AND timeStartAction<=?) OR " +
                "(timeFinishAction>=? AND timeFinishAction<=?)) AND " +
                "actionType = ?";

        // Grouping is by start day, so a row matched only through its finish time is counted under
        // the day it started.
        query += " GROUP BY SUBSTR(timeStartAction, 0, 11)";

        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(idBaby));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));
        params.add(String.valueOf(actionType.getValue()));

        Map<String, Long> result = new HashMap<>();

        SQLiteDatabase db = getDatabaseManager().open();

        try (Cursor cursor = db.rawQuery(query, params.toArray(new String[0]))) {
            if (cursor.moveToFirst()) {
                do {
                    // Days with no matching rows are absent from the map, not mapped to 0.
                    result.put(cursor.getString(0), cursor.getLong(1));
                } while (cursor.moveToNext());
            }
        }
        return result;
    }

    /**
     * 日別サマリ表示用の対象アクションの最終実行時刻を取得する
     * @param idBaby
     * @param from
     * @param to
     * @param actionTypes
     * @return
     */
    public Map<ActionConstants.ActionType, Date> getLastTime(int idBaby, Date from, Date to, List<ActionConstants.ActionType> actionTypes) {

        // For each type, takes the latest start and latest finish among matching rows; the later
        // of the two becomes the last time.
        String query = "SELECT actionType, MAX(timeStartAction), MAX(timeFinishAction) FROM tblActionBaby WHERE idBaby=? AND" +
                " ((timeStartAction<=? AND timeStartAction>=?) OR " +
                "(timeFinishAction<=? AND timeFinishAction>=?)) AND " +
                "actionType IN (" + SqlUtil.makePlaceholders(actionTypes.size()) + ")";

        query += " GROUP BY actionType";

        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(idBaby));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));

        List<String> typeValues = new ArrayList<>();
        for (ActionConstants.ActionType type : actionTypes) {
            typeValues.add(String.valueOf(type.getValue()));
        }

        params.addAll(typeValues);
        Map<ActionConstants.ActionType, Date> result = new HashMap<>();

        SQLiteDatabase db = getDatabaseManager().open();

        try (Cursor cursor = db.rawQuery(query, params.toArray(new String[0]))) {
            if (cursor.moveToFirst()) {
                do {
                    // DateUtil.max compares the newest start with the newest finish, so an action
                    // that has finished reports its end time.
                    result.put(ActionConstants.ActionType.valueOf(cursor.getInt(0)),
                            DateUtil.max(DateUtil.fromDateTimeStoreFormat(cursor.getString(1)),
                                    DateUtil.fromDateTimeStoreFormat(cursor.getString(2))));
                } while (cursor.moveToNext());
            }
        }
        return result;
    }

    /**
     * 日別サマリ表示用に指定アクションが記録される日付数を返却する
     * @param idBaby
     * @param from
     * @param to
     * @param actionTypes 搾乳が空日数判定において条件になるので指定された場合は対象行動タイプ指定で日数を見る
     * @return
     */
    public long countActionDays(int idBaby, Date from, Date to, List<ActionConstants.ActionType> actionTypes) {

        // Counts distinct start days in the window. from is bound to the upper placeholder and to
        // the lower one, so the placeholder order must be kept when editing.
        String query = "SELECT COUNT(DISTINCT SUBSTR(timeStartAction, 0, 11)) " +
                " FROM tblActionBaby WHERE idBaby=? AND" +
                " timeStartAction<? AND " +
                "timeStartAction>=? ";

        // The type filter is added only for a non-empty list, so an empty list counts days for all
        // types.
        if (CollectionUtil.isNotEmpty(actionTypes)) {
            query += " AND actionType IN (" + SqlUtil.makePlaceholders(actionTypes.size()) + ")";
        }

        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(idBaby));
        params.add(format(DATE_TIME_FORMAT, from));
        params.add(format(DATE_TIME_FORMAT, to));

        // One value per type, matching the placeholders added above.
        for (ActionConstants.ActionType type : actionTypes) {
            params.add(String.valueOf(type.getValue()));
        }

        int result = 0;

        SQLiteDatabase db = getDatabaseManager().open();

        try (Cursor cursor = db.rawQuery(query, params.toArray(new String[0]))) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        }
        return result;
    }

    /**
     * 日別サマリ表示用に指定アクションが記録される日付数を返却する
     * @param idBaby
     * @param from
     * @param to
     * @param actionType 搾乳が空日数判定において条件になるので指定された場合は対象行動タイプ指定で日数を見る
     * @return
     */
    public long countActionDays(int idBaby, Date from, Date to, ActionConstants.ActionType actionType) {

        // A null type gives an empty list, which means no type filter.
        List<ActionConstants.ActionType> actionTypes = new ArrayList<ActionConstants.ActionType>(1);
        if (actionType != null) actionTypes.add(actionType);
        return countActionDays(idBaby, from, to, actionTypes);
    }

    public long countActionsHavingPhoto(Integer idBaby) {
        // A photo counts when filePath is neither null nor empty; the photo table is not
        // consulted.
        String selected = " tblActionBaby.filePath IS NOT NULL AND "
                + " tblActionBaby.filePath != ''"
                + " AND "
                + " tblActionBaby.idBaby = ?";
        return count("tblActionBaby", selected,
                new String[]{String.valueOf(idBaby)});
    }

    private List<Action> getActionsWithoutPhoto(String selected, String[] selectionArgs) {
        // Columns are prefixed with the table name so they stay distinct after the join with
        // tblPhoto; toActionBaby is then called with the same prefix.
        String[] columns = SqlUtil.getPrefixedColumns("tblActionBaby", SELECT_COLUMN);

        SQLiteDatabase db = getDatabaseManager().open();
        List<Action> actions = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The left outer join keeps actions even when no photo row exists; no photo columns
            // are selected, so photos are not attached to the results.
            cursor = db.query(
                    "tblActionBaby left outer join tblPhoto on tblActionBaby.id = tblPhoto.action_id"
                    , columns,
                    selected, selectionArgs, null, null,
                    "timeStartAction DESC"
                    , null
            );
            // Rows are read with the table prefix so that prefixed column lookups succeed.
            if (cursor.moveToFirst()) {
                do {
                    actions.add(toActionBaby(cursor, "tblActionBaby"));
                } while (cursor.moveToNext());
            }
        } finally {
            if(cursor != null) cursor.close();
        }

        return actions;
    }

    public List<Action> getActionsHavingPhoto(Integer idBaby) {
        String selected = " tblActionBaby.filePath IS NOT NULL AND "
                + " tblActionBaby.filePath != ''"
                + " AND "
                + " tblActionBaby.idBaby = ? ";
        // Selects actions of the baby whose filePath is set, newest start first.
        return getActionsWithoutPhoto(selected,
                new String[]{String.valueOf(idBaby)});
    }

    public List<Action> getActionsHavingPhoto(Integer idBaby, Integer actionType) {
        String selected = " tblActionBaby.filePath IS NOT NULL AND "
                + " tblActionBaby.filePath != ''"
                + " AND "
                + " tblActionBaby.idBaby = ? "
                + "AND "
                + "actionType=? ";
        // Same as the one-type overload plus an actionType filter; the column is not prefixed
        // because only tblActionBaby in the join has it.
        return getActionsWithoutPhoto(selected,
                new String[]{String.valueOf(idBaby), String.valueOf(actionType)});
    }

    public List<Action> getActionsHavingPhoto(Integer idBaby, Integer actionType, Date startTime, Date endTime) {
        String selected = " tblActionBaby.filePath IS NOT NULL AND "
                + " tblActionBaby.filePath != ''"
                + " AND "
                + " tblActionBaby.idBaby = ? "
                + "AND "
                + "actionType=? "
                + "AND "
                + "((timeStartAction BETWEEN ? AND ?) OR (timeFinishAction BETWEEN ? AND ?))";

        // The bounds use the store format, so they compare like the stored timestamps; a row
        // matches if its start or its finish falls inside the range.
        return getActionsWithoutPhoto(selected,
                new String[]{String.valueOf(idBaby), String.valueOf(actionType),
                        formatDateQuery(startTime), formatDateQuery(endTime),
                        formatDateQuery(startTime), formatDateQuery(endTime)
                });
    }


    /**
     * 行動記録に紐づく写真を削除し、行動記録のfilePathをnullに更新する
     * @param actionId
     * @return
     */
    public boolean deletePhoto(int actionId) {
        // filePath is cleared only when photo rows were deleted; with no photo the action row is
        // left untouched and false is returned.
        int delCount = this.photoDao.deleteByActionId(actionId);
        if (delCount > 0) {
            ContentValues values = new ContentValues();
            // The cast selects the String overload of put so that a SQL NULL is stored.
            values.put("filePath", (String) null);
            values.put("modified", DateUtil.toDateTimeStoreFormat(new Date()));
            if (update("tblActionBaby", values, "id=?", new String[]{String.valueOf(actionId)}) > 0) {
                return true;
            }
        }
        return false;
    }

    public Date getLastMilkTime(int idBaby) {
        // Returns the start of the newest milk record, or null when there is none.
        Action action = getLatestStartAction(idBaby, ActionConstants.ActionType.MILK.getValue());
        return (action != null) ? action.getTimeStartAction() : null;
    }

    public Date getLastChangeDiapersTime(int idBaby) {
        Action action = getLatestStartAction(idBaby, ActionConstants.ActionType.CHANGING_DIAPERS.getValue());
        return (action != null) ? action.getTimeStartAction() : null;
    }

    public Double getLastTemperature(int idBaby) {
        Action action = getLatestStartAction(idBaby, ActionConstants.ActionType.BODY_TEMPERATURE.getValue());
        // null means no record; a stored value that fails to parse becomes 0.0.
        return (action != null) ? NumberUtil.toDouble(action.getBodyTemperature(), 0.0) : null;
    }

    public Action getLastWakeupAction(int idBaby) {
        // Only sleep records with a finish time are considered, and the one with the newest start
        // is returned.
        String select = "idBaby=? "
                + "AND "
                + "actionType=? "
                + " AND timeFinishAction IS NOT NULL ";

        List<Action> actions = query(
                "tblActionBaby",
                SELECT_COLUMN,
                select,
                new String[]{String.valueOf(idBaby), String.valueOf(ActionConstants.ActionType.SLEEP)},
                null,
                null,
                "timeStartAction DESC",
                "1");

        return actions.size() > 0 ? actions.get(0) : null;
    }

    public Action getLastSleepingAction(int babyId) {
        // An ongoing sleep is one whose finish is null, empty, or begins with 1970, the same unset
        // markers toActionBaby ignores.
        String select = "idBaby=? "
                + "AND "
                + "actionType=? "
                + " AND "
                + "(timeFinishAction IS NULL OR timeFinishAction = '' OR timeFinishAction LIKE '1970%')";

        List<Action> actions = query(
                "tblActionBaby",
                SELECT_COLUMN,
                select,
                new String[]{String.valueOf(babyId), String.valueOf(ActionConstants.ActionType.SLEEP)},
                null,
                null,
                "timeStartAction DESC",
                "1");

        return actions.size() > 0 ? actions.get(0) : null;
    }

    /**
     * 指定された赤ちゃんに対するアクションのうち、指定アクションタイプの最新開始時刻のレコードを一つ返す
     * @param idBaby
     * @return
     */
    public Action getLatestStartAction(int idBaby, int actionTypeValue) {
            // Shared by the last-milk, last-diaper and last-temperature helpers; LIMIT 1 with
            // newest start first returns one row or null.
            String select = "idBaby=? "
                + "AND "
                + "actionType=? ";

        List<Action> actions = query(
                "tblActionBaby",
                SELECT_COLUMN,
                select,
                new String[]{String.valueOf(idBaby), String.valueOf(actionTypeValue)},
                null,
                null,
                "timeStartAction DESC",
                "1");

        return actions.size() > 0 ? actions.get(0) : null;
    }

    /**
     * Selects actions of one type that start or finish inside the range, then adds up the minutes
     * of each that fall inside it.
     */
    public long getTotalMinutes(int babyId, ActionConstants.ActionType actionType_, Date fromDate, Date toDate) {

        String fromDateStr = DateUtil.toDateTimeStoreFormat(fromDate);
        String toDateStr = DateUtil.toDateTimeStoreFormat(toDate);

        String select = "idBaby=? "
                + "AND "
                + "actionType=? "
                + "AND  "
                + "(timeStartAction BETWEEN ? AND ?"
                + " OR timeFinishAction BETWEEN ? AND ?)";

        List<Action> actions = query(
                "tblActionBaby",
                SELECT_COLUMN,
                select,
                new String[]{
                        String.valueOf(babyId), String.valueOf(actionType_.getValue()),
                        fromDateStr, toDateStr, fromDateStr, toDateStr},
                null,
                null,
                null,
                null);
        long result = 0;
        Date start;
        Date end;
        for (Action action : actions) {
            // Each action is clipped to the range: from 10:00 to 12:00, an action from 09:30 to
            // 10:45 counts 45 minutes.
            start = DateUtil.max(fromDate, action.getTimeStartAction());
            // An action with no finish uses its clipped start as the end, so it adds no minutes.
            end = DateUtil.min(toDate, action.getTimeFinishAction() != null ? action.getTimeFinishAction() : start);
            result += DateUtil.diffMinutes(end, start);
        }
        return result;
    }

    public int getCurrentTotalSleepMinutes(int babyId) {

        // Considers sleep records finishing within the last 12 hours, counted from the current
        // clock.
        Date now = new Date();
        Date from = DateUtil.minusHours(now, 12);
        String fromStr = DateUtil.toDateTimeStoreFormat(from);

        String select = "idBaby=? "
                + "AND "
                + "actionType=? "
                + "AND "
                + "timeFinishAction>=? ";

        List<Action> actions = query(
                "tblActionBaby",
                SELECT_COLUMN,
                select,
                new String[]{
                        String.valueOf(babyId), String.valueOf(ActionConstants.ActionType.SLEEP.getValue()),
                        fromStr},
                null,
                null,
                "timeStartAction DESC",
                null);

        int result = 0;
        for (Action action : actions) {
            // A sleep that began before the 12-hour boundary counts only from that boundary to its
            // finish; otherwise its whole length counts.
            result += (DateUtil.diffMinutes(from, action.getTimeStartAction()) > 0) ?
                    DateUtil.diffMinutes(action.getTimeFinishAction(), from) :
                    DateUtil.diffMinutes(action.getTimeFinishAction(), action.getTimeStartAction());
        }
        return result;
    }

    /**
     * 指定のアクション種別における指定した数量状態の累積値を返却する。
     * @param babyId
     * @param actionType
     * @param fromDate
     * @param toDate
     * @param indexOfCapacity 検索対象数量状態(nullの場合は状態判定を行わない)
     * @return
     */
    public long sumCapacityOfAction(int babyId, ActionConstants.ActionType actionType,
                                    Date fromDate, Date toDate, String indexOfCapacity) {
        // CAST turns the stored text amounts into integers before summing; rows whose text is not
        // a number add 0.
        String query = "SELECT SUM(CAST(capacityAction as INTEGER)) FROM tblActionBaby" +
                " WHERE idBaby=? AND" +
                " ((timeStartAction<=? AND timeStartAction>=?) OR " +
                "(timeFinishAction<=? AND timeFinishAction>=?)) AND " +
                "actionType = ?";

        List<String> params = new ArrayList<>();
        params.add(String.valueOf(babyId));
        // The upper bound comes first because each pair is written as <= then >=.
        params.add(format(DATE_TIME_FORMAT, toDate));
        params.add(format(DATE_TIME_FORMAT, fromDate));
        params.add(format(DATE_TIME_FORMAT, toDate));
        params.add(format(DATE_TIME_FORMAT, fromDate));
        params.add(String.valueOf(actionType));

        // An empty or null state skips the state filter; otherwise the packed indexOfCapacity
        // column must equal it exactly.
        if (!TextUtils.isEmpty(indexOfCapacity)) {
            query += " AND indexOfCapacity = ?";
            params.add(indexOfCapacity);
        }
        try (Cursor cursor = getDatabaseManager().open().rawQuery(query, params.toArray(new String[0]))) {
            // SUM returns one row even when no rows match; 0 is returned if the cursor has no row.
            return (cursor.moveToFirst()) ? cursor.getLong(0) : 0L;
        }
    }
}
