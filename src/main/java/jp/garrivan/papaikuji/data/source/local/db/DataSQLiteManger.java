/*
 * Defines and versions the app's local SQLite database: a single shared manager owns one
 * SQLiteOpenHelper, and callers get a writable database through open(). On the first open, the
 * framework calls onCreate to build every table at the newest schema, or onUpgrade to walk an
 * older file forward one version step at a time. Some upgrade steps also rewrite stored data: they
 * fill the baby group ids and fix temperature and milk values saved in the wrong decimal format.
 * Each nested abstract class only holds a table's name, its column names and its CREATE statement,
 * which the helper and other data classes share. clearDatabase empties most tables without
 * dropping them.
 */
package jp.garrivan.papaikuji.data.source.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager;

public class DataSQLiteManger {

    public static final String TAG = DataSQLiteManger.class.getSimpleName();

    /**
     * Because the manager is a singleton, one helper exists per process, and the helper caches the
     * database it opens, so repeated open() calls return the same connection.
     */
    private final DatabaseHelper mDbHelper;

    /**
     * Stores the application context rather than the caller's, so the long-lived singleton never
     * keeps an Activity alive.
     */
    private DataSQLiteManger(Context ctx) {
        mDbHelper = new DatabaseHelper(ctx.getApplicationContext());
    }

    static final String DATABASE_NAME = "_sqlite_app-baby_";
    /**
     * Raising this makes the framework call onUpgrade with the stored old version. Fresh installs
     * never run onUpgrade, so the CREATE statements must always equal the combined result of every
     * upgrade step.
     */
    private static final int DATABASE_VERSION = 14;

    /**
     * Created lazily by getInstance and never reset; it is null until the first call.
     */
    static DataSQLiteManger mDataSQLiteManger;
    /**
     * Synchronized so two threads can't build two helpers on the same file. The context only
     * matters on the first call, and later calls ignore it.
     */
    public static synchronized DataSQLiteManger getInstance(Context ctx) {
        if (mDataSQLiteManger == null) {
            mDataSQLiteManger = new DataSQLiteManger(ctx);
        }

        return mDataSQLiteManger;
    }

    /**
     * The first getWritableDatabase call creates or opens the file and runs onCreate or onUpgrade
     * before returning, so schema work happens on whichever thread calls this first.
     */
    public synchronized SQLiteDatabase open() {
        return mDbHelper.getWritableDatabase();
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        private final DataPreferenceManager mDataPreferenceManager;

        public DatabaseHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
            // Fetched here because onCreate and onUpgrade both write the action-buttons flag
            // before touching tables.
            mDataPreferenceManager = DataPreferenceManager.getInstance(ctx);
        }

        /**
         * Runs only when the database file does not exist yet. It builds every table in its latest
         * form, so none of the onUpgrade steps apply to a new install.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creating pref item
            mDataPreferenceManager.writeBooleanData("_pref-item_action_buttons_expanded_", false);

            // Creating tables
            db.execSQL(DBTableBaby.CREATE_TABLE);
            db.execSQL(DBTableActionBaby.CREATE_TABLE);
            db.execSQL(DBTablePeriodStatistical.CREATE_TABLE);
            db.execSQL(DBTableShareMailHistory.CREATE_TABLE);
            db.execSQL(DBTablePhoto.CREATE_TABLE);
            db.execSQL(DBTableGroupUsers.CREATE_TABLE);
            db.execSQL(DBTableGroupSyncs.CREATE_TABLE);
            db.execSQL(DBTableRemind.CREATE_TABLE);

            // This inline definition must stay identical to the one in the version 8 upgrade step;
            // changing only one leaves new and upgraded installs with different schemas.
            db.execSQL("CREATE TABLE group_sync_next_info (" +
                "group_user_id INTEGER NOT NULL," +
                "next_partition_key TEXT," +
                "next_row_key TEXT," +
                "next_page_num INTEGER NOT NULL," +
                "is_completed INTEGER NOT NULL DEFAULT 0)");
        }

        /**
         * The checks are separate ifs, not else-ifs, so steps add up: a file at version 3 runs
         * every block from "< 4" through "< 14" in order, while a file at 13 runs only the last
         * one.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only writes when the key is missing, so a value the user already has is kept. New
            // installs get false from onCreate, while upgraded installs without the key get true.
            if (!mDataPreferenceManager.isExistsData("_pref-item_action_buttons_expanded_")){
                mDataPreferenceManager.writeBooleanData("_pref-item_action_buttons_expanded_", true);
            }

            if (oldVersion < 2) {
                // Add tblShareMailHistory table in version 2
                db.execSQL(DBTableShareMailHistory.CREATE_TABLE);
            }

            // ALTER TABLE ADD COLUMN appends to the end of the table, so upgraded files end up
            // with a different column order than onCreate's definition.
            if (oldVersion < 4) {
                // Add tblPhoto table in version 4
                db.execSQL(DBTablePhoto.CREATE_TABLE);

                // Add filePath column to tblActionBaby table
                db.execSQL("ALTER TABLE "
                    + DBTableActionBaby.TABLE_NAME
                    + " ADD COLUMN "
                    + DBTableActionBaby.COL_FILE_PATH
                    + " TEXT;");
            }

            // tblGroupUsers must exist before the "< 9" step, because updateBabyGroupId reads it;
            // block order here keeps that true for files older than 5.
            if (oldVersion < 5) {
                // Add tblGroupUsers table, tblGroupSyncs table in version 5
                db.execSQL(DBTableGroupUsers.CREATE_TABLE);
                db.execSQL(DBTableGroupSyncs.CREATE_TABLE);

                // Add action_token, original_phone_id, original_child_id columns to tblActionBaby table
                db.execSQL("ALTER TABLE "
                    + DBTableActionBaby.TABLE_NAME
                    + " ADD COLUMN "
                    + DBTableActionBaby.COL_ACTION_TOKEN
                    + " TEXT;");
                db.execSQL("ALTER TABLE "
                    + DBTableActionBaby.TABLE_NAME
                    + " ADD COLUMN "
                    + DBTableActionBaby.COL_ORIGINAL_PHONE_ID
                    + " TEXT;");
                db.execSQL("ALTER TABLE "
                    + DBTableActionBaby.TABLE_NAME
                    + " ADD COLUMN "
                    + DBTableActionBaby.COL_ORIGINAL_CHILD_ID
                    + " INT;");
            }

            if (oldVersion < 6) {
                // Add expected_deliver_date column to tblBaby table
                db.execSQL("ALTER TABLE "
                    + DBTableBaby.TABLE_NAME
                    + " ADD COLUMN "
                    + DBTableBaby.COL_EXPECTED_DELIVER_DATE
                    + " TEXT;");
            }

            if (oldVersion < 7) {
                // Add tblRemind table in version 7
                db.execSQL(DBTableRemind.CREATE_TABLE);
            }

            // Duplicates the table definition in onCreate; keep both in step.
            if (oldVersion < 8) {
              // Add group_sync_next_info table
              db.execSQL("CREATE TABLE group_sync_next_info (" +
                  "group_user_id INTEGER NOT NULL," +
                  "next_partition_key TEXT," +
                  "next_row_key TEXT," +
                  "next_page_num INTEGER NOT NULL," +
                  "is_completed INTEGER NOT NULL DEFAULT 0)");
            }

            // Adds the column and then fills it per baby from tblGroupUsers, so it depends on that
            // table already existing.
            if (oldVersion < 9) {
                // Add group_id column
                addBabyGroupIdColumn(db);
            }

            if (oldVersion < 10) {
                // Add customName column
                addActionBabyCustomNameColumn(db);
            }

            // Touches only body-temperature rows whose value ends in a comma and one character;
            // all other rows are left as they are.
            if (oldVersion < 11) {
              fixBodyTemperature(db);
            }

            // Runs after the temperature fix. The two steps select different action types, so
            // neither rewrites the other's rows.
            if (oldVersion < 12) {
              recoverBreastMilk(db);
            }

            if (oldVersion < 14) {
                // Add is_widget column for widget
                addActionBabyWidgetColumn(db);
            }
        }

        /**
         * add group_id column to tblBaby table and Set group_id
         */
        private void addBabyGroupIdColumn(SQLiteDatabase db) {
            // Add group_id column to tblBaby table
            db.execSQL("ALTER TABLE "
                + DBTableBaby.TABLE_NAME
                + " ADD COLUMN "
                + DBTableBaby.COL_GROUP_ID
                + " INT DEFAULT -1;");

            // Without this pass, every existing baby would keep the column default of -1 even when
            // it has a group row.
            updateBabyGroupId(db);
        }

        /**
         * add customName column to tblActionBaby table
         */
        private void addActionBabyCustomNameColumn(SQLiteDatabase db) {
            // Add customName column to tblActionBaby table
            db.execSQL("ALTER TABLE "
                + DBTableActionBaby.TABLE_NAME
                + " ADD COLUMN "
                + DBTableActionBaby.COL_CUSTOM_NAME
                + " TEXT;");
        }

        /**
         * add is_widget column to tblActionBaby table
         */
        private void addActionBabyWidgetColumn(SQLiteDatabase db) {
            // Add is_widget column to tblActionBaby table
            db.execSQL("ALTER TABLE "
                + DBTableActionBaby.TABLE_NAME
                + " ADD COLUMN "
                + DBTableActionBaby.COL_IS_WIDGET
                + " INT DEFAULT 0;");
        }
        /**
         * Update group_id of tblBaby table
         */
        private void updateBabyGroupId(SQLiteDatabase db) {
            // initialize group id
            Cursor babyIdCursor = db.query(
                DBTableBaby.TABLE_NAME, new String[]{DBTableBaby.COL_ID},
                null, null, null, null, null);

            // moveToFirst returns false on an empty table, so nothing is updated and only the
            // close below runs.
            if (babyIdCursor.moveToFirst()) {
                do {
                    String babyId = babyIdCursor.getString(0);

                    // One query per baby, matching tblGroupUsers.child_id against the baby's id
                    // passed as a bound argument.
                    Cursor groupIdCursor = db.query(
                        DBTableGroupUsers.TABLE_NAME, new String[]{DBTableGroupUsers.COL_GROUP_ID},
                        DBTableGroupUsers.COL_CHILD_ID + " = ?", new String[]{babyId},
                        null, null, null);

                    int groupId;
                    // If several group rows match the child, the first one returned is used. The
                    // query has no ORDER BY, so which one comes first is not fixed.
                    if (groupIdCursor.moveToFirst()) {
                        groupId = groupIdCursor.getInt(0);
                    } else {
                        // -1 is the same value as the column default and marks a baby with no
                        // group.
                        groupId = -1;
                    }

                    // Closed inside the loop so that one cursor is not left open for each baby.
                    groupIdCursor.close();

                    // update group_id
                    ContentValues updateValue = new ContentValues();
                    updateValue.put(DBTableBaby.COL_GROUP_ID, groupId);
                    db.update(DBTableBaby.TABLE_NAME, updateValue,
                        DBTableBaby.COL_ID + " = ?", new String[]{babyId});

                } while (babyIdCursor.moveToNext());
            }
            babyIdCursor.close();
        }

        /**
         * Fix wrong data of Action_Body_Temperature
         */
        private void fixBodyTemperature(SQLiteDatabase db) {
          // In LIKE, "_" matches exactly one character: "36,5" matches, but "36,50" and "36.5" do
          // not, and NULL never matches. The action type number is concatenated straight into the
          // SQL.
          Cursor actionCursor = db.query(DBTableActionBaby.TABLE_NAME,
              new String[] { DBTableActionBaby.COL_ID, DBTableActionBaby.COL_CAPACITY_ACTION },
              DBTableActionBaby.COL_ACTION_TYPE + " = " + ActionConstants.ActionType.BODY_TEMPERATURE + " AND " + DBTableActionBaby.COL_CAPACITY_ACTION + " LIKE '%,_'",
              null, null, null, null);

          if (actionCursor.moveToFirst()) {
            do {
              // Get current data
              String actionId = actionCursor.getString(0);
              String capacity = actionCursor.getString(1);

              // Fix value
              capacity = correctTemperature(capacity);
              // The index is recomputed from the corrected string, so the stored index agrees with
              // the rewritten value.
              int indexOfCapacity = Action.getTemperatureIndex(capacity);

              // Update tblActionBaby table
              ContentValues updateValue = new ContentValues();
              updateValue.put(DBTableActionBaby.COL_CAPACITY_ACTION, capacity);
              updateValue.put(DBTableActionBaby.COL_INDEX_OF_CAPACITY, indexOfCapacity);

              // Updates by primary key while the cursor is still open; only the two columns put
              // above change.
              db.update(DBTableActionBaby.TABLE_NAME, updateValue, DBTableActionBaby.COL_ID + " = ?",
                  new String[] { actionId });
            } while (actionCursor.moveToNext());
          }
          actionCursor.close();
        }
        /**
         * Turns the comma into a dot, then replaces a zero reading with 36.0: "36,5" becomes
         * "36.5", and "0,0" becomes "0.0" and then "36.0". The input is never null here because
         * the LIKE filter excludes NULL values.
         */
        private String correctTemperature(String temperature) {
          temperature = temperature.replace(',', '.');
          if (temperature.equals("0.0")) {
            temperature = "36.0";
          }
          return temperature;
        }

        /**
         * Fix wrong data of Action_Breast_Milk
         */
        private void recoverBreastMilk(SQLiteDatabase db) {
          // The "." in this LIKE pattern is a literal dot, so values such as "12.5" match, but
          // "12.50" and "12,5" do not.
          Cursor actionCursor = db.query(DBTableActionBaby.TABLE_NAME,
              new String[] { DBTableActionBaby.COL_ID, DBTableActionBaby.COL_CAPACITY_ACTION },
              DBTableActionBaby.COL_ACTION_TYPE + " = " + ActionConstants.ActionType.BREAST_MILK + " AND " + DBTableActionBaby.COL_CAPACITY_ACTION + " LIKE '%._'",
              null, null, null, null);

          if (actionCursor.moveToFirst()) {
            do {
              // Get current data
              String actionId = actionCursor.getString(0);
              String milk = actionCursor.getString(1);

              milk = correctBreastMilk(milk);

              // Update tblActionBaby table
              ContentValues updateValue = new ContentValues();
              updateValue.put(DBTableActionBaby.COL_CAPACITY_ACTION, milk);
              // The cast chooses one of ContentValues' overloaded put methods; a bare null would
              // be ambiguous. The column is stored as SQL NULL.
              updateValue.put(DBTableActionBaby.COL_INDEX_OF_CAPACITY, (String) null);

              db.update(DBTableActionBaby.TABLE_NAME, updateValue, DBTableActionBaby.COL_ID + " = ?",
                  new String[] { actionId });
            } while (actionCursor.moveToNext());
          }
          actionCursor.close();
        }
        /**
         * Reverses the temperature format: "36.0" becomes "0,0", and any other value swaps its dot
         * for a comma, so "12.5" becomes "12,5".
         */
        private String correctBreastMilk(String milk) {
          if (milk.equals("36.0")) {
            milk = "0,0";
          } else {
            milk = milk.replace('.', ',');
          }
          return milk;
        }
    }

    /**
     * Gives callers the helper itself, which lets them open the database without going through the
     * synchronized open().
     */
    public DatabaseHelper getDatabaseHelper() {
        return mDbHelper;
    }

    /**
     * Removes rows but keeps the tables. tblShareMailHistory and tblPhoto are not emptied.
     * Deleting rows does not reset SQLite AUTOINCREMENT counters, so new ids continue from the old
     * highest values. Each delete runs on its own, outside a transaction.
     */
    public void clearDatabase() {
        SQLiteDatabase db = open();
        db.delete(DBTablePeriodStatistical.TABLE_NAME,null,null);
        db.delete(DBTableActionBaby.TABLE_NAME,null,null);
        db.delete(DBTableBaby.TABLE_NAME,null,null);
        db.delete(DBTableGroupUsers.TABLE_NAME, null, null);
        db.delete(DBTableGroupSyncs.TABLE_NAME, null, null);
        db.delete(DBTableRemind.TABLE_NAME, null, null);
        db.delete("group_sync_next_info", null, null);
    }

    /**
     * Holds constants only and is never instantiated. CREATE_TABLE is private but still readable
     * by the enclosing class, because the class is nested.
     */
    public static abstract class DBTableBaby {
        public static final String TABLE_NAME = "tblBaby";
        public static final String COL_ID = "id";
        public static final String COL_FIRSTNAME = "firstName";
        public static final String COL_LASTNAME = "lastName";
        public static final String COL_FULLNAME = "fullName";
        public static final String COL_BIRTHDAY = "birthday";
        public static final String COL_EXPECTED_DELIVER_DATE = "expected_deliver_date";
        public static final String COL_GENDER = "gender";
        public static final String COL_GROUP_ID = "group_id";
        public static final String COL_STATUS  = "status";
        public static final String COL_DELFLAG = "delFlag";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";

        /**
         * Latest tblBaby schema for new installs. group_id defaults to -1, the same value the
         * upgrade uses for babies without a group.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_FIRSTNAME + " TEXT, "
            + COL_LASTNAME + " TEXT, "
            + COL_FULLNAME + " TEXT, "
            + COL_BIRTHDAY + " TEXT, "
            + COL_EXPECTED_DELIVER_DATE + " TEXT, "
            + COL_GENDER + " INT, "
            + COL_GROUP_ID + " INT DEFAULT -1, "
            + COL_STATUS + " INT, "
            + COL_DELFLAG + " INT, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT"
            + ");";
    }

    public static abstract class DBTableActionBaby {
        public static final String TABLE_NAME = "tblActionBaby";
        public static final String COL_ID = "id";
        public static final String COL_IDBABY = "idBaby";
        public static final String COL_ACTION_TYPE = "actionType";
        public static final String COL_ACTION_NAME = "actionName";
        public static final String COL_CUSTOM_NAME = "customName";
        public static final String COL_DESCRIPTION_ACTION = "descriptionAction";
        public static final String COL_TIME_START_ACTION = "timeStartAction";
        public static final String COL_TIME_FINISH_ACTION = "timeFinishAction";
        public static final String COL_CAPACITY_ACTION = "capacityAction";
        public static final String COL_INDEX_OF_CAPACITY = "indexOfCapacity";
        public static final String COL_FILE_PATH = "filePath";
        public static final String COL_STATUS = "status";
        public static final String COL_DELFLAG = "delFlag";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";
        public static final String COL_ACTION_TOKEN = "action_token";
        public static final String COL_ORIGINAL_PHONE_ID = "original_phone_id";
        public static final String COL_ORIGINAL_CHILD_ID = "original_child_id";
        public static final String COL_IS_WIDGET = "is_widget";

        /**
         * Column order here differs from upgraded files, where added columns come at the end, so
         * rows must be read by column name, not by position.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_IDBABY + " INT, "
            + COL_ACTION_TYPE + " INT, "
            + COL_ACTION_NAME + " TEXT, "
            + COL_CUSTOM_NAME + " TEXT, "
            + COL_DESCRIPTION_ACTION + " TEXT, "
            + COL_TIME_START_ACTION + " TEXT, "
            + COL_TIME_FINISH_ACTION + " TEXT, "
            + COL_CAPACITY_ACTION + " TEXT, "
            + COL_STATUS + " INT, "
            + COL_DELFLAG + " INT, "
            + COL_INDEX_OF_CAPACITY + " TEXT, "
            + COL_FILE_PATH + " TEXT, "
            + COL_ACTION_TOKEN + " TEXT, "
            + COL_IS_WIDGET + " INT DEFAULT 0, "
            + COL_ORIGINAL_PHONE_ID + " TEXT, "
            + COL_ORIGINAL_CHILD_ID + " INT, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT"
            + ");";
    }


  public static abstract class DBTablePeriodStatistical {
        public static final String TABLE_NAME = "tblPeriodStatistical";
        public static final String COL_ID = "id";
        public static final String COL_BABYID = "babyId";
        public static final String COL_START_PERIOD = "startPeriod";
        public static final String COL_END_PERIOD = "endPeriod";
        public static final String COL_DELFLAG = "delFlag";
        /**
         * Only created in onCreate; no upgrade step adds it, so it is present from version 1
         * onward.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_BABYID + " INT, "
            + COL_START_PERIOD + " TEXT, "
            + COL_END_PERIOD + " TEXT, "
            + COL_DELFLAG + " INT"
            + ");";
    }

    // Add shareMailHistory table in version 2
    public static abstract class DBTableShareMailHistory {
        public static final String TABLE_NAME = "tblShareMailHistory";
        public static final String COL_ID = "id";
        public static final String COL_BABYID = "babyId";
        public static final String COL_MAIL_ADDRESS = "mailAddress";
        public static final String COL_SEND_DATE = "sendDate";

        /**
         * Created in onCreate and in the version 2 upgrade step.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_BABYID + " INT, "
            + COL_MAIL_ADDRESS + " TEXT,"
            + COL_SEND_DATE + " TEXT"
            + ");";
    }

    // Add tblPhoto table in version 4
    public abstract static class DBTablePhoto {
        public static final String TABLE_NAME = "tblPhoto";
        public static final String COL_ID = "id";
        public static final String COL_ACTION_ID = "action_id";
        public static final String COL_SMALL_IMAGE = "small_image";
        public static final String COL_LARGE_IMAGE = "large_image";
        public static final String COL_UPLOADED = "uploaded";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";

        /**
         * action_id is required on every photo row, and uploaded starts at 0 unless it is set
         * explicitly.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_ACTION_ID + " INT NOT NULL, "
            + COL_SMALL_IMAGE + " BLOB, "
            + COL_LARGE_IMAGE + " BLOB, "
            + COL_UPLOADED + " INT(1) DEFAULT 0, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT"
            + ");";
    }

    // Add tblGroupUsers table in version 5
    public abstract static class DBTableGroupUsers {
        public static final String TABLE_NAME = "tblGroupUsers";
        public static final String COL_ID = "id";
        public static final String COL_CHILD_ID = "child_id";
        public static final String COL_GROUP_ID = "group_id";
        public static final String COL_GROUP_USER_ID = "group_user_id";
        public static final String COL_AUTH_TOKEN = "auth_token";
        public static final String COL_ROW_KEY = "row_key";
        public static final String COL_STATUS = "status";
        public static final String COL_RELATIONSHIP = "relationship";
        public static final String COL_RELATIONSHIPS = "relationships";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";

        /**
         * child_id, group_id, group_user_id and auth_token are NOT NULL, so inserts missing any of
         * them fail.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_CHILD_ID + " INT NOT NULL, "
            + COL_GROUP_ID + " INT NOT NULL, "
            + COL_GROUP_USER_ID + " INT NOT NULL, "
            + COL_AUTH_TOKEN + " TEXT NOT NULL, "
            + COL_ROW_KEY + " TEXT, "
            + COL_STATUS + " INT, "
            + COL_RELATIONSHIP + " INT, "
            + COL_RELATIONSHIPS + " TEXT, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT"
            + ");";
    }

    // Add tblGroupSyncs table in version 5
    public abstract static class DBTableGroupSyncs {
        public static final String TABLE_NAME = "tblGroupSyncs";
        public static final String COL_ID = "id";
        public static final String COL_GROUP_USER_ID = "group_user_id";
        public static final String COL_ACTION_TOKEN = "action_token";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";

        /**
         * action_token is declared BLOB here but TEXT in tblActionBaby; SQLite's type affinity
         * allows either kind of value in both.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_GROUP_USER_ID + " INT NOT NULL, "
            + COL_ACTION_TOKEN + " BLOB, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT"
            + ");";
    }

    // Add tblRemind table in version 7
    public abstract static class DBTableRemind {
        public static final String TABLE_NAME = "tblRemind";
        public static final String COL_ID = "id";
        public static final String COL_CHILD_ID = "childId";
        public static final String COL_GROUP_ID = "groupId";
        public static final String COL_FIRE_DATE = "fireDate";
        public static final String COL_MESSAGE = "message";
        public static final String COL_CREATED = "created";
        public static final String COL_MODIFIED = "modified";

        /**
         * The unique constraint allows at most one reminder per child and group pair; a plain
         * insert of a second row for the same pair fails with a constraint error.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME  + " ("
            + COL_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + COL_CHILD_ID + " INT NOT NULL, "
            + COL_GROUP_ID + " INT NOT NULL, "
            + COL_FIRE_DATE + " TEXT, "
            + COL_MESSAGE + " TEXT, "
            + COL_CREATED + " TEXT, "
            + COL_MODIFIED + " TEXT, "
            + "unique(" + COL_CHILD_ID + ", " + COL_GROUP_ID + ")"
            + ");";
    }

}
