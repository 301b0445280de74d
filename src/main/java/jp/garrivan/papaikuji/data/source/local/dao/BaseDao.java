/*
 * Base for the table DAOs. Each subclass supplies parse for one cursor row and builds its
 * table-specific calls on these generic helpers. Every helper fetches the database through
 * DataSQLiteManger.getInstance(context).open() at the moment it is called, rather than holding a
 * reference. query walks the cursor and collects one parse result per row into a fresh list.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger;

/**
 * DAOの共通処理。1行を T にする parse を各DAOが書く。
 *
 * @param <T> 行のモデル
 */
public abstract class BaseDao<T> {

    private final Context context;

    public BaseDao(Context context) {
        // Keeps the application context when the passed context has one, and otherwise the passed
        // context itself; the database manager is always requested with this value.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected Context getContext() {
        return context;
    }

    protected DataSQLiteManger getDatabaseManager() {
        // Looked up on every call rather than stored in a field.
        return DataSQLiteManger.getInstance(context);
    }

    /** カーソルの現在行をモデルにする。 */
    protected abstract T parse(Cursor cursor);

    public List<T> query(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy) {
        // Same query with a null limit, which returns all matching rows.
        return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    /** limit は "件数" または "開始位置,件数"。 */
    public List<T> query(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase db = getDatabaseManager().open();
        List<T> result = new ArrayList<>();
        // try-with-resources closes the cursor even if parse throws; in that case the exception
        // propagates and the partial list is dropped.
        try (Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)) {
            // A new cursor is positioned before the first row, so the first moveToNext lands on
            // row one. An empty result therefore gives an empty list, never null.
            while (cursor.moveToNext()) {
                result.add(parse(cursor));
            }
        }
        return result;
    }

    /** 追加した行の id。失敗したら -1。 */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Each write opens through the manager again; there is no batching or transaction at this
        // level.
        return getDatabaseManager().open().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows whose values were changed by the update.
        return getDatabaseManager().open().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabaseManager().open().delete(table, whereClause, whereArgs);
    }

    public long count(String table, String selection, String[] selectionArgs) {
        // A null selection counts all rows in the table.
        return DatabaseUtils.queryNumEntries(getDatabaseManager().open(), table, selection, selectionArgs);
    }

    /** column の最大値。行がなければ 0。 */
    public long longMax(String table, String column, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getDatabaseManager().open();
        // Queries the single expression MAX(column). For example, ids 3, 9 and 4 give 9.
        try (Cursor cursor = db.query(table, new String[]{"MAX(" + column + ")"}, selection, selectionArgs,
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
