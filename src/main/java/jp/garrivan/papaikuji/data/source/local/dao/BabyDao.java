/*
 * Maps the baby table to Baby models on top of BaseDao. parse reads one cursor row, and
 * buildValues writes the editable fields and stamps modified with the current time. The add,
 * update and find methods pair these with BaseDao's insert, update, query, count and delete.
 * Birthday and expected delivery date go through DateUtil's store format, while created and
 * modified use CREATED_FORMAT. group_id records sharing: updateGroupId sets it, resetGroupId puts
 * every row at -1, and findNotUploaded selects rows at 0 or below.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTableBaby;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * DAO of babies (tblBaby). 名前は fullName 列に持つ。
 */
public class BabyDao extends BaseDao<Baby> {

    /**
     * Used both to write created and modified and to read created back, so the same pattern must
     * serve both directions.
     */
    private static final String CREATED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Columns that parse reads. The del flag and modified are written but not selected, so loaded
     * Baby objects never carry them.
     */
    private static final String[] SELECT_COLUMN = {
            DBTableBaby.COL_ID, DBTableBaby.COL_FULLNAME, DBTableBaby.COL_BIRTHDAY,
            DBTableBaby.COL_EXPECTED_DELIVER_DATE, DBTableBaby.COL_GENDER, DBTableBaby.COL_GROUP_ID,
            DBTableBaby.COL_STATUS, DBTableBaby.COL_CREATED
    };

    public BabyDao(Context context) {
        super(context);
    }

    @Override
    protected Baby parse(Cursor cursor) {
        Baby baby = new Baby();
        baby.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableBaby.COL_ID)));
        baby.setName(cursor.getString(cursor.getColumnIndexOrThrow(DBTableBaby.COL_FULLNAME)));
        baby.setBirthday(DateUtil.fromDateStoreFormat(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableBaby.COL_BIRTHDAY))));
        baby.setExpectedDeliveryDate(DateUtil.fromDateStoreFormat(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableBaby.COL_EXPECTED_DELIVER_DATE))));
        baby.setGender(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableBaby.COL_GENDER)));
        baby.setGroupId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableBaby.COL_GROUP_ID)));
        baby.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableBaby.COL_STATUS)));
        baby.setCreated(DateUtil.toDate(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableBaby.COL_CREATED)), CREATED_FORMAT));
        return baby;
    }

    /**
     * Shared by insert and update. Id and created are left out, so an update keeps the row's id
     * and creation time, while modified is reset to now on every write.
     */
    private ContentValues buildValues(Baby baby) {
        ContentValues values = new ContentValues();
        values.put(DBTableBaby.COL_FULLNAME, baby.getName());
        values.put(DBTableBaby.COL_BIRTHDAY, DateUtil.toDateStoreFormat(baby.getBirthday()));
        values.put(DBTableBaby.COL_EXPECTED_DELIVER_DATE, DateUtil.toDateStoreFormat(baby.getExpectedDeliveryDate()));
        values.put(DBTableBaby.COL_GENDER, baby.getGender());
        values.put(DBTableBaby.COL_GROUP_ID, baby.getGroupId());
        values.put(DBTableBaby.COL_STATUS, baby.getStatus());
        values.put(DBTableBaby.COL_MODIFIED, DateUtil.toString(new Date(), CREATED_FORMAT));
        return values;
    }

    /**
     * 子供を追加する。baby.id が 0 より大きければその id で追加する(復元)。
     *
     * @return 追加した行の id
     */
    public long addBaby(Baby baby) {
        ContentValues values = buildValues(baby);
        // Only a positive id is written. For example, a restored baby with id 5 goes back as row
        // 5, while a new one with id 0 gets an id chosen by the database.
        if (baby.getId() > 0) {
            values.put(DBTableBaby.COL_ID, baby.getId());
        }
        // Sets created on the caller's object itself, so the Baby carries the same timestamp that
        // is stored.
        if (baby.getCreated() == null) {
            baby.setCreated(new Date());
        }
        values.put(DBTableBaby.COL_CREATED, DateUtil.toString(baby.getCreated(), CREATED_FORMAT));
        // Every added row starts with a del flag of 0.
        values.put(DBTableBaby.COL_DELFLAG, 0);
        // Returns the new row id, or -1 when the insert fails, for example when the given id is
        // already taken.
        return insert(DBTableBaby.TABLE_NAME, null, values);
    }

    /** まとめて追加する(1トランザクション)。 */
    public void addBabies(List<Baby> babies) {
        SQLiteDatabase db = getDatabaseManager().open();
        // The inserts commit together. If an exception escapes, endTransaction runs without
        // setTransactionSuccessful and the batch rolls back. An insert that only returns -1 does
        // not throw, so it does not stop the loop.
        db.beginTransaction();
        try {
            for (Baby baby : babies) {
                addBaby(baby);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes every editable column of the row whose id matches. Returns the number of rows
     * changed, which is 0 when no row has that id.
     */
    public int updateBaby(Baby baby) {
        return update(DBTableBaby.TABLE_NAME, buildValues(baby), DBTableBaby.COL_ID + "=?",
                new String[]{String.valueOf(baby.getId())});
    }

    /** status だけを更新する。 */
    public int updateStatusBaby(Baby baby) {
        // Only status goes in, so unlike updateBaby this does not touch modified.
        ContentValues values = new ContentValues();
        values.put(DBTableBaby.COL_STATUS, baby.getStatus());
        return update(DBTableBaby.TABLE_NAME, values, DBTableBaby.COL_ID + "=?",
                new String[]{String.valueOf(baby.getId())});
    }

    public Baby findBabyWithId(String id) {
        // The id string is bound as is, so a caller passes the decimal id text, such as "5".
        List<Baby> babies = query(DBTableBaby.TABLE_NAME, SELECT_COLUMN, DBTableBaby.COL_ID + "=?",
                new String[]{id}, null, null, null);
        // Gives the first match, or null when no row has that id.
        return babies.isEmpty() ? null : babies.get(0);
    }

    /** 登録順。 */
    public List<Baby> getAllBabies() {
        return query(DBTableBaby.TABLE_NAME, SELECT_COLUMN, null, null, null, null,
                DBTableBaby.COL_ID + " ASC");
    }

    public Baby findByGroupId(int groupId) {
        // Has no ORDER BY, so when several babies share a group id, which row comes first is not
        // fixed.
        List<Baby> babies = query(DBTableBaby.TABLE_NAME, SELECT_COLUMN, DBTableBaby.COL_GROUP_ID + "=?",
                new String[]{String.valueOf(groupId)}, null, null, null);
        return babies.isEmpty() ? null : babies.get(0);
    }

    /** 共有グループに登録していない子供(group_id が 0 以下)。 */
    public List<Baby> findNotUploaded() {
        // Picks up both rows reset to -1 by resetGroupId and rows at 0, in insertion order.
        return query(DBTableBaby.TABLE_NAME, SELECT_COLUMN, DBTableBaby.COL_GROUP_ID + "<=0", null,
                null, null, DBTableBaby.COL_ID + " ASC");
    }

    /**
     * Changes only group_id, and modified is left as it was. Returns the number of rows changed.
     */
    public int updateGroupId(int id, int groupId) {
        ContentValues values = new ContentValues();
        values.put(DBTableBaby.COL_GROUP_ID, groupId);
        return update(DBTableBaby.TABLE_NAME, values, DBTableBaby.COL_ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /** 全員の group_id を -1(未共有)に戻す。 */
    public int resetGroupId() {
        ContentValues values = new ContentValues();
        values.put(DBTableBaby.COL_GROUP_ID, -1);
        // A null where clause applies the update to all rows; afterwards findNotUploaded returns
        // every baby.
        return update(DBTableBaby.TABLE_NAME, values, null, null);
    }

    public long countAll() {
        // Counts every row, whatever its del flag or status.
        return count(DBTableBaby.TABLE_NAME, null, null);
    }

    public int clear() {
        // Passing "1" as the where clause deletes every row, and, unlike null, makes delete report
        // how many rows it removed.
        return delete(DBTableBaby.TABLE_NAME, "1", null);
    }
}
