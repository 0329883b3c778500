/*
 * Stores per-account settings in the "setting" table, one row per uin and key pair, holding a text
 * value and an optional blob. Neither write method upserts. updateValue reports false when no row
 * matches. insertValue adds a row even if the pair already exists, because the schema puts no
 * unique constraint on uin and key. loadAllSettings flattens every row into a map. The helper is
 * fetched from AstDbHelper on each call.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;

import java.util.Map;

public class SettingTable implements IBaseTable{

    public SettingTable(Context context) {

    }

    public SettingTable() {

    }

    @Override
    public String tableName() {
        return "setting";
    }

    @Override
    public String createTableSQL() {
        return "CREATE TABLE if not exists setting "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + "uin TEXT," + "key TEXT,"
                + "value TEXT," + "data BLOB" + ");";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Only the 6 to 7 step adds the data column. Any other pair, e.g. 7 to 8, returns null.
        if (oldVersion == 6 && newVersion == 7) {
            String[] sqls = new String[1];
            sqls[0] = "alter table setting add column data BLOB;";
            return sqls;
        }
        return null;
    }

    @Override
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    @Override
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {

    }

    public boolean updateValue(String uin, String key, String value) {
        return updateValue(uin, key, value, null);
    }

    public boolean updateValue(String uin, String key, String value, byte[] data) {
        SQLiteDatabaseWrapper db = this.getHelper().getWritableDatabaseWrapper();
        String where = "uin=? and key=?";
        String[] whereValue = {
                uin, key
        };

        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        // When data is null the column is left out, so an update keeps the existing blob rather
        // than clearing it.
        if (data != null)
            contentValues.put("data", data);
        int r = db.update("setting", contentValues, where, whereValue);
        // The wrapper returns 0 on a caught error, so false means either that no row matched or
        // that the update failed.
        return (r > 0);
    }

    public boolean insertValue(String uin, String key, String value) {
        return insertValue(uin, key, value, null);
    }

    public boolean insertValue(String uin, String key, String value, byte[] data) {
        SQLiteDatabaseWrapper db = this.getHelper().getWritableDatabaseWrapper();

        ContentValues contentValues = new ContentValues();
        contentValues.put("uin", uin);
        contentValues.put("key", key);
        contentValues.put("value", value);
        // A null blob omits the column, so the new row's data stays NULL.
        if (data != null)
            contentValues.put("data", data);
        long id = db.insert("setting", null, contentValues);
        // The wrapper returns -1 on failure, and AUTOINCREMENT row ids start at 1, so a positive
        // id means the row was added.
        return (id > 0);
    }

    public void loadAllSettings(Map<String, String> map) {
        SQLiteDatabaseWrapper db = this.getHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            // The single string is joined into "SELECT uin, key, value FROM setting", so the
            // getString indexes 0, 1 and 2 line up with these three columns.
            cursor = db.query("setting", new String[] {
                    "uin, key, value"
            }, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String uin = cursor.getString(0);
                        String key = cursor.getString(1);
                        String value = cursor.getString(2);
                        // Rows with a null value are skipped, so the map cannot tell a missing
                        // setting from a null one.
                        if (value != null) {
                            // For example, uin "123" and key "theme" give the map key "123_theme".
                            // A later row with the same pair overwrites an earlier one.
                            map.put(uin + "_" + key, value);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getAppContext());
    }

}
