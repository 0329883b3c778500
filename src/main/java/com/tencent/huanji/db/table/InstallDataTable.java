/*
 * Records install-related entries in the st_install_data table, reached through StatDbHelper
 * rather than the helper the app tables use, and returns them as RecordEntity objects. insert
 * stamps each row with the current time. queryBeforeTime reads the oldest rows up to a cut-off,
 * and readData exposes each _id as rowId, so a caller can pass those ids to deleteByIds to delete
 * exactly the batch it read. deleteLatest drops the newest row for one package and version. A
 * shared instance is available through getInstance.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.model.RecordEntity;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.db.helper.StatDbHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallDataTable implements IBaseTable {
    /**
     * Created lazily by getInstance; the field is public, so reading it directly gives null until
     * that first call.
     */
    public static volatile InstallDataTable instance;

    public InstallDataTable(Context context) {
    }

    public InstallDataTable() {
    }

    /**
     * The static synchronized method and the inner block both lock InstallDataTable.class, so the
     * null check and the creation happen under one lock and only one instance is made.
     */
    public static synchronized InstallDataTable getInstance() {
        InstallDataTable installDataTable;
        synchronized (InstallDataTable.class) {
            if (instance == null) {
                instance = new InstallDataTable(AstApp.b());
            }
            installDataTable = instance;
        }
        return installDataTable;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public int tableVersion() {
        return 1;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String tableName() {
        return "st_install_data";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String createTableSQL() {
        return "CREATE TABLE if not exists " + tableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,package_name TEXT,version_code INTEGER,install_time INTEGER,install_type INTEGER,data BLOB);";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Only an upgrade whose target version is 10 gets statements, namely the "if not exists"
        // create SQL; other targets yield null.
        return 10 == newVersion ? new String[]{createTableSQL()} : null;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public SqliteHelper getHelper() {
        return StatDbHelper.get(AstApp.b());
    }

    /**
     * count is stored in version_code and flag in install_type. install_time is not a parameter;
     * it is the current wall-clock time in milliseconds. Returns true for a positive new row id.
     */
    public boolean insert(byte type, String name, int count, byte flag, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("type", Byte.valueOf(type));
        values.put("package_name", name);
        values.put("version_code", Integer.valueOf(count));
        values.put("install_time", Long.valueOf(System.currentTimeMillis()));
        values.put("install_type", Byte.valueOf(flag));
        values.put("data", data);
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        return dbWrapper.insert(tableName(), null, values) > 0;
    }

    public RecordEntity readData(Cursor cursor) {
        RecordEntity record = new RecordEntity();
        record.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        record.type = cursor.getInt(cursor.getColumnIndex("type"));
        record.name = cursor.getString(cursor.getColumnIndex("package_name"));
        record.count = cursor.getInt(cursor.getColumnIndex("version_code"));
        // The install_time value, in milliseconds from insert, is placed in size.
        record.size = cursor.getLong(cursor.getColumnIndex("install_time"));
        record.flag = (byte) cursor.getInt(cursor.getColumnIndex("install_type"));
        record.data = cursor.getBlob(cursor.getColumnIndex("data"));
        return record;
    }

    /**
     * Returns rows whose install_time is at or before beforeTime, oldest first by _id. A positive
     * limit becomes the LIMIT clause "0,limit" with offset 0; for example, limit 50 gives "0,50"
     * and at most 50 rows, while zero or a negative limit means no limit. An empty list means no
     * match.
     */
    public List<RecordEntity> queryBeforeTime(long beforeTime, int limit) {
        String limitStr;
        ArrayList<RecordEntity> ret = new ArrayList<>();
        if (limit > 0) {
            limitStr = "0," + limit;
        } else {
            limitStr = null;
        }
        SQLiteDatabaseWrapper dbWrapper = getHelper().getReadableDatabaseWrapper();
        Cursor c = null;
        try {
            try {
                c = dbWrapper.query(tableName(), null, "install_time <= ?", new String[]{Long.toString(beforeTime)}, null, null, "_id asc", limitStr);
                if (c != null && c.moveToFirst()) {
                    do {
                        ret.add(readData(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a failed query yields null rather than a partial list
                return null;
            }
            return ret;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public boolean deleteByIds(List<Long> rowIds) {
        if (rowIds == null || rowIds.size() == 0) {
            return false;
        }
        // Builds a literal id list for the IN clause: [4, 9] appends "4," and "9," and becomes
        // "(4,9)" once the trailing comma is dropped. The list is non-empty here, so the check
        // always finds a comma to remove.
        StringBuffer sb = new StringBuffer("(");
        for (Long id : rowIds) {
            sb.append(id).append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(")");
        // The ids are already inside the where clause, so no selection args are passed. Returns
        // true whatever number of rows were deleted.
        getHelper().getWritableDatabaseWrapper().delete(tableName(), "_id in " + sb.toString(), null);
        return true;
    }

    /**
     * Finds the row with the highest _id for this package and version and deletes only that row,
     * leaving older duplicates. Returns false only for a null or empty package name, and true even
     * when nothing matched or the query failed.
     */
    public boolean deleteLatest(String pkg, int versionCode) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        SQLiteDatabaseWrapper dbWrapper = getHelper().getReadableDatabaseWrapper();
        Cursor c = null;
        long latestRowid = -1;
        try {
            // Ordering by _id descending with limit "1" picks the newest matching row; the version
            // code is bound as a string.
            c = dbWrapper.query(tableName(), null, "package_name =? and version_code =? ", new String[]{pkg, String.valueOf(versionCode)}, null, null, "_id desc", "1");
            if (c != null && c.moveToFirst()) {
                latestRowid = c.getLong(c.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // latestRowid stays -1 when no row matched or the query threw, so the delete is skipped;
        // AUTOINCREMENT ids start at 1, so any real id passes this check.
        if (latestRowid > 0) {
            dbWrapper.delete(tableName(), "_id =? ", new String[]{String.valueOf(latestRowid)});
        }
        return true;
    }
}
