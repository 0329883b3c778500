/*
 * Debug button that hands the contact-count runnable to TemporaryThreadManager instead of reading
 * contacts inside onClick itself.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.utils.TemporaryThreadManager;

class DebugCountClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugCountClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemporaryThreadManager.get().start(new DebugCountRunnable(this));
    }
}
