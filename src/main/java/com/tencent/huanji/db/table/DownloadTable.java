package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.download.DownloadTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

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

    /**
     * Stores the whole task (serialized) under its task key, replacing an older row.
     */
    public void save(DownloadTask task) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(task);
            out.close();
            ContentValues values = new ContentValues();
            values.put("download_ticket", task.taskKey);
            values.put("data", bytes.toByteArray());
            getHelper().getWritableDatabaseWrapper().insert(tableName(), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(String taskKey) {
        getHelper().getWritableDatabaseWrapper().delete(tableName(), "download_ticket=?", new String[]{taskKey});
    }

    /**
     * All stored tasks; rows that no longer deserialize are skipped.
     */
    public ArrayList<DownloadTask> loadAll() {
        ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
        Cursor cursor = getHelper().getReadableDatabaseWrapper().query(tableName(), new String[]{"data"},
                null, null, null, null, "_id");
        if (cursor == null) {
            return tasks;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
                    tasks.add((DownloadTask) in.readObject());
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }
}
