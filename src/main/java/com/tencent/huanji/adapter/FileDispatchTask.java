/*
 * Posted to the main handler by DeleteTask. It sends message 1009 with the removed download task,
 * then message 1221 with the deleted file's info, both through the app's event dispatcher.
 */
package com.tencent.huanji.adapter;

import android.os.Message;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.activity.LocalFileInfo;
import com.tencent.huanji.event.EventDispatcher;

class FileDispatchTask implements Runnable {

    FileDispatchTask(DeleteTask parent, LocalFileInfo file) {
        this.outer = parent;
        this.file = file;
    }

    final LocalFileInfo file;
    final DeleteTask outer;

    @Override
    public void run() {
        EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
        // Reaches the task through DeleteTask, its dialog info and the DeleteClickListener behind
        // it.
        Message msg = dispatcher.obtainMessage(1009, this.outer.dialogInfo.parent.downloadInfo);
        dispatcher.sendMessage(msg);
        Message fileMsg = dispatcher.obtainMessage(1221, this.file);
        dispatcher.sendMessage(fileMsg);
    }
}
