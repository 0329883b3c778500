package com.tencent.downloadsdk.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.downloadsdk.storage.TableSchema;
import com.tencent.huanji.db.table.IBaseTable;

/**
 * The app's SqliteHelper for a database that holds both SDK tables (TableSchema) and tables the
 * app entrusts to it (IBaseTable).
 */
public abstract class SqliteHelper extends com.tencent.huanji.db.helper.SqliteHelper {

    public SqliteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : getTables()) {
            try {
                Object table = clazz.newInstance();
                if (table instanceof TableSchema) {
                    db.execSQL(((TableSchema) table).getCreateSql());
                    ((TableSchema) table).onCreate(db);
                } else {
                    db.execSQL(((IBaseTable) table).createTableSQL());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : getTables()) {
            try {
                Object table = clazz.newInstance();
                if (table instanceof TableSchema) {
                    TableSchema schema = (TableSchema) table;
                    // a table entrusted later must exist before its steps run
                    db.execSQL(schema.getCreateSql());
                    for (int v = oldVersion; v < newVersion; v++) {
                        execAll(db, schema.getUpgradeStatements(v, v + 1));
                    }
                    schema.onUpgrade(oldVersion, newVersion, db);
                } else {
                    IBaseTable base = (IBaseTable) table;
                    db.execSQL(base.createTableSQL());
                    for (int v = oldVersion; v < newVersion; v++) {
                        base.beforeTableAlter(v, v + 1, db);
                        execAll(db, base.getAlterSQL(v, v + 1));
                        base.afterTableAlter(v, v + 1, db);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : getTables()) {
            try {
                Object table = clazz.newInstance();
                if (table instanceof TableSchema) {
                    ((TableSchema) table).onDowngrade(oldVersion, newVersion, db);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void execAll(SQLiteDatabase db, String[] sqls) {
        if (sqls != null) {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
        }
    }
}
