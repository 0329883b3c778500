/*
 * Runs on a worker thread after a clear-all. For every entry it asks the adapter to remove the
 * item, then deletes the file at appInfo.filePath and its ".icon" companion when that file exists.
 * Each deleted file goes out as a LocalFileInfo with message 1221 on the app event dispatcher. A
 * single message 1220 follows after the loop.
 */
package com.tencent.huanji.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.downloadsdk.FileUtils;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.activity.LocalFileInfo;
import com.tencent.huanji.download.DownloadInfoWrapper;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.util.List;

// 后台线程任务：清理列表中各项已下载的文件
class FileCleanupTask implements Runnable {

    final ClearAllClickListener outer;
    final List<DownloadInfoWrapper> wrappers;

    FileCleanupTask(ClearAllClickListener parent, List<DownloadInfoWrapper> wrappers) {
        this.outer = parent;
        this.wrappers = wrappers;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.wrappers.size(); i++) {
            DownloadInfoWrapper wrapper = this.wrappers.get(i);
            // Removal comes before the null check, so each entry, null or not, reaches removeItem.
            this.outer.adapter.removeItem(wrapper);
            if (wrapper != null && wrapper.appInfo != null) {
                String filePath = wrapper.appInfo.filePath;
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Captured before deletion, while the length and modification time are
                        // still readable.
                        LocalFileInfo localFileInfo = new LocalFileInfo(file.getAbsolutePath(), file.length(), file.lastModified());
                        FileUtils.deleteFileWithTemp(filePath);
                        StorageUtils.deleteFile(filePath + ".icon");
                        Message msg = AstApp.getInstance().getEventDispatcher().obtainMessage(1221, localFileInfo);
                        AstApp.getInstance().getEventDispatcher().sendMessage(msg);
                    }
                }
            }
        }
        // Sent once after the loop, even when no file was deleted.
        Message refreshMsg = AstApp.getInstance().getEventDispatcher().obtainMessage(1220);
        AstApp.getInstance().getEventDispatcher().sendMessage(refreshMsg);
    }
}
