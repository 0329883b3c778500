/*
 * Builds a DataTransferTask on the debug activity, calls execute, then posts
 * DebugTransferDoneRunnable to the main handler; a new task is created on every run.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.datatransfer.modules.DataTransferTask;
import com.tencent.huanji.utils.HandlerUtils;

class DebugTransferRunnable implements Runnable {
    final DebugTransferClickListener listener;

    DebugTransferRunnable(DebugTransferClickListener debugTransferClickListener) {
        this.listener = debugTransferClickListener;
    }

    @Override
    public void run() {
        new DataTransferTask(this.listener.activity).execute();
        HandlerUtils.getMainHandler().post(new DebugTransferDoneRunnable(this));
    }
}
