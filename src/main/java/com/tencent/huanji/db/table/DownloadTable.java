package com.tencent.huanji.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.SqliteHelper;

/**
 * The app's download records, one row per download ticket; DownloadInitTask entrusts it to the
 * download SDK, so it lives in the SDK's database.
 */
public class DownloadTable implements IBaseTable {

    @Override
    public String tableName() {
        return "download_info";
    }

    @Override
    public String createTableSQL() {
        return "CREATE TABLE if not exists download_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "download_ticket TEXT UNIQUE ON CONFLICT REPLACE,data BLOB);";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public SqliteHelper getHelper() {
        return SDKDBHelper.getDBHelper(AstApp.getInstance());
    }
}
