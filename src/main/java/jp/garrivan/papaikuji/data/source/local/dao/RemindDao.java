/*
 * Keeps reminders in a local SQLite table and turns its rows back into Remind objects. add writes
 * one row with conflict-replace, so a row that collides with it on a unique key is dropped first.
 * get finds one reminder by child and group, and delete and clear remove one row or all rows.
 * Dates are written as text and read back through the same DATE_FORMAT, so parse can read whatever
 * add wrote.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Remind;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTableRemind;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * DAO of reminds (tblRemind): 子供と種類ごとに1件。
 */
public class RemindDao extends BaseDao<Remind> {

    /**
     * Shared by add and parse so stored text reads back as the same time. Because the year comes
     * first and every field is zero-padded, text order matches time order: a 09:00 value sorts
     * before 10:00 on the same day.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Columns fetched by get. parse reads all five by name, so if one is dropped here,
     * getColumnIndexOrThrow throws.
     */
    private static final String[] SELECT_COLUMN = {
            DBTableRemind.COL_ID, DBTableRemind.COL_CHILD_ID, DBTableRemind.COL_GROUP_ID,
            DBTableRemind.COL_FIRE_DATE, DBTableRemind.COL_MESSAGE
    };

    public RemindDao(Context context) {
        super(context);
    }

    @Override
    protected Remind parse(Cursor cursor) {
        Remind remind = new Remind();
        remind.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableRemind.COL_ID)));
        remind.setChildId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableRemind.COL_CHILD_ID)));
        remind.setGroupId(Remind.GroupId.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(DBTableRemind.COL_GROUP_ID))));
        remind.setFireDate(DateUtil.toDate(
                cursor.getString(cursor.getColumnIndexOrThrow(DBTableRemind.COL_FIRE_DATE)), DATE_FORMAT));
        remind.setMessage(cursor.getString(cursor.getColumnIndexOrThrow(DBTableRemind.COL_MESSAGE)));
        return remind;
    }

    /**
     * 子供と種類が同じリマインドを置き換えて保存する。
     *
     * @return id を付けた remind
     */
    public Remind add(Remind remind) {
        // Created and modified both get this one timestamp. Replace deletes the old row and
        // inserts a new one, so a replaced reminder's created time also restarts.
        String now = DateUtil.toString(new Date(), DATE_FORMAT);
        ContentValues values = new ContentValues();
        values.put(DBTableRemind.COL_CHILD_ID, remind.getChildId());
        values.put(DBTableRemind.COL_GROUP_ID, remind.getGroupId().getValue());
        values.put(DBTableRemind.COL_FIRE_DATE, DateUtil.toString(remind.getFireDate(), DATE_FORMAT));
        values.put(DBTableRemind.COL_MESSAGE, remind.getMessage());
        values.put(DBTableRemind.COL_CREATED, now);
        values.put(DBTableRemind.COL_MODIFIED, now);
        // CONFLICT_REPLACE first deletes any existing row that breaks a unique or primary key
        // constraint, then inserts. The returned id belongs to the newly inserted row.
        long id = getDatabaseManager().open().insertWithOnConflict(DBTableRemind.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // A negative id means the insert failed. It becomes an exception here, so no bad id is
        // written onto remind.
        if (id < 0) {
            throw new IllegalStateException("Failed to save remind");
        }
        remind.setId((int) id);
        return remind;
    }

    public Remind get(int childId, Remind.GroupId groupId) {
        List<Remind> reminds = query(DBTableRemind.TABLE_NAME, SELECT_COLUMN,
                DBTableRemind.COL_CHILD_ID + "=? AND " + DBTableRemind.COL_GROUP_ID + "=?",
                new String[]{String.valueOf(childId), String.valueOf(groupId.getValue())}, null, null, null);
        // Returns null when no row matches the child and group; otherwise it returns the first row
        // the query gives.
        return reminds.isEmpty() ? null : reminds.get(0);
    }

    public int delete(int id) {
        return delete(DBTableRemind.TABLE_NAME, DBTableRemind.COL_ID + "=?", new String[]{String.valueOf(id)});
    }

    public int clear() {
        // The where clause "1" is true for every row, so every reminder is deleted.
        return delete(DBTableRemind.TABLE_NAME, "1", null);
    }
}
