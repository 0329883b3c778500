package com.tencent.downloadsdk.helper;

import android.content.Context;

import com.tencent.downloadsdk.storage.DownloadTaskDao;
import com.tencent.downloadsdk.storage.SegmentDao;

/**
 * The SDK's database: its task and segment tables plus the tables the app entrusts to it
 * (DownloadInitTask entrusts DownloadTable); the entrusted tables' version is added to the SDK's.
 */
public class SDKDBHelper extends SqliteHelper {

    public static final String DB_NAME = "download_sdk.db";
    public static final int DB_VERSION = 2;

    private static Class<?>[] entrustTables = new Class<?>[0];
    private static int entrustVersion;
    private static SDKDBHelper instance;

    private SDKDBHelper(Context context) {
        super(context, DB_NAME, DB_VERSION + entrustVersion);
    }

    public static synchronized SqliteHelper getDBHelper(Context context) {
        if (instance == null) {
            instance = new SDKDBHelper(context);
        }
        return instance;
    }

    /**
     * Call before the database is first opened; the next getDBHelper opens it with the new
     * version so the entrusted tables are created or upgraded.
     */
    public void setEntrustTable(int version, Class<?>[] tables) {
        synchronized (SDKDBHelper.class) {
            entrustTables = tables;
            entrustVersion = version;
            if (instance == this) {
                close();
                instance = null;
            }
        }
    }

    @Override
    public Class<?>[] getTables() {
        Class<?>[] all = new Class<?>[entrustTables.length + 2];
        all[0] = DownloadTaskDao.class;
        all[1] = SegmentDao.class;
        System.arraycopy(entrustTables, 0, all, 2, entrustTables.length);
        return all;
    }

    @Override
    public int getDBVersion() {
        return DB_VERSION + entrustVersion;
    }
}
