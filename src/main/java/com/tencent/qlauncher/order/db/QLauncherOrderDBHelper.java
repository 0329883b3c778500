/*
 * Opens and owns the SQLite file that stores a saved launcher arrangement. One process-wide helper
 * creates the items and setting tables on first open. Thin insert, query, update and delete
 * wrappers fetch the database and pass straight through to SQLiteDatabase. The content URIs built
 * here use the provider's authority with the table names as paths, so the provider can map each
 * URI back to a table. The nested column classes name the columns used by both create statements
 * and the values stored in container, itemType, deviceAppType and appType.
 */
package com.tencent.qlauncher.order.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

public class QLauncherOrderDBHelper extends SQLiteOpenHelper {

    /**
     * Shared by every caller of getInstance. It is built from the first Context passed, and later
     * Context arguments are ignored.
     */
    private static QLauncherOrderDBHelper mInstance = null;
    public static final String DATABASE_NAME = "qlauncher_order.db";
    public static final String DATABASE_NAME_JOURNAL = "qlauncher_order.db-journal";
    public static final int DATABASE_VERSION = 1;
    public static final String AUTHORITY = "com.tencent.qlauncher.order.provider";
    public static final Uri URI_ITEM = Uri.parse("content://" + AUTHORITY + "/" + QLauncherOrderDBHelper.TABLE_ITEMS);
    public static final Uri URI_SETTING = Uri.parse("content://" + AUTHORITY + "/" + QLauncherOrderDBHelper.TABLE_SETTING);


    private QLauncherOrderDBHelper(Context context) {
        // A null cursor factory gives default cursors. With version 1, onCreate runs only when the
        // database file does not exist yet.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static QLauncherOrderDBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new QLauncherOrderDBHelper(context);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QLauncherOrderDBHelper.CREATE_ITEM_TABLE);
        db.execSQL(QLauncherOrderDBHelper.CREATE_SETTING_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 不会进行升级
    }

    /**
     * Overriding with an empty body replaces SQLiteOpenHelper's default downgrade, which throws. A
     * file with a higher version is therefore opened as it is instead of failing, and onUpgrade
     * likewise leaves older files untouched.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 不会进行降级
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row. The null column hack means an
     * empty ContentValues cannot be stored as an all-NULL row.
     */
    public long insert(String tableName, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(tableName, null, values);
    }

    /**
     * Grouping and having are always null. The caller owns the returned cursor and must close it.
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(table, whereClause, whereArgs);
    }

    // ---------- 数据库结构

    public static final String TABLE_ITEMS = "items";
    /**
     * _id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it. appType
     * defaults to 0, which equals APP_TYPE_SYSTEM. IF NOT EXISTS makes running the statement again
     * harmless.
     */
    public static final String CREATE_ITEM_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ITEMS + " (" +
                    OrderItemColumns.ID + " INTEGER PRIMARY KEY," +
                    OrderItemColumns.TITLE + " TEXT," +
                    OrderItemColumns.PACKAGE_NAME + " TEXT," +
                    OrderItemColumns.CLASS_NAME + " TEXT," +
                    OrderItemColumns.CONTAINER + " INTEGER," +
                    OrderItemColumns.SCREEN + " INTEGER," +
                    OrderItemColumns.CELLX + " INTEGER," +
                    OrderItemColumns.CELLY + " INTEGER," +
                    OrderItemColumns.ITEM_TYPE + " INTEGER," +
                    OrderItemColumns.DEVICE_APP_TYPE + " INTEGER," +
                    OrderItemColumns.APP_TYPE + " INTEGER NOT NULL DEFAULT 0" +
                    ");";

    public static final String TABLE_SETTING = "setting";
    /**
     * Key has no unique constraint, so one key can appear on several rows. The column order, key
     * then value, fixes where a full-row query finds each field.
     */
    public static final String CREATE_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SETTING + " (" +
            OrderSettingColumns.KEY + " TEXT," +
            OrderSettingColumns.VALUE + " TEXT" +
            ");";

    public static class OrderItemColumns implements BaseColumns {
        // _id - 自动生成的id
        public static final String ID = BaseColumns._ID;
        public static final String TITLE = "title";
        public static final String PACKAGE_NAME = "packageName";
        public static final String CLASS_NAME = "className";
        public static final String CONTAINER = "container";
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String ITEM_TYPE = "itemType";
        public static final String DEVICE_APP_TYPE = "deviceAppType";

        // container 的取值
        public static final long CONTAINER_DESKTOP = -100;
        public static final long CONTAINER_HOTSEAT = -101;

        // itemType 的取值
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_FOLDER = 4;

        // deviceAppType 的取值
        public static final int DEVICE_APP_PHONE = 0x01;
        public static final int DEVICE_APP_PEOPLE = 0x02;
        public static final int DEVICE_APP_MESSAGE = 0x04;

        // appType的取值
        public static final String APP_TYPE = "appType";
        /**
         * APP在系统分区内
         */
        public static final int APP_TYPE_SYSTEM = 0;
        /**
         * APP通过PMS安装
         */
        public static final int APP_TYPE_DOWNLOADED = 1;
        /**
         * APP在系统分区内，但被PMS更新过了
         */
        public static final int APP_TYPE_UPDATED_SYSTEM = 2;

        public static final String IS_SYSTEM = "isSystem";
    }

    public static class OrderSettingColumns implements BaseColumns {
        public static final String KEY = "key";
        public static final String VALUE = "value";
    }
}
