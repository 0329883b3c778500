/*
 * Describes the "mapping" SQLite table for the app's table framework: its name, version 1,
 * creation SQL and upgrade hooks, with the database helper taken from AstDbHelper for the
 * application instance. The constructor fetches that helper and keeps a readable database wrapper
 * from it.
 */
package com.tencent.huanji.contact;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.db.table.IBaseTable;

import java.util.ArrayList;

public class MappingTable implements IBaseTable {
    private SQLiteDatabaseWrapper readableDb = null;

    private SqliteHelper helper = null;

    private ArrayList<Object> cachedObjects = null;

    private ArrayList<String> cachedNames = null;

    public MappingTable() {
        this.helper = getHelper();
        this.readableDb = getHelper().getReadableDatabaseWrapper();
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String tableName() {
        return "mapping";
    }

    @Override
    public String createTableSQL() {
        return "CREATE TABLE if not exists mapping (_id INTEGER PRIMARY KEY AUTOINCREMENT,lid INTEGER,gid TEXT,data_version INTEGER,check_sum TEXT,status INTEGER);";
    }

    /**
     * Every upgrade reruns the same CREATE TABLE IF NOT EXISTS statement, so a missing table is
     * created and an existing one keeps its columns unchanged.
     */
    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[]{"CREATE TABLE if not exists mapping (_id INTEGER PRIMARY KEY AUTOINCREMENT,lid INTEGER,gid TEXT,data_version INTEGER,check_sum TEXT,status INTEGER);"};
    }

    @Override
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    /**
     * Each call asks AstDbHelper.get again rather than returning the cached helper field.
     */
    @Override
    public SqliteHelper getHelper() {
        return AstDbHelper.get(AstApp.getApp());
    }
}
