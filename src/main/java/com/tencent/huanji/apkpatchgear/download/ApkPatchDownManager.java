/*
 * Starts patch downloads through the download library and keeps an in-memory map from task key to
 * ApkPatchDownInfo for ApkPatchDownListener to read when events arrive. startDownload builds a
 * library task for the single URL and attaches the shared listener. It then replaces the callback
 * with the one STReporter.reportDownload returns, starts the task and records the info. The map,
 * dispatcher, callback and listener are public fields that the listener reads directly.
 */
package com.tencent.huanji.apkpatchgear.download;

import com.tencent.downloadsdk.DownloadEventListener;
import com.tencent.downloadsdk.DownloadManager;
import com.tencent.downloadsdk.DownloadTask;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.apkpatchgear.model.ApkPatchDownInfo;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkPatchDownManager {
    public static ApkPatchDownManager instance;

    /**
     * ConcurrentHashMap rejects null keys, so a null taskKey makes containsKey throw
     * NullPointerException, which saveDownloadInfo catches and turns into false.
     */
    public Map<String, ApkPatchDownInfo> downInfos = new ConcurrentHashMap(5);

    public EventDispatcher eventDispatcher = AstApp.getInstance().getEventDispatcher();

    /**
     * Replaced on each startDownload. With several downloads running, every task's forwarded
     * events go to the callback from the most recent call.
     */
    public DownloadEventListener callback = null;

    public DownloadEventListener listener = new ApkPatchDownListener(this);

    public static synchronized ApkPatchDownManager getInstance() {
        if (instance == null) {
            instance = new ApkPatchDownManager();
        }
        return instance;
    }

    public boolean startDownload(ApkPatchDownInfo aDownloadInfo) {

        boolean bret = false;

        if (aDownloadInfo != null) {
            LogUtil.debug("ApkPatchDownTag", "ApkPatchDownManager ---> startDownload , " + "appName : " + aDownloadInfo.appName + ", packageName : " + aDownloadInfo.packageName +  ", channelId : " + aDownloadInfo.channelId);
        } else {
            LogUtil.debug("ApkPatchDownTag", "ApkPatchDownManager ---> startDownload : apkPatchDownInfo is null");
            return false;
        }
        List<String> list = new ArrayList(1);
        list.add(aDownloadInfo.downUrl);
        // The whole patch file: start and end offsets 0 (the ids are no byte range).
        DownloadTask downloadTask = new DownloadTask(101, aDownloadInfo.taskKey, 0, 0, aDownloadInfo.getSavePath(), aDownloadInfo.fileName, list);
        // Records where the library will write the file, read back from the task rather than
        // recomputed.
        aDownloadInfo.downloadingPath = downloadTask.getSavePath();
        downloadTask.addListener(listener);
        // The listener returned here becomes the target of everything ApkPatchDownListener
        // forwards.
        callback = STReporter.reportDownload(aDownloadInfo.taskKey, aDownloadInfo.appId, aDownloadInfo.apkId, (byte) 2, aDownloadInfo.statInfo, aDownloadInfo.uiType, aDownloadInfo.downloadType);
        DownloadManager.getInstance().startTask(downloadTask);
        // The info is saved after the task starts. The result reports only whether the key was
        // new, not whether the download started.
        bret = saveDownloadInfo(aDownloadInfo);
        return bret;
    }

    public boolean saveDownloadInfo(ApkPatchDownInfo aDownloadInfo) {

        boolean bret = false;
        try {
            // New key: stored, stamped with createTime and returns true. Existing key: a different
            // object replaces the stored one but keeps its own createTime, and the result is false
            // even though the map changed.
            if (!this.downInfos.containsKey(aDownloadInfo.taskKey)) {
                this.downInfos.put(aDownloadInfo.taskKey, aDownloadInfo);
                aDownloadInfo.createTime = System.currentTimeMillis();
                bret = true;
            } else {
                ApkPatchDownInfo lFindDownInfo = (ApkPatchDownInfo) this.downInfos.get(aDownloadInfo.taskKey);
                if (lFindDownInfo != aDownloadInfo) {
                    this.downInfos.put(aDownloadInfo.taskKey, aDownloadInfo);
                }
                bret = false;
            }
        } catch (NullPointerException lE) {

        }

        return bret;

    }

}
