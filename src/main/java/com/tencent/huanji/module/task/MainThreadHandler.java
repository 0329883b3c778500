/*
 * Treats each message's obj as a Task and hands it to TemporaryThreadManager instead of running it
 * inline.
 */
package com.tencent.huanji.module.task;

import android.os.Handler;
import android.os.Message;

import com.tencent.huanji.utils.TemporaryThreadManager;

final class MainThreadHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        // A message whose obj is not a Task throws ClassCastException here.
        Task task = (Task) message.obj;
        TemporaryThreadManager.get().start(task);
    }
}
