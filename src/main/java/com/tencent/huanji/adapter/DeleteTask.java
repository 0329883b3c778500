/*
 * Removes the confirmed download from DownloadProxy, then deletes its file through
 * FileUtils.deleteFileWithTemp, along with the matching ".icon" file, when the file exists. Path,
 * length and modification time are captured in a LocalFileInfo before the file is deleted, because
 * they can't be read once it is gone. FileDispatchTask then posts that info to the main thread.
 * Last, it reports "13_002" and passes the proxy's task count to AppStateManager.
 */
package com.tencent.huanji.adapter;

import android.text.TextUtils;

import com.tencent.downloadsdk.FileUtils;
import com.tencent.huanji.activity.LocalFileInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.manager.AppStateManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;

// 后台线程任务：从下载列表中删除对应项目
class DeleteTask implements Runnable {

    DeleteTask(DeleteConfirmDialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    final DeleteConfirmDialogInfo dialogInfo;

    @Override
    public void run() {
        // The proxy forgets the task but leaves its file: the file is deleted here, so that the
        // deletion events below go out.
        DownloadProxy.getInstance().removeTask(this.dialogInfo.parent.downloadInfo.taskKey, false, false);
        String filePath = this.dialogInfo.parent.downloadInfo.filePath;
        // An empty path or a missing file skips deletion and the events, but the report and the
        // state update below still run.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                LocalFileInfo localFileInfo = new LocalFileInfo(file.getAbsolutePath(), file.length(), file.lastModified());
                FileUtils.deleteFileWithTemp(filePath);
                StorageUtils.deleteFile(filePath + ".icon");
                FileDispatchTask task = new FileDispatchTask(this, localFileInfo);
                HandlerUtils.getMainHandler().post(task);
            }
        }
        STInfoV2 stInfo = new STInfoV2(2024, "13_002", 0, "-1", 200);
        STReporter.reportPage(stInfo);
        // Read after removeTask has run.
        int size = DownloadProxy.getInstance().getTaskCount();
        AppStateManager.getInstance().updateState(size);
    }
}
