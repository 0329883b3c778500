package com.tencent.huanji.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.permission.PermissionManager;

/**
 * Permission checks by type number (5 = write contacts, 7 = write call log, as the callers use
 * them) and the pre-API-23 helpers that make a ROM ask for a permission by touching its provider.
 */
public class PermissionUtils {

    private static final String[] TYPES = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.CAMERA", "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG", "android.permission.READ_SMS"};

    public static boolean hasPermission(int type) {
        return PermissionManager.getInstance().hasPermission(TYPES[type]);
    }

    public static void getContactPermission() {
        touch(ContactsContract.Contacts.CONTENT_URI);
    }

    public static void getSmsPermission() {
        touch(Uri.parse("content://sms"));
    }

    public static void getCallLogPermission() {
        touch(CallLog.Calls.CONTENT_URI);
    }

    private static void touch(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = AstApp.getInstance().getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
        } catch (RuntimeException e) {
            LogUtil.debug("PermissionUtils", "no access to " + uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
