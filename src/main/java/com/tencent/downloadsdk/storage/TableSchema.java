package com.tencent.downloadsdk.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the SDK's own database: its create statement and its upgrade steps.
 */
public interface TableSchema {

    String getTableName();

    int getVersion();

    String getCreateSql();

    /**
     * May return null when there is nothing to run for this version pair.
     */
    String[] getUpgradeStatements(int oldVersion, int newVersion);

    void onCreate(SQLiteDatabase db);

    void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db);

    void onDowngrade(int currentVersion, int targetVersion, SQLiteDatabase db);
}
