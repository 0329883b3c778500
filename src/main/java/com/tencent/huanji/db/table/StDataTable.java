/*
 * Stores byte-array records of a numeric type in st_data in the database from StatDbHelper, and
 * hands them back in batches keyed by row id. A writer adds blobs one at a time or in one
 * transaction, storing each blob's length beside it. A reader lists the oldest ids of a type,
 * loads their blobs up to about 1 MiB, and purges rows whose stored length does not match. Callers
 * then remove the returned rows through deleteByIds. A single shared instance comes from
 * getInstance.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;
import com.tencent.huanji.db.helper.StatDbHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StDataTable implements IBaseTable
{
    private static final String TAG = StDataTable.class.getSimpleName();
    private static volatile StDataTable instance;
    
    /**
     * Creates the instance lazily, once, under the class lock. Later calls return that same
     * object.
     */
    public static synchronized StDataTable getInstance() {
    	if (instance == null)
    		instance = new StDataTable(AstApp.self()); 
        return instance;
     }
    
    /**
     * Rejects null or blobs over 1048576 bytes (1 MiB). It stores the length beside the blob for
     * the later consistency check, and succeeds when the insert returns a row id above 0.
     */
    public boolean insertData(byte type, byte[] data) {
		if ((data != null) && (data.length <= 1048576L)) {
			ContentValues values = new ContentValues();
			values.put("type", Byte.valueOf(type));
			values.put("data", data);
			values.put("datalength", Integer.valueOf(data.length));
			SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
			return db.insert("st_data", null, values) > 0L;

		} else {
			return false;
		}
	}
    
    /**
     * Reuses one compiled statement inside one transaction. Null or oversized entries are skipped
     * silently. Any exception, including a null list, leaves the transaction unmarked, so
     * endTransaction rolls back the whole batch and false is returned. An empty list commits
     * nothing and returns true.
     */
    public synchronized boolean insertDataList(byte type, List<byte[]> dataList) {
		boolean inserted = false;
		SQLiteDatabaseWrapper db = getHelper().getWritableDatabaseWrapper();
		db.beginTransaction();
		SQLiteStatement statement = null;
		try {
			statement = db.compileStatement(SQL_INSERT_DATA);
			Iterator iterator = dataList.iterator();
			for (;;) {
				byte[] data;
				if (!iterator.hasNext())
					break;
				data = (byte[]) iterator.next();
				if ((data == null) || (data.length > 1048576L))
					continue;
				statement.bindLong(1, type);
				statement.bindBlob(2, data);
				statement.bindLong(3, data.length);
				statement.executeInsert();
			}

			db.setTransactionSuccessful();
			inserted = true;
		} catch (Exception e) {
			e.printStackTrace();
			inserted = false;
		} finally {
			if (statement != null)
				statement.close();
			// Commits only if setTransactionSuccessful ran, and otherwise rolls back. The
			// statement is closed first.
			db.endTransaction();
		}
		return inserted;
	}

    /**
     * Returns an empty list when the table has no rows, and null if the query throws. Callers must
     * handle both.
     */
    public List<Integer> queryDistinctTypes() {
        List<Integer> allTypes = new ArrayList<Integer>();
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SQL_QUERY_DISTINCT_DATA, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    allTypes.add(cursor.getInt(cursor.getColumnIndex(COL_DATA_TYPE)));
                } while (cursor.moveToNext());
            }
            return allTypes; 
        } catch (Exception e) {
    		return null;
    	} finally {
    		if (cursor != null)
    			cursor.close();
    	}
    }
    
    /**
     * Reads up to 1000 of the oldest ids of this type and loads their blobs one by one. Rows whose
     * blob fails the length or size check are gathered and deleted. The maxCount argument is not
     * used.
     */
    public synchronized BlobBatch queryDataByType(byte type, int maxCount) {

    	BlobBatch batch = new BlobBatch();
		batch.blobs = new ArrayList<byte[]>();
		batch.ids = new ArrayList<Long>();
		// The count is fixed at 1000 ids per call. The real stop is the byte total checked in the
		// loop.
		List<Long> ids = queryIdsByType(type, 1000);
		if ((ids != null) && (ids.size() > 0)) {
			byte[] data;
			SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
			List<Long> temp = null;
			long blodTotalLength = 0L;
			Cursor cursor = null;
			for (Long id : ids) {
				try {
					// Runs one query per id, so a single bad blob fails only its own row.
					cursor = db.rawQuery(SQL_QUERY_DATA, new String[] { Long.toString(id.longValue()) });
					if ((cursor != null) && (cursor.moveToFirst()))
						do {
							data = cursor.getBlob(cursor.getColumnIndex("data"));
							long length = cursor.getLong(cursor.getColumnIndex("datalength"));
							// rows whose blob size disagrees with the stored length, or that are too large, are dropped
							if (((length <= 0L) || (Math.abs(data.length - length) <= 100L)) 
									&& (data.length <= 1048576L)) {
								batch.ids.add(id);
								batch.blobs.add(data);
								blodTotalLength += data.length;
							} else {
								if (temp == null)
									temp = new ArrayList<Long>();
								temp.add(id);
							}
						} while (cursor.moveToNext());
				} catch (IllegalStateException e) {
					// An IllegalStateException while reading a row marks that id for deletion. Any
					// other Throwable is only printed, and that row is neither returned nor
					// deleted.
					if (temp == null)
						temp = new ArrayList<Long>();
					temp.add(id);
					e.printStackTrace();
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
				// stop once the batch exceeds 1 MB
				if (blodTotalLength > 1048576L)
					break;
			}
			// Rows that failed the checks are deleted only after the cursors are closed.
			if ((temp != null) && (temp.size() > 0))
				deleteByIds(temp);
		}
		return batch;
	}
    
    /**
     * Returns at most limit ids of the given type, lowest first, from the SQL limit
     * "0,limit"; on error it returns whatever was read so far.
     */
    public List<Long> queryIdsByType(byte type, int limit) {
        List<Long> ids = new ArrayList<Long>();
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            cursor = db.query("st_data", new String[] { "_id" },
            		"type = ?", new String[]{Byte.toString(type)}, null, null, "_id asc", "0," + limit);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    ids.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ids;
    }
    
    /**
     * Builds a literal IN list from the ids; for example, [4, 9] gives "_id in (4,9)". It returns
     * false for a null or empty list. Otherwise it returns true whatever the delete removed.
     */
    public synchronized boolean deleteByIds(List<Long> ids) {
    	boolean bool = false;
		if ((ids == null) || (ids.size() == 0))
			return bool;
		StringBuffer sb = new StringBuffer("(");
		Iterator iterator = ids.iterator();
		for (;;) {
			if (iterator.hasNext()) {
				Long id = (Long) iterator.next();
				sb.append(id).append(",");
				continue;
			}
			// Drops the trailing comma left by the loop.
			if (sb.length() > 1)
				sb.deleteCharAt(-1 + sb.length());
			sb.append(")");
			getHelper().getWritableDatabaseWrapper().
					delete("st_data", "_id in " + sb.toString(), null);
			bool = true;
			return bool;
		}
    }
    
    @Override
    public int tableVersion() {
        return 1;
    }

	@Override
	public String tableName() {
		return "st_data";
	}
	
	@Override
	public String createTableSQL() {
		return SQL_CREATE_TABLE_STDATA;
	}

	@Override
	public String[] getAlterSQL(int oldVersion, int newVersion) {
		// Version 3 purges rows of types 5, 14 and 15. Version 7 adds datalength with default 0;
		// queryDataByType treats those older rows as unknown length and skips the match check.
		if (newVersion == 3) {
			return new String[] { "delete from st_data where type in (5, 14, 15)" };
		} else if (newVersion == 7) {
			return new String[] { "alter table st_data add column datalength INTEGER default 0;" };
		} else {
			return null;
		}
	}

	@Override
	public void beforeTableAlter(int oldVersion, int newVersion,
			SQLiteDatabase database) {
	}

	@Override
	public void afterTableAlter(int oldVersion, int newVersion,
			SQLiteDatabase database) {
	}

	@Override
	public SqliteHelper getHelper() {
		return StatDbHelper.get(AstApp.self());
	}
	
	private static final String SQL_CREATE_TABLE_STDATA = "CREATE TABLE if not exists st_data (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,data BLOB,datalength INTEGER);";

	private static final String SQL_QUERY_DATA = "select data, datalength from st_data where _id = ?";
	private static final String SQL_QUERY_DISTINCT_DATA = "select distinct type from st_data";
	private static final String SQL_INSERT_DATA = "INSERT INTO st_data (type, data, datalength) values (?, ?, ?)";
	private static final String COL_DATA_TYPE = "type";

	public StDataTable(){
	}

	public StDataTable(Context context){
	}

}
