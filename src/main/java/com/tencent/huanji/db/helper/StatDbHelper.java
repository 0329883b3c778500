/*
 * Provides one helper for the statistics database and hands its three table classes to
 * SqliteHelper through getTables, at version 10. get creates the instance lazily under the class
 * lock and returns that same instance afterwards, whatever context later calls pass.
 */
package com.tencent.huanji.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.db.table.InstallDataTable;
import com.tencent.huanji.db.table.StDataTable;
import com.tencent.huanji.db.table.UserActionLogTable;

public class StatDbHelper extends SqliteHelper{
	public static final String TAG = StatDbHelper.class.getSimpleName();

	public static final Class<?>[] TABLESS = new Class[] { 
		StDataTable.class,
		UserActionLogTable.class,
		InstallDataTable.class};

	public static final String DB_NAME = "mobile_ast_stat.db";
	public static final int DB_VERSION = 10;


	public static volatile SqliteHelper instance;

	/**
	 * The name and cursor factory arguments are ignored: the database is always DB_NAME with a
	 * null factory, and only ver is passed through.
	 */
	public StatDbHelper(Context packContext, String str, SQLiteDatabase.CursorFactory cf, int ver) {
		super(packContext, DB_NAME, null, ver);
	}
	
	/**
	 * The first caller's context builds the instance. Later calls reuse it, even with a different
	 * context.
	 */
	public static synchronized SqliteHelper get(Context packContext) {
		if (instance == null) {
			instance = new StatDbHelper(packContext, DB_NAME, null,
					DB_VERSION);
		}
		return instance;
	}
	
	@Override
	public Class<?>[] getTables() {
		return TABLESS;
	}

	@Override
	public int getDBVersion() {
		return DB_VERSION;
	}
}
