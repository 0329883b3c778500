/*
 * Keeps one summary row per type in switch_phone_table, holding counts, a result code, extra data
 * and a total size. Rows pass in and out as Bundles whose keys (plainCount, realCount, totalSize)
 * differ from the column names. cursor2Bundle, addItem and addBatch translate between the two.
 * getAllItems reads every row, addBatch writes many rows in one transaction, and updateItem
 * changes only result.
 */
package com.tencent.huanji.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.helper.AstDbHelper;
import com.tencent.huanji.db.helper.SQLiteDatabaseWrapper;
import com.tencent.huanji.db.helper.SqliteHelper;

import java.util.ArrayList;

public class SwitchPhoneTable implements IBaseTable{
	public static final String TAG = "BussinessEngine-SwitchPhoneTable";
	public static final String TABLE_NAME = "switch_phone_table";
	public static final int TABLE_VERSION = 1;
	/**
	 * Declaring type as an INTEGER PRIMARY KEY makes it the rowid. ON CONFLICT REPLACE means
	 * inserting type 3 twice keeps only the second row. extra_data has INTEGER affinity, but
	 * SQLite still stores non-numeric text as TEXT, and getString reads either back as a string.
	 */
	public static final String SQL_CREATE = "CREATE TABLE if not exists " + TABLE_NAME + " "
			+ "("
			+ "type  INTEGER UNIQUE ON CONFLICT REPLACE PRIMARY KEY,"
			+ "plain_count INTEGER,"
			+ "real_count INTEGER," 
			+ "result INTEGER,"
			+ "extra_data INTEGER,"
			+ "total_size INTEGER"
			+ ");";


	@Override
	public String tableName() {
		return TABLE_NAME;
	}

	@Override
	public String createTableSQL() {
		return SQL_CREATE;
	}

	@Override
	public int tableVersion() {
		return TABLE_VERSION;
	}

	@Override
	public String[] getAlterSQL(int oldVersion, int newVersion) {
		// Every version step returns the create statement, which "if not exists" turns into a
		// no-op when the table is already present.
		String[] sqls = new String[1];
		sqls[0] = SQL_CREATE;
		return sqls;
	}

	@Override
	public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
	}

	@Override
	public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) {
		
	}

	@Override
	public SqliteHelper getHelper() {
		return AstDbHelper.get(AstApp.getAppContext());
	}
	
	public ArrayList<Bundle> getAllItems() {
		ArrayList<Bundle> records = new ArrayList<Bundle>();
		SQLiteDatabaseWrapper db = null;
		Cursor cursor = null;
		try {
			db = this.getHelper().getReadableDatabaseWrapper();
			// All columns are selected, and cursor2Bundle looks each one up by name, so column
			// order does not matter.
			cursor = db.rawQuery("select * from " + SwitchPhoneTable.TABLE_NAME, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						records.add(cursor2Bundle(cursor));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

				// Closes the database the helper handed out once reading is done. Errors from
				// either close are printed and ignored.
				if (db != null)
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return records;
	}
	
	public Bundle cursor2Bundle(Cursor c) {
		Bundle bundle = new Bundle();
		int type = c.getInt(c.getColumnIndex("type"));
		int plainCount = c.getInt(c.getColumnIndex("plain_count"));
		int realCount = c.getInt(c.getColumnIndex("real_count"));
		int result = c.getInt(c.getColumnIndex("result"));
		long totalSize = c.getLong(c.getColumnIndex("total_size"));
		String extraData = c.getString(c.getColumnIndex("extra_data"));
		
		bundle.putInt("type", type);
		bundle.putInt("plainCount", plainCount);
		bundle.putInt("realCount", realCount);
		bundle.putInt("result", result);
		bundle.putString("extra_data",extraData);
		bundle.putLong("totalSize", totalSize);
		
		return bundle;
	}
	
	public int addItem(Bundle bundle) {
		// A null bundle returns -1, the same value as a failed insert.
		if (bundle == null)
			return -1;
		// Bundle.getInt returns 0 for an absent key, so a bundle without "type" writes the row for
		// type 0.
		int type = bundle.getInt("type");
		int plainCount = bundle.getInt("plainCount");
		int realCount = bundle.getInt("realCount");
		int result = bundle.getInt("result");
		// total_size is not written. Because REPLACE deletes the old row first, replacing an
		// existing type leaves total_size NULL, which getLong later reads as 0.
		String extraData = bundle.getString("extra_data");
		
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("plain_count", plainCount);
		values.put("real_count", realCount);
		values.put("result", result);
		values.put("extra_data", extraData);
		SQLiteDatabaseWrapper db = this.getHelper().getWritableDatabaseWrapper();
		// Since type is the rowid, success returns the type itself. For example, an insert for
		// type 5 returns 5, and a failure returns -1.
		int id = (int) db.insert(TABLE_NAME, null, values);
		return id;
	}
	public int deleteAll(){
		SQLiteDatabaseWrapper db = this.getHelper().getWritableDatabaseWrapper();
		// A null where clause deletes every row. The wrapper returns the number removed, or 0 on
		// error.
		return db.delete(TABLE_NAME, null, null);
	}
	public void addBatch(ArrayList<Bundle> bundles) {
		if(bundles == null || bundles.size() <= 0) {
			return;
		}
		// These -1 values are only placeholders and are overwritten by each bundle in the loop.
		int type = -1;
		int plainCount = -1;
		int realCount = -1;
		int result = -1;
		String extraData;
		long totalSize;
		SQLiteDatabaseWrapper db = this.getHelper().getWritableDatabaseWrapper();
		try {
			// The wrapper swallows insert errors, so a failing row does not abort the batch and
			// the other rows still commit. A null element throws inside the loop before
			// setTransactionSuccessful, so the finally block ends the transaction without marking
			// it successful and it rolls back.
			db.beginTransaction();
			for(Bundle bundle : bundles) {
				type = bundle.getInt("type");
				plainCount = bundle.getInt("plainCount");
				realCount = bundle.getInt("realCount");
				result = bundle.getInt("result");
				totalSize = bundle.getLong("totalSize");
				extraData = bundle.getString("extra_data");
				
				ContentValues values = new ContentValues();
				values.put("type", type);
				values.put("plain_count", plainCount);
				values.put("real_count", realCount);
				values.put("result", result);
				values.put("extra_data", extraData);
				values.put("total_size", totalSize);
				db.insert(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	public void updateItem(int type,int result) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("result", result);
		// The int is concatenated straight into the clause, e.g. "type=4", so no where arguments
		// are needed. A type with no row updates nothing, and the caller gets no signal.
		String where = "type" + "=" + type;

		SQLiteDatabaseWrapper db = this.getHelper()
				.getWritableDatabaseWrapper();
		db.update(TABLE_NAME, contentValues, where, null);
	}
}
