/*
 * Describes the splash_infos table in the database from AstDbHelper and converts SplashInfo
 * objects to and from its rows. New installs get the full schema from createTableSQL, while
 * upgrades build the same columns in steps through getAlterSQL. Both paths must end with the
 * columns that fillValues writes and getValidSplashInfos reads by name. Writes only update rows
 * already keyed by splash_id, and reads return the splashes active at a given time. The before and
 * after alter hooks do nothing.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.model.SplashInfo;

import java.util.ArrayList;
import java.util.List;

public class SplashInfoTable implements IBaseTable
{
	
	@Override
    public int tableVersion()
    {
        return 1;
    }

	@Override
	public String tableName() {
		return "splash_infos";
	}

	@Override
	public String createTableSQL() {
		return "CREATE TABLE if not exists splash_infos (row_id INTEGER PRIMARY KEY AUTOINCREMENT,splash_id INTEGER,title TEXT,imagePath TEXT, btnPath TEXT, btnImage TEXT,target TEXT,btnWidth INTEGER,splashType INTEGER,btnHeight INTEGER,targetType INTEGER,btnMarginLeft INTEGER,btnMarginBottom INTEGER,splashBitmapDensity FLOAT,desc TEXT,beginTime INTEGER,endTime INTEGER,runTime INTEGER,runTimes INTEGER,hasRunTimes INTEGER,imageUrl TEXT,imageDataDesc TEXT,status INTEGER,recommendId BLOB);";
	}

	/**
	 * Version 4 creates the table with its original columns. 15 to 16 adds the button, target and layout columns one
	 * statement at a time, because SQLite adds only one column per ALTER. 21 to 22 adds
	 * recommendId. The last two steps match only when the version rises by exactly one.
	 */
	@Override
	public String[] getAlterSQL(int oldVersion, int newVersion) {
		// This branch does not check oldVersion. Because of "if not exists", it has no effect when
		// the table is already there.
		if (newVersion == 4) {
			return new String[] { "CREATE TABLE if not exists splash_infos (row_id INTEGER PRIMARY KEY AUTOINCREMENT,splash_id INTEGER,title TEXT,desc TEXT,beginTime INTEGER,endTime INTEGER,runTime INTEGER,runTimes INTEGER,hasRunTimes INTEGER,imageUrl TEXT,imageDataDesc TEXT,status INTEGER);" };
		} else if (oldVersion == 15 && newVersion == 16) {
			return new String[] { "alter table splash_infos add column " + "btnImage TEXT;",
					"alter table splash_infos add column " + "target TEXT;",
					"alter table splash_infos add column " + "btnWidth INTEGER;",
					"alter table splash_infos add column " + "splashType INTEGER;",
					"alter table splash_infos add column " + "btnHeight INTEGER;",
					"alter table splash_infos add column " + "targetType INTEGER;",
					"alter table splash_infos add column " + "btnMarginLeft INTEGER;",
					"alter table splash_infos add column " + "btnMarginBottom INTEGER;",
					"alter table splash_infos add column " + "splashBitmapDensity FLOAT;",
					"alter table splash_infos add column " + "imagePath TEXT;",
					"alter table splash_infos add column " + "btnPath TEXT;" };
		}else if(oldVersion == 21 && newVersion == 22){
			return new String[] {"alter table splash_infos add column " + "recommendId BLOB;"};
		}
		// Null means no statements for this step. This covers every other version pair, including
		// a jump such as 15 to 17.
		return null;
	}

	@Override
	public void beforeTableAlter(int oldVersion, int newVersion,
			SQLiteDatabase database) {
		
	}

	@Override
	public void afterTableAlter(int oldVersion, int newVersion,
			SQLiteDatabase database) {
		
	}

	@Override
	public SqliteHelper getHelper() {
		return AstDbHelper.get(AstApp.self());
	}
	
	/**
	 * Leaves out row_id and splash_id, so an update built from these values never changes the row
	 * key. recommendId is stored as raw bytes in the BLOB column.
	 */
	public void fillValues(ContentValues values, SplashInfo info) {
        values.put("title", info.title);
        values.put("desc", info.desc);
        values.put("beginTime", info.beginTime);
        values.put("endTime", info.endTime);
        values.put("imageUrl", info.imageUrl);
        values.put("imageDataDesc", info.imageDataDesc);
        values.put("runTime", info.runTime);
        values.put("runTimes", info.runTimes);
        values.put("hasRunTimes", info.hasRunTimes);
        values.put("status", info.status);

        values.put("splashType", info.splashType);
        values.put("btnImage", info.btnImage);
        values.put("target", info.target);
        values.put("btnWidth", info.btnWidth);
        values.put("splashBitmapDensity", info.splashBitmapDensity);
        values.put("btnHeight", info.btnHeight);
        values.put("btnMarginLeft", info.btnMarginLeft);
        values.put("btnMarginBottom", info.btnMarginBottom);
        values.put("targetType", info.targetType);
        values.put("imagePath", info.imagePath);
        values.put("btnPath", info.btnPath);
        values.put("recommendId", info.recommendId);
    }

    /**
     * Matches rows on splash_id and never inserts. It returns false when no row has that id, and
     * true when one or more rows changed. The lock is this table instance, so two updates through
     * one instance do not interleave.
     */
    public synchronized boolean updateSplashInfo(SplashInfo splashInfo) {
        ContentValues values = new ContentValues();
        fillValues(values, splashInfo);
        return getHelper().getWritableDatabaseWrapper().update(tableName(), values,
                "splash_id" + "=?",
                new String[] { String.valueOf(splashInfo.splashId) }) > 0;
    }

    /**
     * Splashes whose time window holds now and that were shown fewer than runTimes times, the
     * latest to begin first.
     */
    public List<SplashInfo> getValidSplashInfos(long now) {
        List<SplashInfo> list = new ArrayList<>();
        // The same instant is bound to both placeholders. For example, with now=1000, a row with
        // beginTime=900, endTime=1100, hasRunTimes=2 and runTimes=3 is returned. The same row with
        // hasRunTimes=3 is not. Both bounds are inclusive.
        Cursor c = getHelper().getReadableDatabaseWrapper().rawQuery(
                "select * from splash_infos where beginTime<=? and endTime>=? and hasRunTimes<runTimes order by beginTime desc",
                new String[] { String.valueOf(now), String.valueOf(now) });
        // A null cursor gives an empty list rather than null, so callers can always iterate the
        // result.
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                SplashInfo info = new SplashInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
                // That happens on a table that has not yet received the 16 or 22 columns.
                info.splashId = c.getInt(c.getColumnIndexOrThrow("splash_id"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.desc = c.getString(c.getColumnIndexOrThrow("desc"));
                info.beginTime = c.getLong(c.getColumnIndexOrThrow("beginTime"));
                info.endTime = c.getLong(c.getColumnIndexOrThrow("endTime"));
                info.imageUrl = c.getString(c.getColumnIndexOrThrow("imageUrl"));
                info.imageDataDesc = c.getString(c.getColumnIndexOrThrow("imageDataDesc"));
                info.runTime = c.getLong(c.getColumnIndexOrThrow("runTime"));
                info.runTimes = c.getInt(c.getColumnIndexOrThrow("runTimes"));
                info.hasRunTimes = c.getInt(c.getColumnIndexOrThrow("hasRunTimes"));
                info.status = c.getInt(c.getColumnIndexOrThrow("status"));
                info.splashType = c.getInt(c.getColumnIndexOrThrow("splashType"));
                info.btnImage = c.getString(c.getColumnIndexOrThrow("btnImage"));
                info.target = c.getString(c.getColumnIndexOrThrow("target"));
                info.btnWidth = c.getInt(c.getColumnIndexOrThrow("btnWidth"));
                info.btnHeight = c.getInt(c.getColumnIndexOrThrow("btnHeight"));
                info.splashBitmapDensity = c.getFloat(c.getColumnIndexOrThrow("splashBitmapDensity"));
                info.btnMarginLeft = c.getInt(c.getColumnIndexOrThrow("btnMarginLeft"));
                info.btnMarginBottom = c.getInt(c.getColumnIndexOrThrow("btnMarginBottom"));
                info.targetType = c.getInt(c.getColumnIndexOrThrow("targetType"));
                info.imagePath = c.getString(c.getColumnIndexOrThrow("imagePath"));
                info.btnPath = c.getString(c.getColumnIndexOrThrow("btnPath"));
                info.recommendId = c.getBlob(c.getColumnIndexOrThrow("recommendId"));
                list.add(info);
            }
        } finally {
            // Closes the cursor even when a column lookup throws. The partly built list is then
            // lost, because the exception propagates.
            c.close();
        }
        return list;
    }
}
