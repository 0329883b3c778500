/*
 * Declares what a table class supplies: its name, its create SQL, its version, alter SQL for a
 * version step with hooks before and after, and the helper whose database it uses.
 */
package com.tencent.huanji.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.db.helper.SqliteHelper;

public interface IBaseTable {

    public abstract String tableName();

    public abstract String createTableSQL();

    public abstract int tableVersion();

    public abstract String[] getAlterSQL(int oldVersion, int newVersion);

    public abstract void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db);

    public abstract void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db);

    public abstract SqliteHelper getHelper();
}
