package com.tencent.huanji.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.huanji.db.table.IBaseTable;

/**
 * Base of the app's databases: subclasses list their IBaseTable classes, which are built by
 * reflection (public no-argument constructor) to create the tables and to run their alter steps.
 */
public abstract class SqliteHelper extends SQLiteOpenHelper {

    private SQLiteDatabaseWrapper wrapper;

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    public abstract Class<?>[] getTables();

    public abstract int getDBVersion();

    /**
     * While onCreate/onUpgrade run this hands out the database being set up, because a table
     * built there may open the database in its constructor (MappingTable) and SQLiteOpenHelper
     * refuses a nested open.
     */
    public synchronized SQLiteDatabaseWrapper getWritableDatabaseWrapper() {
        if (wrapper == null || !wrapper.sqLiteDatabase.isOpen()) {
            wrapper = new SQLiteDatabaseWrapper(getWritableDatabase());
        }
        return wrapper;
    }

    public SQLiteDatabaseWrapper getReadableDatabaseWrapper() {
        return getWritableDatabaseWrapper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        wrapper = new SQLiteDatabaseWrapper(db);
        for (Class<?> clazz : getTables()) {
            try {
                IBaseTable table = (IBaseTable) clazz.newInstance();
                db.execSQL(table.createTableSQL());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the alter steps one version at a time (old→old+1, …), since each table answers
     * getAlterSQL for single steps such as 6→7.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        wrapper = new SQLiteDatabaseWrapper(db);
        for (Class<?> clazz : getTables()) {
            try {
                IBaseTable table = (IBaseTable) clazz.newInstance();
                for (int v = oldVersion; v < newVersion; v++) {
                    table.beforeTableAlter(v, v + 1, db);
                    String[] sqls = table.getAlterSQL(v, v + 1);
                    if (sqls != null) {
                        for (String sql : sqls) {
                            db.execSQL(sql);
                        }
                    }
                    table.afterTableAlter(v, v + 1, db);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
