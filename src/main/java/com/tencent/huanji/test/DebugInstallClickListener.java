/*
 * Debug button that opens AppInstallActivity with an explicit intent, adding the debug activity's
 * page id and the integer 1 as extras before the debug activity starts it.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.AppInstallActivity;

class DebugInstallClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugInstallClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(this.activity, AppInstallActivity.class);
        // Keys must match what AppInstallActivity reads. Value 1 marks the debug entry point.
        mIntent.putExtra("preActivityTagName", this.activity.getActivityPageId());
        mIntent.putExtra("fromWhich", 1);
        this.activity.startActivity(mIntent);
    }
}
