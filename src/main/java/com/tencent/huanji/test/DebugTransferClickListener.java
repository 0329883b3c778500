/*
 * Debug button that hands a new DebugTransferRunnable to TemporaryThreadManager on each click to
 * start the data transfer task.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.utils.TemporaryThreadManager;

class DebugTransferClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugTransferClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemporaryThreadManager.get().start(new DebugTransferRunnable(this));
    }
}
