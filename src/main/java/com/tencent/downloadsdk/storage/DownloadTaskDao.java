/*
 * Keeps one row per download task in the SQLite table tbl_download, keyed by the pair (type, id),
 * and reads the row back into a DownloadTask. saveTask creates or refreshes the row.
 * updateProgress, updateTotalLength and updateSaveName only modify a row that already exists, so
 * saveTask must run first for them to report success. Each method looks up the shared database
 * helper through the DownloadManager singleton's context and serializes on this instance's lock.
 * Database exceptions are printed and turned into false, null or a silent no-op instead of being
 * thrown.
 */
package com.tencent.downloadsdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.downloadsdk.DownloadTask;
import com.tencent.downloadsdk.helper.SDKDBHelper;
import com.tencent.downloadsdk.helper.SqliteHelper;
import com.tencent.halley.downloader.DownloaderTaskPriority;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskDao implements TableSchema {
    
    /**
     * The lock belongs to each instance, so it only serializes calls made through the same
     * DownloadTaskDao object.
     */
    private final byte[] lock = new byte[0];
    
    public static String tableName = "DownloadTaskTable";

    @Override
    public String getTableName() {
        return "tbl_download";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getCreateSql() {
        // Both rangeable columns default to 1, so a newly inserted row counts as rangeable until
        // updateTotalLength writes 0.
        StringBuffer createSql = new StringBuffer("CREATE TABLE IF NOT EXISTS ");
        createSql.append(getTableName()).append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("type").append(" INTEGER,")
                .append("id").append(" TEXT,")
                .append("urls").append(" TEXT,")
                .append("urls_mapping").append(" BLOB,")
                .append("status").append(" INTEGER,")
                .append("last_modify").append(" INTEGER,")
                .append("priority").append(" INTEGER,")
                .append("save_dir").append(" TEXT,")
                .append("save_name").append(" TEXT,")
                .append("total_length").append(" INTEGER,")
                .append("rangeable").append(" INTEGER default 1,")
                .append("received_length").append(" INTEGER,")
                .append("rangeable2").append(" INTEGER default 1");
        createSql.append(");");
        return createSql.toString();
    }

    @Override
    public String[] getUpgradeStatements(int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 yields a statement, which is the create SQL itself; IF
        // NOT EXISTS makes it harmless when the table is already there. Every other version pair
        // returns null.
        if(oldVersion == 1 && newVersion == 2) {
            return new String[] {getCreateSql()};
        }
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
        // Fetched again on every call, so DownloadManager must already be holding a context
        // whenever any method of this DAO runs.
        return SDKDBHelper.getDBHelper(DownloadManager.getInstance().getContext());
    }
    
    /**
     * Works as an upsert: it first updates the row for (type, id) and inserts only when no row
     * matched. id and type are written only on insert because the WHERE clause already fixes them
     * on update.
     */
    public void saveTask(int taskType,String taskId,List<String> urls,int taskStatus,int taskPriority,String savePath,String saveName) {
        synchronized(lock) {
            try {
                SQLiteDatabase db = getDbHelper().getWritableDatabase();
                ContentValues baseValue = new ContentValues();
                String urlsText = "";
                if(urls!=null && urls.size()>0) {
                    StringBuilder urlsBuilder = new StringBuilder();
                    // at most the first three urls are stored
                    for(int i=0;i<urls.size()&&i<3;i++) {
                        urlsBuilder.append(urls.get(i)).append(",");
                    }
                    // For example, urls [a, b, c, d] are stored as "a,b,c," with a trailing comma;
                    // a null or empty list is stored as an empty string.
                    urlsText = urlsBuilder.toString();
                }
                baseValue.put("urls", urlsText);
                baseValue.put("status",taskStatus);
                baseValue.put("priority",taskPriority);
                baseValue.put("save_dir",savePath);
                baseValue.put("save_name",saveName);
                // A return of 0 means no row matched, which triggers the insert below; an insert
                // leaves total_length, received_length and last_modify unset.
                int ret = db.update("tbl_download", baseValue, "type=? and id=?", new String[]{String.valueOf(taskType),taskId});
                if(ret == 0) {
                    baseValue.put("id", taskId);
                    baseValue.put("type", taskType);
                    db.insert("tbl_download", null, baseValue);
                }
                
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Reads only the first row that matches (type, id).
     */
    public String getSavePath(int taskType,String taskId) {
        synchronized(lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = getDbHelper().getReadableDatabase();
                cursor = db.query("tbl_download", null, "type=? and id=?", new String[]{String.valueOf(taskType),taskId},null,null,null);
                if(cursor!=null&&cursor.moveToFirst()) {
                    String savePath = cursor.getString(cursor.getColumnIndex("save_dir"));
                    String saveName = cursor.getString(cursor.getColumnIndex("save_name"));
                    if(!TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(saveName)) {
                        // For example, save_dir "/sdcard/dl" and save_name "a.apk" give
                        // "/sdcard/dl/a.apk". If either part is empty, the method falls through to
                        // null.
                        return savePath+"/"+saveName;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor!=null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
    
    
    /*
     * 保存累积下载的长度和最后修改时间
     */
    public boolean updateProgress(int taskType,String taskId,long receivedLength,long lastModify) {
        // Stays false when no row matches (type, id) or when the update throws.
        boolean ret = false;
        synchronized(lock) {
            try {
                ContentValues baseValue = new ContentValues();
                baseValue.put("received_length", receivedLength);
                baseValue.put("last_modify", lastModify);
                int updateRet = getDbHelper().getReadableDatabase().update("tbl_download", baseValue, "type=? and id=?", new String[]{String.valueOf(taskType),taskId});
                if(updateRet>0) {
                    ret = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
    /*
     * 保存总长度和是否支持分段
     */
    public boolean updateTotalLength(int taskType,String taskId,long totalLength,boolean checkLength) {
        // Returns true only if at least one existing row was updated.
        boolean ret = false;
        synchronized(lock) {
            try {
                ContentValues baseValue = new ContentValues();
                baseValue.put("total_length", totalLength);
                // The flag is stored as 1 or 0; loadTask maps only the value 1 back to true.
                baseValue.put("rangeable", checkLength?1:0);
                int updateRet = getDbHelper().getReadableDatabase().update("tbl_download", baseValue, "type=? and id=?", new String[]{String.valueOf(taskType),taskId});
                if(updateRet >0) {
                    ret = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
    /*
     * 更新保存的文件名
     */
    public boolean updateSaveName(int taskType,String taskId,String realSaveName) {
        // False means that no row for (type, id) exists yet or that the update failed.
        boolean ret = false;
        synchronized(lock) {
            try {
                ContentValues baseValue = new ContentValues();
                baseValue.put("save_name", realSaveName);
                int updateRet = getDbHelper().getReadableDatabase().update("tbl_download", baseValue, "type=? and id=?", new String[]{String.valueOf(taskType),taskId});
                if(updateRet>0) {
                    ret = true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
    /*
     * 读取任务相关信息
     */
    public boolean loadTask(DownloadTask task) {
        // The lookup uses task.taskType and task.taskName as the type and id. The method fills the
        // task's fields and returns true only when a row is found.
        synchronized(lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = getDbHelper().getReadableDatabase();
                cursor = db.query("tbl_download", null, "type=? and id=?", new String[]{String.valueOf(task.taskType),task.taskName},null,null,null);
                if(cursor!=null&&cursor.moveToFirst()) {
                    String urlsText = cursor.getString(cursor.getColumnIndex("urls"));
                    if(!TextUtils.isEmpty(urlsText)){
                        // String.split drops trailing empty strings, so "a,b," becomes [a, b].
                        // URLs already in task.urls are skipped, which keeps the merge free of
                        // duplicates.
                        String [] urls = urlsText.split(",");
                        if(task.urls == null) {
                            task.urls = new ArrayList<String>();
                        }
                        for(String s:urls) {
                            if(!task.urls.contains(s)) {
                                task.urls.add(s);
                            }
                        }
                    }
                    task.determinedLength = cursor.getLong(cursor.getColumnIndex("total_length"));
                    task.receivedLength = cursor.getLong(cursor.getColumnIndex("received_length"));
                    task.saveDir = cursor.getString(cursor.getColumnIndex("save_dir"));
                    task.saveName = cursor.getString(cursor.getColumnIndex("save_name"));
                    // The stored integer is used as an index into DownloaderTaskPriority.values().
                    // An index out of range throws, the exception is caught, and the method
                    // returns false with the fields above already written onto the task.
                    task.priority = DownloaderTaskPriority.values()[cursor.getInt(cursor.getColumnIndex("priority"))];
                    task.lastModified = cursor.getLong(cursor.getColumnIndex("last_modify"));
                    task.checkLength = cursor.getInt(cursor.getColumnIndex("rangeable"))==1?true:false;
                    return true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor!=null) {
                    cursor.close();
                }
            }
            return false;
        }
    }
    
    /**
     * Removes only the tbl_download row; the task's segment rows are deleted separately through
     * SegmentDao.
     */
    public void deleteTask(int taskType,String taskId) {
        synchronized(lock) {
            try {
                getDbHelper().getReadableDatabase().delete("tbl_download", "type=? and id=?", new String[]{String.valueOf(taskType),taskId});
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
