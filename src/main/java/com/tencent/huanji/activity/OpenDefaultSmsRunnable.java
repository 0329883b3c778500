/*
 * Asks the system to make this app the default SMS app, counting the attempt in smsRetryCount
 * before launching.
 */
package com.tencent.huanji.activity;

import android.content.Intent;

import com.tencent.huanji.AstApp;

class OpenDefaultSmsRunnable implements Runnable {
    final TransferActivity activity;

    OpenDefaultSmsRunnable(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.smsRetryCount++;
        Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
        intent.putExtra("package", AstApp.getInstance().getPackageName());
        // The user's choice comes back through the activity's onActivityResult under request code
        // 10325.
        this.activity.startActivityForResult(intent, 10325);
    }
}
