/*
 * Reads and writes statistics periods, one or more per baby, in the period table. The start and
 * end are stored as the text the model holds. Rows carry a del flag, and the lookup by baby
 * returns only the newest row whose flag equals PeriodStatistical.AVAILABLE. Inserts copy the new
 * id onto the model, and updates are keyed on that id.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import jp.garrivan.papaikuji.data.model.PeriodStatistical;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTablePeriodStatistical;

/**
 * DAO of statistics periods (tblPeriodStatistical). 期間は表示形式 "yyyy/MM/dd" の文字列。
 */
public class PeriodStatisticalDao extends BaseDao<PeriodStatistical> {

    /**
     * Includes the del flag, so loaded periods carry it too.
     */
    private static final String[] SELECT_COLUMN = {
            DBTablePeriodStatistical.COL_ID, DBTablePeriodStatistical.COL_BABYID,
            DBTablePeriodStatistical.COL_START_PERIOD, DBTablePeriodStatistical.COL_END_PERIOD,
            DBTablePeriodStatistical.COL_DELFLAG
    };

    public PeriodStatisticalDao(Context context) {
        super(context);
    }

    @Override
    protected PeriodStatistical parse(Cursor cursor) {
        // Constructor argument order is id, baby id, start, end, del flag, and the columns are
        // read in that order.
        return new PeriodStatistical(
                cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePeriodStatistical.COL_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePeriodStatistical.COL_BABYID)),
                cursor.getString(cursor.getColumnIndexOrThrow(DBTablePeriodStatistical.COL_START_PERIOD)),
                cursor.getString(cursor.getColumnIndexOrThrow(DBTablePeriodStatistical.COL_END_PERIOD)),
                cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePeriodStatistical.COL_DELFLAG)));
    }

    /**
     * Id is left out, so inserts get a new id and updates keep the row's id. The flag is written
     * as the model holds it.
     */
    private ContentValues buildValues(PeriodStatistical period) {
        ContentValues values = new ContentValues();
        values.put(DBTablePeriodStatistical.COL_BABYID, period.babyId);
        values.put(DBTablePeriodStatistical.COL_START_PERIOD, period.startPeriod);
        values.put(DBTablePeriodStatistical.COL_END_PERIOD, period.endPeriod);
        values.put(DBTablePeriodStatistical.COL_DELFLAG, period.delFlag);
        return values;
    }

    public PeriodStatistical findPeriodStatisticalWithBabyId(String babyId) {
        // Only rows whose del flag equals AVAILABLE are considered; among them, the highest id
        // wins. The baby id is bound as text, such as "3".
        List<PeriodStatistical> periods = query(DBTablePeriodStatistical.TABLE_NAME, SELECT_COLUMN,
                DBTablePeriodStatistical.COL_BABYID + "=? AND " + DBTablePeriodStatistical.COL_DELFLAG + "=?",
                new String[]{babyId, String.valueOf(PeriodStatistical.AVAILABLE)}, null, null,
                DBTablePeriodStatistical.COL_ID + " DESC", "1");
        return periods.isEmpty() ? null : periods.get(0);
    }

    /** @return 追加した行の id */
    public long addPeriodStatistical(PeriodStatistical period) {
        // insert returns -1 on failure, so only a positive id is copied onto the model's public id
        // field.
        long id = insert(DBTablePeriodStatistical.TABLE_NAME, null, buildValues(period));
        if (id > 0) {
            period.id = (int) id;
        }
        return id;
    }

    public int updatePeriodStatistical(PeriodStatistical period) {
        // Keyed on period.id, so the model must carry the id set by addPeriodStatistical or loaded
        // by parse. Returns the number of rows changed.
        return update(DBTablePeriodStatistical.TABLE_NAME, buildValues(period),
                DBTablePeriodStatistical.COL_ID + "=?", new String[]{String.valueOf(period.id)});
    }

    public int clear() {
        // Deletes every period, including flagged ones, and reports how many were removed.
        return delete(DBTablePeriodStatistical.TABLE_NAME, "1", null);
    }
}
