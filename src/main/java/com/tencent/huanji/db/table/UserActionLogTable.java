/*
 * Declares the useraction_log_table schema (scene, action, extraData) in the database from
 * StatDbHelper, with no read or write methods of its own.
 */
package com.tencent.huanji.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.db.helper.StatDbHelper;

public class UserActionLogTable implements IBaseTable
{
    public static final String TAG = UserActionLogTable.class.getSimpleName();

    @Override
    public int tableVersion()
    {
        return 1;
    }

    @Override
    public SqliteHelper getHelper()
    {
        return StatDbHelper.get(AstApp.self());
    }

	@Override
	public String tableName() {
		return "useraction_log_table";
	}

	@Override
	public String createTableSQL() {
		return "CREATE TABLE if not exists useraction_log_table( _id INTEGER PRIMARY KEY AUTOINCREMENT, scene INTEGER ,action INTEGER, extraData TEXT);";
	}

	@Override
	public String[] getAlterSQL(int oldVersion, int newVersion) {
		// Upgrading to version 10 reruns the create statement. It has no effect if the table
		// already exists, and any other version pair gets no statements.
		int version_10 = 10;
		if (version_10 == newVersion) {
			return new String[] { createTableSQL() };
		}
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
}
