/*
 * Stores app records as LocalApkInfo rows in local_appinfo. Each row carries an "installed" value
 * that callers pass in, and later update and query calls use it to pick rows. insert writes a full
 * row with that tag, and update rewrites the same fields for rows that match both package name and
 * tag. updateAppIds fills the appid column for many packages in one transaction, queryByInstalled
 * reads back the rows for one tag through readInfo, and deleteByPackage clears a package across
 * all tags. Only updateAppIds writes appid, because neither insert nor update puts it. Each method
 * gets its database from getHelper on every call.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoTable implements IBaseTable {
    @Override // com.tencent.huanji.db.table.IBaseTable
    public int tableVersion() {
        return 1;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String tableName() {
        return "local_appinfo";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String createTableSQL() {
        return "CREATE TABLE if not exists " + tableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,appid INTEGER,packagename TEXT,appname TEXT,versioncode INTEGER,versionname TEXT,appsize TEXT,installtime INTEGER,filepath TEXT,issysapp INTEGER,issysupdated INTEGER,sortkey TEXT,iconRes INTEGER,launchCount INTEGER,flags INTEGER,signature TEXT,manifest_md5 TEXT,installed INTEGER, lastLaunchTime INTEGER, fakeLastLaunchTime INTEGER, dataUsage INTEGER, batteryUsage INTEGER, installeLocation INTEGER, uid INTEGER,grayVersionCode INTEGER);";
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        // Only an upgrade whose target version is 2 gets statements, namely the "if not exists"
        // create SQL, which leaves an existing table as it is; other targets yield null.
        return 2 == newVersion ? new String[]{createTableSQL()} : null;
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.b());
    }

    @Override // com.tencent.huanji.db.table.IBaseTable
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    /**
     * Each column is found by name, so the cursor must include all of them, as the null projection
     * in queryByInstalled does. The appsize column is read into occupySize and installtime into
     * mInstallDate.
     */
    protected LocalApkInfo readInfo(Cursor cursor) {
        LocalApkInfo info = new LocalApkInfo();
        info.mAppid = cursor.getLong(cursor.getColumnIndex("appid"));
        info.mPackageName = cursor.getString(cursor.getColumnIndex("packagename"));
        info.mAppName = cursor.getString(cursor.getColumnIndex("appname"));
        info.mVersionCode = cursor.getInt(cursor.getColumnIndex("versioncode"));
        info.mVersionName = cursor.getString(cursor.getColumnIndex("versionname"));
        info.occupySize = cursor.getLong(cursor.getColumnIndex("appsize"));
        info.mInstallDate = cursor.getLong(cursor.getColumnIndex("installtime"));
        info.mLocalFilePath = cursor.getString(cursor.getColumnIndex("filepath"));
        info.mSortKey = cursor.getString(cursor.getColumnIndex("sortkey"));
        info.mAppIconRes = cursor.getInt(cursor.getColumnIndex("iconRes"));
        info.launchCount = cursor.getInt(cursor.getColumnIndex("launchCount"));
        info.flags = cursor.getInt(cursor.getColumnIndex("flags"));
        info.signature = cursor.getString(cursor.getColumnIndex("signature"));
        info.manifestMd5 = cursor.getString(cursor.getColumnIndex("manifest_md5"));
        info.mLastLaunchTime = cursor.getLong(cursor.getColumnIndex("lastLaunchTime"));
        info.mFakeLastLaunchTime = cursor.getLong(cursor.getColumnIndex("fakeLastLaunchTime"));
        info.mDataUsage = cursor.getLong(cursor.getColumnIndex("dataUsage"));
        info.mBatteryUsage = cursor.getLong(cursor.getColumnIndex("batteryUsage"));
        // Narrowed to a byte to match the Byte that insert and update store, so only values from
        // -128 to 127 come back unchanged.
        info.mInstalleLocation = (byte) cursor.getInt(cursor.getColumnIndex("installeLocation"));
        info.mUid = cursor.getInt(cursor.getColumnIndex("uid"));
        info.mGrayVersionCode = (byte) cursor.getInt(cursor.getColumnIndex("grayVersionCode"));
        return info;
    }

    /**
     * Synchronized on this instance. installed is a caller-chosen tag saved with the row, and
     * later update and queryByInstalled calls must pass the same value to reach that row.
     */
    public synchronized boolean insert(LocalApkInfo installInfo, long installed) {
        boolean inserted;
        ContentValues values = new ContentValues();
        values.put("installed", Long.valueOf(installed));
        values.put("packagename", installInfo.mPackageName);
        values.put("appname", installInfo.mAppName);
        values.put("versioncode", Integer.valueOf(installInfo.mVersionCode));
        values.put("versionname", installInfo.mVersionName);
        values.put("appsize", Long.valueOf(installInfo.occupySize));
        values.put("installtime", Long.valueOf(installInfo.mInstallDate));
        values.put("filepath", installInfo.mLocalFilePath);
        values.put("sortkey", installInfo.mSortKey);
        values.put("iconRes", Integer.valueOf(installInfo.mAppIconRes));
        values.put("launchCount", Integer.valueOf(installInfo.launchCount));
        values.put("flags", Integer.valueOf(installInfo.flags));
        values.put("signature", installInfo.signature);
        values.put("manifest_md5", installInfo.manifestMd5);
        values.put("lastLaunchTime", Long.valueOf(installInfo.mLastLaunchTime));
        values.put("fakeLastLaunchTime", Long.valueOf(installInfo.mFakeLastLaunchTime));
        values.put("dataUsage", Long.valueOf(installInfo.mDataUsage));
        values.put("batteryUsage", Long.valueOf(installInfo.mBatteryUsage));
        values.put("installeLocation", Byte.valueOf(installInfo.mInstalleLocation));
        values.put("uid", Integer.valueOf(installInfo.mUid));
        values.put("grayVersionCode", Integer.valueOf(installInfo.mGrayVersionCode));
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        // A positive new row id counts as success and any other result as failure.
        if (dbWrapper.insert(tableName(), null, values) > 0) {
            inserted = true;
        } else {
            inserted = false;
        }
        return inserted;
    }

    /**
     * Runs one compiled UPDATE per entry inside a single transaction, rebinding its two parameters
     * each time. Entries with an mAppid of zero or less are skipped, so those packages keep their
     * current appid. Every row with the matching package name gets the appid, whatever its
     * installed tag. The method returns true whenever it finishes, and an exception reaches the
     * caller.
     */
    public boolean updateAppIds(List<LocalApkInfo> localApks) {
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        SQLiteStatement statement = null;
        try {
            dbWrapper.beginTransaction();
            String sql = "update " + tableName() + " set appid=? where packagename=?";
            statement = dbWrapper.compileStatement(sql);
            for (LocalApkInfo apkInfo : localApks) {
                if (apkInfo.mAppid > 0) {
                    statement.bindLong(1, apkInfo.mAppid);
                    statement.bindString(2, apkInfo.mPackageName);
                    statement.execute();
                }
            }
            // Reached only after every execute succeeded; an exception jumps straight to finally
            // without marking the transaction successful.
            dbWrapper.setTransactionSuccessful();
        } finally {
            // The statement is closed before endTransaction on both the success and the exception
            // paths.
            if (statement != null) {
                statement.close();
            }
            dbWrapper.endTransaction();
        }
        return true;
    }

    /**
     * packagename and installed are left untouched because they form the match key, and appid is
     * left too, so ids set by updateAppIds survive. Returns false when no row matched, for example
     * a package inserted with tag 1 but updated with tag 2.
     */
    public boolean update(LocalApkInfo installInfo, long installed) {
        boolean ret = true;
        ContentValues values = new ContentValues();
        values.put("appname", installInfo.mAppName);
        values.put("versioncode", Integer.valueOf(installInfo.mVersionCode));
        values.put("versionname", installInfo.mVersionName);
        values.put("appsize", Long.valueOf(installInfo.occupySize));
        values.put("installtime", Long.valueOf(installInfo.mInstallDate));
        values.put("filepath", installInfo.mLocalFilePath);
        values.put("sortkey", installInfo.mSortKey);
        values.put("iconRes", Integer.valueOf(installInfo.mAppIconRes));
        values.put("launchCount", Integer.valueOf(installInfo.launchCount));
        values.put("flags", Integer.valueOf(installInfo.flags));
        values.put("signature", installInfo.signature);
        values.put("manifest_md5", installInfo.manifestMd5);
        values.put("lastLaunchTime", Long.valueOf(installInfo.mLastLaunchTime));
        values.put("fakeLastLaunchTime", Long.valueOf(installInfo.mFakeLastLaunchTime));
        values.put("dataUsage", Long.valueOf(installInfo.mDataUsage));
        values.put("batteryUsage", Long.valueOf(installInfo.mBatteryUsage));
        values.put("installeLocation", Byte.valueOf(installInfo.mInstalleLocation));
        values.put("uid", Integer.valueOf(installInfo.mUid));
        values.put("grayVersionCode", Integer.valueOf(installInfo.mGrayVersionCode));
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        // The tag is bound as text through Long.toString; SQLite's INTEGER affinity on the
        // installed column converts "1" so that it matches a stored 1.
        if (dbWrapper.update(tableName(), values, "packagename=? and installed=?", new String[]{installInfo.mPackageName, Long.toString(installed)}) <= 0) {
            return false;
        }
        return ret;
    }

    /**
     * Returns the rows with the given tag in no fixed order. An empty list means either no rows or
     * a failed query, and rows read before a failure are kept.
     */
    public List<LocalApkInfo> queryByInstalled(long installed) {
        ArrayList<LocalApkInfo> ret = new ArrayList<>();
        SQLiteDatabaseWrapper dbWrapper = getHelper().getReadableDatabaseWrapper();
        Cursor c = null;
        try {
            try {
                c = dbWrapper.query(tableName(), null, "installed = ?", new String[]{Long.toString(installed)}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    do {
                        ret.add(readInfo(c));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Deletes every row with this package name across all installed tags and returns the number of
     * rows removed.
     */
    public int deleteByPackage(LocalApkInfo installInfo) {
        SQLiteDatabaseWrapper dbWrapper = getHelper().getWritableDatabaseWrapper();
        return dbWrapper.delete(tableName(), "packagename=?", new String[]{installInfo.mPackageName});
    }

    /**
     * The Context argument is not stored, so both constructors build the same stateless object.
     */
    public AppInfoTable(Context context) {
    }

    public AppInfoTable() {
    }
}
