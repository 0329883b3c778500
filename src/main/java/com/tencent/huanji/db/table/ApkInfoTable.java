/*
 * Maps LocalApkInfo objects to rows of the local_apkinfo SQLite table and back, and supplies the
 * table name, version and create statement that its IBaseTable contract asks for. insert copies
 * eleven fields into ContentValues and deleteByPath removes rows by file path. queryAll turns
 * every row back into a LocalApkInfo through readInfo. Each method fetches its database from the
 * helper returned by getHelper, so the class keeps no state of its own.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.List;

public class ApkInfoTable implements IBaseTable {
    @Override // com.tencent.huanji.db.table.IBaseTable
    public int tableVersion() {
        return 1;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String tableName() {
        return "local_apkinfo";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String createTableSQL() {
        return "CREATE TABLE if not exists " + tableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,iconres INTEGER,pkgname TEXT,vercode TEXT,vername TEXT,filepath TEXT,signature TEXT,grayvercode INTEGER,appname TEXT,occupysize INTEGER,lastmodified INTEGER,isinternal INTEGER);";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Only an upgrade whose target version is 2 gets statements, and that statement is the
        // create SQL itself; its "if not exists" clause leaves an existing table as it is. Any
        // other target yields null.
        return 2 == newVersion ? new String[]{createTableSQL()} : null;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.b());
    }

    /**
     * Looks each column up by name on every call, so the cursor must come from a query that
     * selected these columns; queryAll selects all of them with a null projection.
     */
    protected LocalApkInfo readInfo(Cursor cursor) {
        LocalApkInfo info = new LocalApkInfo();
        info.mAppIconRes = cursor.getInt(cursor.getColumnIndex("iconres"));
        info.mPackageName = cursor.getString(cursor.getColumnIndex("pkgname"));
        info.mVersionCode = cursor.getInt(cursor.getColumnIndex("vercode"));
        info.mVersionName = cursor.getString(cursor.getColumnIndex("vername"));
        info.mLocalFilePath = cursor.getString(cursor.getColumnIndex("filepath"));
        info.signature = cursor.getString(cursor.getColumnIndex("signature"));
        info.mGrayVersionCode = cursor.getInt(cursor.getColumnIndex("grayvercode"));
        info.mAppName = cursor.getString(cursor.getColumnIndex("appname"));
        info.occupySize = cursor.getLong(cursor.getColumnIndex("occupysize"));
        info.mLastModified = cursor.getLong(cursor.getColumnIndex("lastmodified"));
        // The flag is true only when the stored value is exactly 1; insert writes a Boolean, which
        // Android stores in SQLite as 1 or 0.
        info.mIsInternalDownload = cursor.getInt(cursor.getColumnIndex("isinternal")) == 1;
        return info;
    }

    /**
     * Synchronized on this instance, so concurrent inserts through the same object run one at a
     * time; _id is not set here and AUTOINCREMENT assigns it.
     */
    public synchronized boolean insert(LocalApkInfo installInfo) {
        boolean inserted;
        ContentValues values = new ContentValues();
        values.put("iconres", Integer.valueOf(installInfo.mAppIconRes));
        values.put("pkgname", installInfo.mPackageName);
        values.put("vercode", Integer.valueOf(installInfo.mVersionCode));
        values.put("vername", installInfo.mVersionName);
        values.put("filepath", installInfo.mLocalFilePath);
        values.put("signature", installInfo.signature);
        values.put("grayvercode", Integer.valueOf(installInfo.mGrayVersionCode));
        values.put("appname", installInfo.mAppName);
        values.put("occupysize", Long.valueOf(installInfo.occupySize));
        values.put("lastmodified", Long.valueOf(installInfo.mLastModified));
        values.put("isinternal", Boolean.valueOf(installInfo.mIsInternalDownload));
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        // A positive new row id counts as success and any other result as failure.
        if (dbWrapper.insert(tableName(), null, values) > 0) {
            inserted = true;
        } else {
            inserted = false;
        }
        return inserted;
    }

    public synchronized void deleteByPath(String path) {
        // Removes every row whose filepath equals the argument, so duplicate rows for one path are
        // all removed together.
        getHelper().getWritableDatabaseWrapper().delete(tableName(), "filepath= ?", new String[]{path});
    }

    public List<LocalApkInfo> queryAll() {
        ArrayList<LocalApkInfo> ret = new ArrayList<>();
        SQLiteDatabaseWrapper dbWrapper = getHelper().getReadableDatabaseWrapper();
        Cursor c = null;
        try {
            try {
                // A null projection, selection and order read all columns of all rows, in whatever
                // order SQLite returns them.
                c = dbWrapper.query(tableName(), null, null, null, null, null, null);
                if (c != null && c.moveToFirst()) {
                    do {
                        ret.add(readInfo(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                // Errors are caught here, so the caller gets the rows read before the error, or an
                // empty list, instead of an exception.
                e.printStackTrace();
            }
            return ret;
        } finally {
            // Runs on both the normal and the error path after the return value is fixed, so an
            // opened cursor is always closed.
            if (c != null) {
                c.close();
            }
        }
    }
}
