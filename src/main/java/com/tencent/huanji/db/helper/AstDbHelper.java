package com.tencent.huanji.db.helper;

import android.content.Context;

import com.tencent.huanji.contact.MappingTable;
import com.tencent.huanji.db.table.ApkInfoTable;
import com.tencent.huanji.db.table.AppInfoTable;
import com.tencent.huanji.db.table.SettingTable;
import com.tencent.huanji.db.table.SplashInfoTable;
import com.tencent.huanji.db.table.SwitchPhoneTable;

/**
 * Helper for the app database (settings, app and APK lists, splash, switch-phone results and
 * contact mapping).
 */
public class AstDbHelper extends SqliteHelper {

    public static final Class<?>[] TABLES = new Class[] {
            SettingTable.class,
            AppInfoTable.class,
            ApkInfoTable.class,
            SplashInfoTable.class,
            SwitchPhoneTable.class,
            MappingTable.class};

    public static final String DB_NAME = "mobile_ast.db";
    // SplashInfoTable's last alter step is 21→22.
    public static final int DB_VERSION = 22;

    private static volatile SqliteHelper instance;

    private AstDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized SqliteHelper get(Context context) {
        if (instance == null) {
            instance = new AstDbHelper(context);
        }
        return instance;
    }

    @Override
    public Class<?>[] getTables() {
        return TABLES;
    }

    @Override
    public int getDBVersion() {
        return DB_VERSION;
    }
}
