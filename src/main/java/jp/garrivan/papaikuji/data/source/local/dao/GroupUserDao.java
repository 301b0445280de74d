/*
 * Stores each child's shared-group credentials and membership details in the group users table.
 * parse reads a row, keeping a null status as null. buildValues writes every non-key column and
 * stamps modified. The three find methods share findOne, which returns the newest matching row.
 * Updates and deletes match on group_user_id rather than the table's own id.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.GroupUser;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTableGroupUsers;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * DAO of group users (tblGroupUsers): 子供ごとの共有グループの認証情報。
 */
public class GroupUserDao extends BaseDao<GroupUser> {

    /**
     * Pattern for writing created and modified and for parsing created back.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Columns that parse reads; modified is written but not selected.
     */
    private static final String[] SELECT_COLUMN = {
            DBTableGroupUsers.COL_ID, DBTableGroupUsers.COL_CHILD_ID, DBTableGroupUsers.COL_GROUP_ID,
            DBTableGroupUsers.COL_GROUP_USER_ID, DBTableGroupUsers.COL_AUTH_TOKEN, DBTableGroupUsers.COL_ROW_KEY,
            DBTableGroupUsers.COL_STATUS, DBTableGroupUsers.COL_RELATIONSHIP, DBTableGroupUsers.COL_RELATIONSHIPS,
            DBTableGroupUsers.COL_CREATED
    };

    public GroupUserDao(Context context) {
        super(context);
    }

    @Override
    protected GroupUser parse(Cursor cursor) {
        GroupUser groupUser = new GroupUser();
        groupUser.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_ID)));
        groupUser.setChildId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_CHILD_ID)));
        groupUser.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_GROUP_ID)));
        groupUser.setGroupUserId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_GROUP_USER_ID)));
        groupUser.setAuthToken(cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_AUTH_TOKEN)));
        groupUser.setRowKey(cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_ROW_KEY)));
        // Status is read as a nullable column: the isNull check keeps SQL NULL as null instead of
        // a number.
        int status = cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_STATUS);
        groupUser.setStatus(cursor.isNull(status) ? null : cursor.getInt(status));
        groupUser.setRelationship(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_RELATIONSHIP)));
        groupUser.setRelationships(cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_RELATIONSHIPS)));
        groupUser.setCreated(DateUtil.toDate(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableGroupUsers.COL_CREATED)), DATE_FORMAT));
        return groupUser;
    }

    /**
     * Shared by add and update. Id and created are left out, so an update keeps them, and modified
     * becomes the current time.
     */
    private ContentValues buildValues(GroupUser groupUser) {
        ContentValues values = new ContentValues();
        values.put(DBTableGroupUsers.COL_CHILD_ID, groupUser.getChildId());
        values.put(DBTableGroupUsers.COL_GROUP_ID, groupUser.getGroupId());
        values.put(DBTableGroupUsers.COL_GROUP_USER_ID, groupUser.getGroupUserId());
        values.put(DBTableGroupUsers.COL_AUTH_TOKEN, groupUser.getAuthToken());
        values.put(DBTableGroupUsers.COL_ROW_KEY, groupUser.getRowKey());
        // A null status is stored as SQL NULL, which parse then reads back as null.
        values.put(DBTableGroupUsers.COL_STATUS, groupUser.getStatus());
        values.put(DBTableGroupUsers.COL_RELATIONSHIP, groupUser.getRelationship());
        values.put(DBTableGroupUsers.COL_RELATIONSHIPS, groupUser.getRelationships());
        values.put(DBTableGroupUsers.COL_MODIFIED, DateUtil.toString(new Date(), DATE_FORMAT));
        return values;
    }

    /**
     * where is a column name placed before "=?", and the int value is bound as text. Sorting by id
     * descending with limit "1" returns the most recently added match. For example, rows 2 and 6
     * with the same child id give row 6.
     */
    private GroupUser findOne(String where, int value) {
        List<GroupUser> users = query(DBTableGroupUsers.TABLE_NAME, SELECT_COLUMN, where + "=?",
                new String[]{String.valueOf(value)}, null, null, DBTableGroupUsers.COL_ID + " DESC", "1");
        return users.isEmpty() ? null : users.get(0);
    }

    public GroupUser findByChildId(int childId) {
        return findOne(DBTableGroupUsers.COL_CHILD_ID, childId);
    }

    public GroupUser findByGroupId(int groupId) {
        return findOne(DBTableGroupUsers.COL_GROUP_ID, groupId);
    }

    public GroupUser findByGroupUserId(int groupUserId) {
        return findOne(DBTableGroupUsers.COL_GROUP_USER_ID, groupUserId);
    }

    /**
     * Every user, in ascending id order; an empty table gives an empty list.
     */
    public List<GroupUser> findAll() {
        return query(DBTableGroupUsers.TABLE_NAME, SELECT_COLUMN, null, null, null, null,
                DBTableGroupUsers.COL_ID + " ASC");
    }

    /** @return 追加した行の id */
    public long add(GroupUser groupUser) {
        // Sets created on the caller's object, so the model and the row hold the same creation
        // time.
        if (groupUser.getCreated() == null) {
            groupUser.setCreated(new Date());
        }
        ContentValues values = buildValues(groupUser);
        values.put(DBTableGroupUsers.COL_CREATED, DateUtil.toString(groupUser.getCreated(), DATE_FORMAT));
        long id = insert(DBTableGroupUsers.TABLE_NAME, null, values);
        // Only a positive id is written back; -1 from a failed insert leaves the model's id as it
        // was.
        if (id > 0) {
            groupUser.setId((int) id);
        }
        return id;
    }

    /** group_user_id の行を更新する。 */
    public int update(GroupUser groupUser) {
        // Matches on group_user_id, so every row with that value gets the same values. Returns the
        // number of rows changed, 0 when none match.
        return update(DBTableGroupUsers.TABLE_NAME, buildValues(groupUser),
                DBTableGroupUsers.COL_GROUP_USER_ID + "=?", new String[]{String.valueOf(groupUser.getGroupUserId())});
    }

    public int deleteByGroupUserId(int groupUserId) {
        // Returns how many rows held that group user id.
        return delete(DBTableGroupUsers.TABLE_NAME, DBTableGroupUsers.COL_GROUP_USER_ID + "=?",
                new String[]{String.valueOf(groupUserId)});
    }

    public long countAll() {
        // Counts every row in the table; the Kotlin data source narrows the result to Int.
        return count(DBTableGroupUsers.TABLE_NAME, null, null);
    }

    public int clear() {
        // "1" deletes every row and reports how many were removed.
        return delete(DBTableGroupUsers.TABLE_NAME, "1", null);
    }
}
