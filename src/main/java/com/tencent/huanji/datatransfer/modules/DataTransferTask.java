package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.database.Cursor;

import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

/**
 * Debug task: logs the MD5 of every SMS (address, date and body) on a worker thread.
 */
public class DataTransferTask implements Runnable {
    final Context context;

    public DataTransferTask(Context context) {
        this.context = context;
    }

    public void execute() {
        TemporaryThreadManager.get().start(this);
    }

    @Override
    public void run() {
        Cursor cursor = context.getContentResolver().query(SmsComposer.SMS_URI, new String[] { "address", "date", "body" }, null, null, "date");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            LogUtil.log("DataTransferTask", "sms md5: " + HashUtils.md5(cursor.getString(0) + cursor.getLong(1) + cursor.getString(2)));
        }
        cursor.close();
    }
}
