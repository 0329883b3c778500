/*
 * Bridges download-library events for patch tasks back into ApkPatchDownManager. Each event is
 * passed on to the manager's current callback when that callback is set. The two success events,
 * onRemoved and onCompleted, first do extra work. They look up the ApkPatchDownInfo stored under
 * the task key, mark it finished and post it to the manager's event dispatcher. They then register
 * a DownloadTask built from it with DownloadProxy, which is asked to apply the patch when
 * TextValidator returns an ApkInfo for the package. Failure only reports a statistics event before
 * passing it on.
 */
package com.tencent.huanji.apkpatchgear.download;

import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadEventListener;
import com.tencent.huanji.Global;
import com.tencent.huanji.apkpatchgear.model.ApkPatchDownInfo;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.AbstractDownloadInfo.DownState;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.protocol.jce.ApkInfo;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.LogUtil;

import java.io.File;

/**
 * One instance per manager, attached by startDownload to every task it starts, so all patch
 * downloads share this listener.
 */
class ApkPatchDownListener implements DownloadEventListener {
    ApkPatchDownListener(ApkPatchDownManager father){
        this.father = father;
    }

    /**
     * The info map, the dispatcher and the callback are all read from the manager when an event
     * arrives, not when the task starts. So a callback replaced after a task started still
     * receives that task's later events.
     */
    final ApkPatchDownManager father;

    @Override
    public void onDetected(int taskid, String taskky, long taskFileSize, String taskSaveDir, String aPath) {
        // The callback starts as null and is reassigned by each startDownload, so every forwarding
        // step checks it first.
        if (this.father.callback != null) {
            this.father.callback.onDetected(taskid, taskky, taskFileSize, taskSaveDir, aPath);
        }
    }

    @Override
    public void onProgress(int taskid, String taskky, long curSize, long downSize, double aProgress) {
        ApkPatchDownInfo localDownloadInfo = (ApkPatchDownInfo) this.father.downInfos.get(taskky);
        if (this.father.callback != null) {
            this.father.callback.onProgress(taskid, taskky, curSize, downSize, aProgress);
        }
    }

    @Override
    public void onRemoved(int taskid, String taskky, String onRemovedPath) {
        // Looks up the entry by task key; a key never saved by ApkPatchDownManager gives null, and
        // then only the callback runs.
        ApkPatchDownInfo localDownloadInfo = (ApkPatchDownInfo) this.father.downInfos.get(taskky);
        if (localDownloadInfo != null) {
            // The removal path becomes the saved path, so this event is handled as a finished
            // download of the file at that path.
            localDownloadInfo.savePath = onRemovedPath;
            // Guarded because new File(null) throws NullPointerException; a null or empty path
            // leaves fileName as it was.
            if (!TextUtils.isEmpty(localDownloadInfo.savePath)) {
                localDownloadInfo.fileName = new File(localDownloadInfo.savePath).getName();
            }

            localDownloadInfo.downState = DownState.SUCC;
            localDownloadInfo.errorCode = 0;
            localDownloadInfo.finishTime = System.currentTimeMillis();
            // Forces the progress to full: downloadedSize is set equal to totalSize whatever the
            // event reported.
            localDownloadInfo.downloadResponse.downloadedSize = localDownloadInfo.downloadResponse.totalSize;
            // Receivers of message 1170 get this same info object, already marked SUCC with
            // errorCode 0.
            this.father.eventDispatcher.sendMessage(this.father.eventDispatcher.obtainMessage(1170, localDownloadInfo));
            // The task for DownloadProxy carries the app identity, the expected apk md5 and size,
            // and the patch file path, and is typed APK_PATCH.
            DownloadTask localDownloadTask = new DownloadTask();
            localDownloadTask.taskKey = localDownloadInfo.taskKey;
            localDownloadTask.appName = localDownloadInfo.appName;
            localDownloadTask.versionName = localDownloadInfo.versionName;
            localDownloadTask.versionCode = localDownloadInfo.versionCode;
            localDownloadTask.apkMd5 = localDownloadInfo.apkMd5;
            localDownloadTask.apkSize = localDownloadInfo.apkSize;

            localDownloadTask.filePath = onRemovedPath;
            localDownloadTask.downloadType = DownloadType.APK_PATCH;
            localDownloadTask.packageName = localDownloadInfo.packageName;
            localDownloadTask.apkId = localDownloadInfo.apkId;
            localDownloadTask.appId = localDownloadInfo.appId;
            localDownloadTask.patchVersion = localDownloadInfo.patchVersion;

            // A missing StatInfo is built from the info's channel and recommend ids and stored
            // back on the info, so later events reuse it. Both branches leave the task sharing the
            // info's StatInfo object.
            if (localDownloadInfo.statInfo == null) {
                localDownloadInfo.statInfo = new StatInfo();
                localDownloadInfo.statInfo.channelId = localDownloadInfo.channelId;
                localDownloadInfo.statInfo.recommendId = localDownloadInfo.recommendId;
                localDownloadTask.statInfo = localDownloadInfo.statInfo;
            } else {
                localDownloadTask.statInfo = localDownloadInfo.statInfo;
            }

            // The task is registered before startPatch, which is given the same object.
            DownloadProxy.getInstance().addTask(localDownloadTask);
            ApkInfo localApkInfo = TextValidator.getInstance().getApkInfo(localDownloadInfo.packageName);
            // Patching starts only when TextValidator returns an ApkInfo for the package, and that
            // ApkInfo's versionName is passed along. Otherwise the task stays registered without a
            // patch run.
            if (localApkInfo != null ) {
                DownloadProxy.getInstance().startPatch(localDownloadTask, localApkInfo.versionName, true);
            }
        }

        // The callback runs after the local handling, so it already sees the info in the SUCC
        // state.
        if (this.father.callback != null) {
            this.father.callback.onRemoved(taskid, taskky, onRemovedPath);
        }
    }

    @Override
    public void onStarted(int taskid, String taskky) {
        if (this.father.callback != null) {
            this.father.callback.onStarted(taskid, taskky);
        }
    }

    @Override
    public void onCompleted(int taskid, String taskky, String aName, String aValue) {
        // Same success handling as onRemoved. Here the path comes from aName, aValue is kept as
        // the patch md5, and a statistics event is reported.
        ApkPatchDownInfo localDownloadInfo = (ApkPatchDownInfo) this.father.downInfos.get(taskky);
        if (localDownloadInfo != null) {
            localDownloadInfo.savePath = aName;
            if (!TextUtils.isEmpty(localDownloadInfo.savePath)) {
                localDownloadInfo.fileName = new File(localDownloadInfo.savePath).getName();
            }

            // patchMd5 is stored only on the info; it is not copied onto the DownloadTask.
            localDownloadInfo.patchMd5 = aValue;
            localDownloadInfo.downState = DownState.SUCC;
            localDownloadInfo.errorCode = 0;
            localDownloadInfo.finishTime = System.currentTimeMillis();
            localDownloadInfo.downloadResponse.downloadedSize = localDownloadInfo.downloadResponse.totalSize;
            father.eventDispatcher.sendMessage(this.father.eventDispatcher.obtainMessage(1170, localDownloadInfo));
            DownloadTask localDownloadTask = new DownloadTask();
            localDownloadTask.taskKey = localDownloadInfo.taskKey;
            localDownloadTask.appName = localDownloadInfo.appName;
            localDownloadTask.versionName = localDownloadInfo.versionName;
            localDownloadTask.versionCode = localDownloadInfo.versionCode;
            localDownloadTask.apkMd5 = localDownloadInfo.apkMd5;
            localDownloadTask.apkSize = localDownloadInfo.apkSize;
            localDownloadTask.filePath = aName;
            localDownloadTask.downloadType = DownloadType.APK_PATCH;
            localDownloadTask.packageName = localDownloadInfo.packageName;
            localDownloadTask.apkId = localDownloadInfo.apkId;
            localDownloadTask.appId = localDownloadInfo.appId;
            if (localDownloadInfo.statInfo == null) {
                localDownloadInfo.statInfo = new StatInfo();
                localDownloadInfo.statInfo.channelId = localDownloadInfo.channelId;
                localDownloadInfo.statInfo.recommendId = localDownloadInfo.recommendId;
                localDownloadTask.statInfo = localDownloadInfo.statInfo;
            } else {
                localDownloadTask.statInfo = localDownloadInfo.statInfo;
            }
            // Copied last; the order of these assignments has no effect because nothing reads the
            // task before addTask.
            localDownloadTask.patchVersion = localDownloadInfo.patchVersion;

            DownloadProxy.getInstance().addTask(localDownloadTask);
            ApkInfo localApkInfo = TextValidator.getInstance().getApkInfo(localDownloadInfo.packageName);
            if (localApkInfo != null ) {
                LogUtil.debug("ApkPatchDownTag", "onTaskSucceed, startPatchOutSide");
                DownloadProxy.getInstance().startPatch(localDownloadTask, localApkInfo.versionName, true);
            } else {
                LogUtil.debug("ApkPatchDownTag", "onTaskSucceed, apkInfo is null");
            }
            {
                // Reports appId, packageName and appName as strings; String.valueOf turns a null
                // name into the text "null".
                EventReporter.report("download_patch_success", true, new String[] { String.valueOf(localDownloadInfo.appId), String.valueOf(localDownloadInfo.packageName), String.valueOf(localDownloadInfo.appName) });
            }
        } else {
            // With no stored info, nothing is updated or reported, but the callback below still
            // runs.
            LogUtil.debug("ApkPatchDownTag", "onTaskSucceed, info is null");
        }

        if (this.father.callback != null) {
            this.father.callback.onCompleted(taskid, taskky, aName, aValue);
        }
    }

    @Override
    public void onFailed(int taskid, String taskky, int aCode, byte[] arrayOfByte, String aMessage) {
        // The failure is reported only for known task keys, and the info's state is left
        // unchanged, unlike the success paths.
        ApkPatchDownInfo localDownloadInfo = (ApkPatchDownInfo) this.father.downInfos.get(taskky);
        if (localDownloadInfo != null) {
            EventReporter.report("download_patch_failed", true, new String[] { String.valueOf(localDownloadInfo.appId), String.valueOf(localDownloadInfo.packageName), String.valueOf(localDownloadInfo.appName) });
        }

        if (this.father.callback != null) {
            this.father.callback.onFailed(taskid, taskky, aCode, arrayOfByte, aMessage);
        }
    }

    @Override
    public void onPaused(int taskId, String taskKey) {
        if (Global.isDebug()) {
        }
        if (this.father.callback != null) {
            this.father.callback.onPaused(taskId, taskKey);
        }
    }

    @Override
    public void onReport(int taskId, String taskKey, String aReportData) {
        if (this.father.callback != null) {
            this.father.callback.onReport(taskId, taskKey, aReportData);
        }
    }
}
