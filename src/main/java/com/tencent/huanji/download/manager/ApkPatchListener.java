/*
 * Turns the patch SDK's callbacks into download-task updates. onApkPatchState handles tasks whose
 * type is APK_PATCH: it broadcasts every state change to the main handler and reports merge
 * success (state 7) or failure (state 8). For tasks that are still patching, it also moves them to
 * COMPLETE or FAIL. onApkPatchProcess turns file-by-file merge progress into a percentage and a
 * speed label and pushes them to listeners. Tasks are looked up in the DownloadProxy singleton by
 * the patch task's id, and a null lookup makes both callbacks do nothing beyond logging.
 */
package com.tencent.huanji.download.manager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.StringUtils;
import com.tencent.yybsdk.apkpatch.ApkPatchCallback;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;
import com.tencent.yybsdk.apkpatch.ContextHolder;
import com.tencent.yybsdk.apkpatch.utils.ApkPatchLogger;

class ApkPatchListener implements ApkPatchCallback
{
    /**
     * Proxy whose uiHandler builds and receives the messages sent here, and which is passed to
     * notifyStateChanged.
     */
    final DownloadProxy proxy;
    
    ApkPatchListener(final DownloadProxy proxy) {
        this.proxy = proxy;
    }
    
    @Override
    public void onApkPatchState(final ApkPatchTask apkPatchTask, final int state, final int errorCode, final String errorMsg) {
        LogUtil.info("DownloadTag", "mApkPatchlistener ---> onApkPatchState, state : " + state + ", errorCode : " + errorCode + ", errorMsg : " + errorMsg);
        // A patch task without an id cannot be matched to a download task, so the whole callback
        // is skipped.
        if (!TextUtils.isEmpty(apkPatchTask.taskId)) {
            // The lookup goes through the singleton, not the stored proxy. The two blocks below
            // are independent checks, so one callback can run both of them.
            final DownloadTask task = DownloadProxy.getInstance().getTask(apkPatchTask.taskId);
            if (task != null && task.downloadType == SimpleDownloadInfo.DownloadType.APK_PATCH) {
                final Bundle data = new Bundle();
                // Receivers read index 0 as the state and index 1 as the error code, and read info
                // as the package name followed by the output path.
                data.putIntArray("state", new int[] { state, errorCode });
                data.putStringArray("info", new String[] { task.packageName, apkPatchTask.outputPath });
                final Message obtainMessage = this.proxy.uiHandler.obtainMessage(1991);
                obtainMessage.setData(data);
                // Handler.sendMessage sets the message target to the handler it is called on, so
                // message 1991 is delivered to the app's main handler even though it was obtained
                // from uiHandler.
                AstApp.getApp().getMainHandler().sendMessage(obtainMessage);
                if (7 == state) {
                    final String[] array = new String[3];
                    array[0] = String.valueOf(task.versionCode);
                    array[1] = String.valueOf(task.packageName);
                    array[2] = String.valueOf(task.targetVersionCode);
                    EventReporter.report("merge_patch_success", true, array);
                }
                // When the merge fails, the downloaded patch at task.patchFilePath is deleted
                // before the failure is reported with its state and error code.
                if (8 == state) {
                    LogUtil.info("DownloadTag", "patch merge filed, delete patch file. " + task.patchFilePath);
                    StorageUtils.deleteFile(task.patchFilePath);
                    final String[] array2 = new String[5];
                    array2[0] = String.valueOf(task.versionCode);
                    array2[1] = String.valueOf(task.packageName);
                    array2[2] = String.valueOf(task.targetVersionCode);
                    array2[3] = String.valueOf(state);
                    array2[4] = String.valueOf(errorCode);
                    EventReporter.report("merge_patch_failed", true, array2);
                }
            }
            // Only tasks still marked as patching get state changes here, so a late callback for a
            // finished task changes nothing.
            if (task != null && task.isPatching()) {
                final String patchPath = apkPatchTask.patchInfo.getPath();
                // States 4 and 6 fall into an empty case. State 8 is handled as failure and state
                // 7 as success, and every other state is only logged.
                switch (state) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    default:
                        ApkPatchLogger.debug("DownloadTag", "onApkPatchState, state: " + state + ", errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", task: " + apkPatchTask.toString());
                        break;
                    case 8:
                        ApkPatchLogger.error("DownloadTag", "onApkPatchState, state: " + state + ", errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", task: " + apkPatchTask.toString());
                        // With error code -2 the SDK task is paused rather than removed, and its
                        // patch files are kept. FAIL is set at most once, so repeated callbacks do
                        // not pause the task again.
                        if (errorCode == -2) {
                            if (task.downloadState != SimpleDownloadInfo.DownloadState.FAIL) {
                                DownloadManager.getInstance().pauseTask(task.getSdkType(), task.taskKey);
                                task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                                break;
                            }
                            break;
                        }
                        else {
                            if (!ContextHolder.getInstance().shouldRetry(errorCode)) {}
                            // Any other error code discards the attempt. The SDK task is cancelled
                            // and removed, the patch files and the patch path are deleted, and the
                            // task is failed through the retry-counting path.
                            DownloadManager.getInstance().cancelTask(task.getSdkType(), apkPatchTask.taskId);
                            DownloadManager.getInstance().removeTask(task.getSdkType(), apkPatchTask.taskId);
                            task.cleanPatchFiles();
                            DownloadProxy.getInstance().saveTask(task);
                            StorageUtils.deleteFile(patchPath);
                            task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                            DownloadEventHandler.getInstance().failAndCountRetry(apkPatchTask.taskId);
                            break;
                        }
                    case 7:
                        // The merged output becomes the result path, and listeners see COMPLETE
                        // before mergePatch runs.
                        task.resultPath = apkPatchTask.outputPath;
                        task.setProgress(100);
                        task.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
                        DownloadProxy.notifyStateChanged(this.proxy, task, SimpleDownloadInfo.DownloadState.COMPLETE);
                        boolean mergePatch = false;
                        // An exception from mergePatch is printed and treated the same as a false
                        // result.
                        try {
                            mergePatch = task.mergePatch();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // On success the task is persisted and message 1006 carries its key to
                        // uiHandler. Otherwise failDownload takes over the already-COMPLETE task.
                        if (mergePatch) {
                            DownloadProxy.getInstance().saveTask(task);
                            this.proxy.uiHandler.sendMessage(this.proxy.uiHandler.obtainMessage(1006, task.taskKey));
                            break;
                        }
                        DownloadEventHandler.getInstance().failDownload(task.taskKey);
                        break;
                    case 4:
                    case 6: {}
                }
            }
        }
    }
    
    @Override
    public void onApkPatchProcess(final ApkPatchTask apkPatchTask, final int curFileIndex, final int fileTotalCount) {
        final StringBuilder sb = new StringBuilder();
        sb.append("[DownloadProxy]onApkPatchProcess|");
        sb.append("curFileIndex:").append(curFileIndex).append("|");
        sb.append("fileTotalCount:").append(fileTotalCount).append("|");
        sb.append("apkPatchTask:").append(apkPatchTask).append("|");
        final DownloadTask task = DownloadProxy.getInstance().getTask(apkPatchTask.taskId);
        sb.append("info:").append(task).append("|");
        sb.append("\n");
        if (task != null && task.isPatching()) {
            // Integer arithmetic truncates, so file 3 of 8 gives 300 / 8 = 37 percent.
            task.setProgress(curFileIndex * 100 / fileTotalCount);
            // The speed label shows the raw speed divided by 1.5. For example, a rawSpeed of 300
            // is formatted from 200.0.
            task.progress.speed = StringUtils.formatSpeed(task.progress.rawSpeed / 1.5);
            DownloadProxy.notifyStateChanged(this.proxy, task, task.downloadState);
        }
    }
}
