/*
 * Reads and deletes the per-task download segment rows in the SQLite table segfiletable, where
 * each row holds a segment's start position, total length and saved length. querySegments turns
 * every matching row into a SegmentInfo, and deleteSegments removes all rows for a task. Both
 * methods serialize on one lock shared by every instance. Failures are printed and end up as an
 * empty list or false.
 */
package com.tencent.downloadsdk.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.downloadsdk.SegmentInfo;
import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.downloadsdk.helper.SqliteHelper;

import java.util.ArrayList;

public class SegmentDao implements TableSchema {

    /**
     * The lock is static, so reads and deletes are serialized even between different SegmentDao
     * objects, such as the one each TaskProgress creates.
     */
    private final static byte[] lock = new byte[0];
    
    public String tableName = "";

    @Override
    public String getTableName() {
        return "segfiletable";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getCreateSql() {
        StringBuffer createSql = new StringBuffer("CREATE TABLE if not exists ");
        createSql.append(getTableName()).append("(")
                .append(" _id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("task_id").append(" TEXT , ")
                .append("seg_id").append(" INTEGER , ")
                .append("url").append(" TEXT ,")
                .append("total_length").append(" INTEGER ,")
                .append("start_pos").append(" INTEGER ,")
                .append("saved_length").append(" INTEGER);");
        return createSql.toString();
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion, SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade(int currentVersion, int targetVersion, SQLiteDatabase db) {
    }

    public SqliteHelper getDbHelper() {
        return SDKDBHelper.getDBHelper(DownloadManager.getInstance().getContext());
    }
    
    /**
     * Returns true only when at least one row was deleted. An empty id, a missing helper or
     * database, or an exception all give false.
     */
    public boolean deleteSegments(String taskId) {
        if(TextUtils.isEmpty(taskId)) {
            return false;
        }
        boolean rst = false;
        synchronized (lock) {
            try {
                SqliteHelper sqliteHelper =  SDKDBHelper.getDBHelper(DownloadManager.getInstance().getContext());
                if(sqliteHelper == null)
                    return rst;
                SQLiteDatabase db;
                db = sqliteHelper.getWritableDatabase();
                if(db == null)
                    return false;
                int ret = db.delete("segfiletable", "task_id=?", new String[]{taskId});
                if(ret>0) {
                    rst = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return rst;
    }
    
    public ArrayList<SegmentInfo> querySegments(String taskId) {
        // An empty id gives null instead of an empty list, so callers must check for null.
        if(TextUtils.isEmpty(taskId)) {
            return null;
        }
        ArrayList<SegmentInfo> infoList = new ArrayList<SegmentInfo>();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = getDbHelper().getReadableDatabase();
                // There is no ORDER BY, so the segments come back in whatever order SQLite returns
                // them.
                cursor = db.rawQuery("select * from segfiletable where task_id = ?", new String[]{taskId});
                if(cursor!=null) {
                    if(cursor.moveToFirst()) { 
                        do {
                            SegmentInfo info = toSegmentInfo(cursor);
                            infoList.add(info);
                        } while(cursor.moveToNext());
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor!=null)
                    cursor.close();
            }
        }
        return infoList;
    }
    
    private SegmentInfo toSegmentInfo(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        SegmentInfo info = new SegmentInfo();
        info.taskId = cursor.getString(cursor.getColumnIndex("task_id"));
        info.segId = cursor.getLong(cursor.getColumnIndex("seg_id"));
        info.totalLength = cursor.getLong(cursor.getColumnIndex("total_length"));
        info.startPos = cursor.getLong(cursor.getColumnIndex("start_pos"));
        info.url = cursor.getString(cursor.getColumnIndex("url"));
        info.savedLength = cursor.getLong(cursor.getColumnIndex("saved_length"));
        // The two lengths start out equal right after loading.
        info.lastSavedLength = info.savedLength;
        return info;
    }
}
