package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The phone's SMS messages; so far it counts them for the choose-data screen.
 */
public class SmsComposer {
    static final Uri SMS_URI = Uri.parse("content://sms");
    final Context context;

    public SmsComposer(Context context) {
        this.context = context;
    }

    /** Messages in the SMS store; 0 when there is no store. */
    public int getRecordCount() {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(SMS_URI, new String[]{"_id"}, null, null, null);
            return cursor == null ? 0 : cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
