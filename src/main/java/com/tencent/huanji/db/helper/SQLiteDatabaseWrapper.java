/*
 * Wraps an Android SQLiteDatabase so that each database call catches any Throwable, prints its
 * stack trace and returns a fallback instead of throwing. On failure, insert returns -1, delete
 * and update return 0, and the query, rawQuery and compileStatement methods return null. The void
 * methods simply return. Because failures are swallowed, a caller cannot tell "no rows matched"
 * from "the call failed" by the return value alone.
 */
package com.tencent.huanji.db.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SQLiteDatabaseWrapper {
    /**
     * Public, so callers can reach the raw database directly and skip the exception handling
     * below.
     */
    public SQLiteDatabase sqLiteDatabase;

    public SQLiteDatabaseWrapper(SQLiteDatabase sd) {
        this.sqLiteDatabase = sd;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // SQLiteDatabase.insert also returns -1 when an insert fails, so both failure paths report
        // the same value.
        long rowId = -1;
        try {
            rowId = this.sqLiteDatabase.insert(table, nullColumnHack, values);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rowId;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // 0 is also the count for a where clause that matches nothing, so a thrown error and an
        // empty delete look alike.
        int count = 0;
        try {
            count = this.sqLiteDatabase.delete(table, whereClause, whereArgs);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return count;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int count = 0;
        try {
            count = this.sqLiteDatabase.update(table, values, whereClause, whereArgs);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return count;
    }

    /**
     * If begin fails, the caller still goes on to setTransactionSuccessful and endTransaction. Any
     * error those then throw is caught by their own handlers.
     */
    public void beginTransaction() {
        try {
            this.sqLiteDatabase.beginTransaction();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setTransactionSuccessful() {
        try {
            this.sqLiteDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void endTransaction() {
        try {
            this.sqLiteDatabase.endTransaction();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Null on failure, so callers must null-check before moving the cursor, as the table
        // classes here do.
        Cursor cursor = null;
        try {
            cursor = this.sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return cursor;
    }

    public SQLiteStatement compileStatement(String sql) {
        SQLiteStatement statement = null;
        try {
            statement = this.sqLiteDatabase.compileStatement(sql);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return statement;
    }

    public void close() {
        try {
            this.sqLiteDatabase.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same as the seven-argument query plus a limit string, e.g. "10" caps the result at ten rows.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor query = null;
        try {
            query = sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return query;
    }

    /**
     * selectionArgs bind, in order, to the ? placeholders in sql.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor query = null;
        try {
            query = this.sqLiteDatabase.rawQuery(sql, selectionArgs);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return query;
    }
}
