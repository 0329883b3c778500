package com.tencent.qlauncher.order.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper.OrderItemColumns;
import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper.OrderSettingColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider as the manifest declares it, reached by its authority. */
@RunWith(RobolectricTestRunner.class)
public class QLauncherOrderProviderTest {

    @Test
    public void itemsAndSettingsAreStoredAndReturnedThroughTheirUris() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues item = new ContentValues();
        item.put(OrderItemColumns.TITLE, "Phone");
        item.put(OrderItemColumns.PACKAGE_NAME, "com.android.dialer");
        item.put(OrderItemColumns.SCREEN, 1);
        assertTrue(resolver.insert(QLauncherOrderDBHelper.URI_ITEM, item) != null);
        ContentValues setting = new ContentValues();
        setting.put(OrderSettingColumns.KEY, "backup_success");
        setting.put(OrderSettingColumns.VALUE, "1");
        resolver.insert(QLauncherOrderDBHelper.URI_SETTING, setting);

        try (Cursor c = resolver.query(QLauncherOrderDBHelper.URI_ITEM, null, OrderItemColumns.SCREEN + "=?", new String[]{"1"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("com.android.dialer", c.getString(c.getColumnIndexOrThrow(OrderItemColumns.PACKAGE_NAME)));
        }
        try (Cursor c = resolver.query(QLauncherOrderDBHelper.URI_SETTING, null, OrderSettingColumns.KEY + "=?", new String[]{"backup_success"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("1", c.getString(c.getColumnIndexOrThrow(OrderSettingColumns.VALUE)));
        }
    }
}
