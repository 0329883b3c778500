package com.tencent.huanji.db.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.huanji.db.table.IBaseTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqliteHelperTest {

    /** Adds column b only on the step 2→3, like the app's tables. */
    public static class NoteTable implements IBaseTable {
        public String tableName() { return "note"; }
        public String createTableSQL() { return "CREATE TABLE if not exists note (a TEXT);"; }
        public int tableVersion() { return 1; }
        public String[] getAlterSQL(int oldVersion, int newVersion) {
            return oldVersion == 2 && newVersion == 3
                    ? new String[] {"alter table note add column b TEXT;"} : null;
        }
        public void beforeTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) { }
        public void afterTableAlter(int oldVersion, int newVersion, SQLiteDatabase db) { }
        public SqliteHelper getHelper() { return null; }
    }

    static class Helper extends SqliteHelper {
        final int version;
        Helper(Context c, int version) {
            super(c, "test.db", null, version);
            this.version = version;
        }
        public Class<?>[] getTables() { return new Class[] {NoteTable.class}; }
        public int getDBVersion() { return version; }
    }

    @Test
    public void createsTablesAndUpgradesStepByStep() {
        Context c = RuntimeEnvironment.getApplication();
        Helper v1 = new Helper(c, 1);
        ContentValues row = new ContentValues();
        row.put("a", "x");
        assertEquals(1, v1.getWritableDatabaseWrapper().insert("note", null, row));
        v1.close();

        Helper v4 = new Helper(c, 4);
        Cursor cursor = v4.getReadableDatabaseWrapper().rawQuery("select a, b from note", null);
        cursor.moveToFirst();
        assertEquals("x", cursor.getString(0));
        cursor.close();
        v4.close();
    }
}
