/*
 * Debug-screen button handler that opens UCAboutActivity with an explicit intent built from the
 * debug activity, which also starts it.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.UCAboutActivity;

class DebugAboutClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugAboutClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, UCAboutActivity.class));
    }
}
