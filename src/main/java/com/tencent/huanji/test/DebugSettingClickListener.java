/*
 * Debug button that starts UCSettingActivity with an explicit intent, using the debug activity as
 * both context and launcher.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.UCSettingActivity;

class DebugSettingClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugSettingClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, UCSettingActivity.class));
    }
}
