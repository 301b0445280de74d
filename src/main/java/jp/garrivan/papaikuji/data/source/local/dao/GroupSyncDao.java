/*
 * Tracks action tokens per group user in the group syncs table. add stamps created and modified
 * with one shared timestamp and copies the new id onto the model. listByGroupUserId reads a user's
 * rows oldest first, in pages of a given size. The delete methods remove rows by token, by group
 * user, or all at once, and findByGroupUserIdAndActionToken fetches one row for an exact pair.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.GroupSync;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTableGroupSyncs;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * DAO of group syncs (tblGroupSyncs): 共有グループへまだ送っていないアクションの action_token。
 */
public class GroupSyncDao extends BaseDao<GroupSync> {

    /**
     * Pattern for writing created and modified and for parsing created back, so both directions
     * share it.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Columns that parse reads; modified is written by add but never loaded.
     */
    private static final String[] SELECT_COLUMN = {
            DBTableGroupSyncs.COL_ID, DBTableGroupSyncs.COL_GROUP_USER_ID, DBTableGroupSyncs.COL_ACTION_TOKEN,
            DBTableGroupSyncs.COL_CREATED
    };

    public GroupSyncDao(Context context) {
        super(context);
    }

    @Override
    protected GroupSync parse(Cursor cursor) {
        GroupSync groupSync = new GroupSync();
        groupSync.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupSyncs.COL_ID)));
        groupSync.setGroupUserId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupSyncs.COL_GROUP_USER_ID)));
        groupSync.setActionToken(cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupSyncs.COL_ACTION_TOKEN)));
        groupSync.setCreated(DateUtil.toDate(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupSyncs.COL_CREATED)), DATE_FORMAT));
        return groupSync;
    }

    public GroupSync findByGroupUserIdAndActionToken(int groupUserId, String actionToken) {
        // Both conditions must hold. With limit "1", if a pair was stored twice, only one row
        // comes back, and no order decides which.
        List<GroupSync> syncs = query(DBTableGroupSyncs.TABLE_NAME, SELECT_COLUMN,
                DBTableGroupSyncs.COL_GROUP_USER_ID + "=? AND " + DBTableGroupSyncs.COL_ACTION_TOKEN + "=?",
                new String[]{String.valueOf(groupUserId), actionToken}, null, null, null, "1");
        return syncs.isEmpty() ? null : syncs.get(0);
    }

    /** @return 追加した行の id */
    public long add(GroupSync groupSync) {
        // A single now string serves both created and modified, so the two are equal on a fresh
        // row.
        String now = DateUtil.toString(new Date(), DATE_FORMAT);
        ContentValues values = new ContentValues();
        values.put(DBTableGroupSyncs.COL_GROUP_USER_ID, groupSync.getGroupUserId());
        values.put(DBTableGroupSyncs.COL_ACTION_TOKEN, groupSync.getActionToken());
        values.put(DBTableGroupSyncs.COL_CREATED, now);
        values.put(DBTableGroupSyncs.COL_MODIFIED, now);
        long id = insert(DBTableGroupSyncs.TABLE_NAME, null, values);
        // insert returns -1 on failure, so only a positive id is copied onto the model, narrowed
        // from long to its int id field.
        if (id > 0) {
            groupSync.setId((int) id);
        }
        return id;
    }

    /** 古い順に limit 件。 */
    public List<GroupSync> listByGroupUserId(int groupUserId, int limit) {
        // Ordered by ascending id, so the earliest inserted rows come first. For example, limit 2
        // over ids 5, 8 and 11 returns 5 and 8. The limit is passed as decimal text.
        return query(DBTableGroupSyncs.TABLE_NAME, SELECT_COLUMN, DBTableGroupSyncs.COL_GROUP_USER_ID + "=?",
                new String[]{String.valueOf(groupUserId)}, null, null, DBTableGroupSyncs.COL_ID + " ASC",
                String.valueOf(limit));
    }

    public int deleteByActionToken(String actionToken) {
        // Matches the token in every group user's rows, not just one user's, and returns how many
        // rows were removed.
        return delete(DBTableGroupSyncs.TABLE_NAME, DBTableGroupSyncs.COL_ACTION_TOKEN + "=?",
                new String[]{actionToken});
    }

    public int deleteByGroupUserId(int groupUserId) {
        // Removes all of one group user's tokens and returns the count.
        return delete(DBTableGroupSyncs.TABLE_NAME, DBTableGroupSyncs.COL_GROUP_USER_ID + "=?",
                new String[]{String.valueOf(groupUserId)});
    }

    public int clear() {
        // "1" deletes every row while still reporting how many were removed.
        return delete(DBTableGroupSyncs.TABLE_NAME, "1", null);
    }
}
