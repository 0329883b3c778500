/*
 * Static entry points that route stat events to the business manager STManager holds for an event
 * id, creating and registering it on first use. Pages go to id 6, downloads to id 14, and download
 * state and generic events to id 5. Each call checks the class of the registered object before the
 * specific call, so a manager of another class under that id makes the call do nothing.
 */
package com.tencent.huanji.st;

import com.tencent.downloadsdk.DownloadEventListener;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.st.business.BaseSTManagerV2;
import com.tencent.huanji.st.business.DownloadStatManager;
import com.tencent.huanji.st.business.PageStatManager;
import com.tencent.huanji.st.business.StatReporter;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.st.page.STInfoV2;

public class STReporter
{
    public static void reportPage(STInfoV2 page)
    {
        if (page != null) {
            page.isImmediately = true;
            BaseSTManagerV2 manager = STManager.getInstance().getManager(6);
            if (manager == null) {
                manager = new PageStatManager();
                STManager.getInstance().registerManager(6, manager);
            }
            if ((!(page.isImmediately)) && (page.pageId != 900)
                    && (page.pageId != 905)) {
                manager.report(page);
            } else {
                manager.reportRealTime(page);
            }
        }
    }

    /**
     * Returns the DownloadStatManager as the download's event listener, or null when id 14 holds
     * an object of another class.
     */
    public static DownloadEventListener reportDownload(String packageName, long versionCode, long fileSize, byte type,
                                          StatInfo stat, SimpleDownloadInfo.UIType uiType, SimpleDownloadInfo.DownloadType downloadType)
    {
        DownloadStatManager manager = null;
        BaseSTManagerV2 baseManager = STManager.getInstance().getManager(14);
        if (baseManager == null) {
            // Id 14 reuses the DownloadStatManager singleton, while id 6 gets a new
            // PageStatManager.
            baseManager = DownloadStatManager.getInstance();
            STManager.getInstance().registerManager(14, baseManager);
        }
        if ((baseManager instanceof DownloadStatManager)) {
            manager = (DownloadStatManager) baseManager;
            manager.reportDownload(packageName, versionCode, fileSize,
                    type, stat, uiType, downloadType);
        }
        return manager;
    }

    /**
     * Id 5 resolves to the StatReporter singleton. reportDownloadState, reportEvent and
     * reportEventWithFlag all go through here and act only when the result is a StatReporter.
     */
    public static BaseSTManagerV2 getDownloadManager() {
        BaseSTManagerV2 manager = STManager.getInstance().getManager(5);
        if (manager == null) {
            manager = StatReporter.getInstance();
            STManager.getInstance().registerManager(5, manager);
        }
        return manager;
    }

    public static void reportDownloadState(DownloadTask task, byte reason, boolean reinstall, int downloadStatus)
    {
        BaseSTManagerV2 manager = getDownloadManager();
        if ((manager instanceof StatReporter)) {
            ((StatReporter) manager).reportDownloadState(task, reason,
                    reinstall, downloadStatus);
        }
    }

    public static void reportEvent(String eventKey, int eventId, byte eventType, byte success,
                                   String msg)
    {
        BaseSTManagerV2 manager = getDownloadManager();
        if ((manager != null) && ((manager instanceof StatReporter))) {
            ((StatReporter) manager).reportEvent(eventKey, eventId,
                    eventType, success, msg);
        }
    }

    public static void reportEventWithFlag(String eventKey, int eventId, byte eventType,
                                           byte success, String msg, boolean flag)
    {
        BaseSTManagerV2 manager = getDownloadManager();
        if ((manager != null) && ((manager instanceof StatReporter)))
            ((StatReporter) manager).reportEventWithFlag(eventKey,
                    eventId, eventType, success, msg, flag);
    }
}
