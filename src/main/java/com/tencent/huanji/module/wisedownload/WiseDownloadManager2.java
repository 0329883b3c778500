/*
 * Reacts to application UI events, identified by numeric codes, by restarting, starting or logging
 * automatic ("wise") APK downloads. A 1107 event runs triggerAutoDownload. It maps a numeric
 * source type to a UIType, filters the proxy's APK tasks through isDownloadable, isAllowed and the
 * retry bookkeeping, and posts the chosen tasks to DownloadEventHandler. Each 1007 event for a
 * wise task updates retryCounts and recentPackages, which hasRetryRecord later reads to stop
 * launching tasks that keep failing. The source codes 1, 2, 3, 5, 6 and 7 map to the same UI types
 * here, in getActiveDownloadType and in WiseReporter.
 */
package com.tencent.huanji.module.wisedownload;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadState;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.manager.update.UpdateChecker;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition;
import com.tencent.huanji.utils.DateUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class WiseDownloadManager2 implements UIEventListener {

    /**
     * Set by getInstance on first use. The constructor is public, and each object it builds
     * registers its own event listeners.
     */
    public static WiseDownloadManager2 instance = null;

    /**
     * Number of recorded failures at which isRetryLimitReached reports a task as blocked, whether
     * or not it is in recentPackages.
     */
    public final int maxRetry = 3;
    public AstApp app;

    /**
     * Failure count per package name, incremented by recordRetry on each 1007 event for a wise
     * task; nothing in this class removes entries.
     */
    public ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /**
     * apk下载重试记录，触发动作不是下载失败或下载成功时清空
     */
    public ArrayList<String> recentPackages = new ArrayList<>();

    /**
     * Synchronized, so concurrent first calls create and register only one shared instance.
     */
    public static synchronized WiseDownloadManager2 getInstance()
    {
        if (instance == null)
        {
            instance = new WiseDownloadManager2();
        }
        return instance;
    }

    /**
     * Registers this object for the seven event codes that handleUIEvent switches on; a code not
     * registered here never reaches the switch.
     */
    public WiseDownloadManager2()
    {
        this.app = AstApp.getInstance();
        AstApp.getInstance().getEventManager().addUIEventListener(1107, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1108, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1006, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1007, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1003, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1033, this);
        AstApp.getInstance().getEventManager().addUIEventListener(1034, this);
    }

    @Override
    public void handleUIEvent(Message msg)
    {
        switch (msg.what) {
            case 1033:

                String packageName;
                DownloadTask downloadTaskBean = null;
                if (msg.obj != null && msg.obj instanceof InstallUninstallTaskBean) {
                    InstallUninstallTaskBean iutb = (InstallUninstallTaskBean) msg.obj;
                    packageName = iutb.extraData;
                    if (!TextUtils.isEmpty(packageName)) {
                        downloadTaskBean = DownloadProxy.getInstance().getTask(packageName);
                        if (downloadTaskBean != null && (downloadTaskBean.isInstalling() || downloadTaskBean.isInstalled())) {
                            if (downloadTaskBean.uiType == UIType.WISE_BOOKING_DOWNLOAD) {

                            } else if (downloadTaskBean.uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD) {

                            }
                        }
                    }
                }
                break;
            case 1034:
                if (msg.obj != null && msg.obj instanceof InstallUninstallTaskBean) {
                    InstallUninstallTaskBean iutb = (InstallUninstallTaskBean) msg.obj;
                    packageName = iutb.extraData;
                    if (!TextUtils.isEmpty(packageName)) {
                        downloadTaskBean = DownloadProxy.getInstance().getTask(packageName);
                        if (downloadTaskBean != null && (downloadTaskBean.isInstalling() || downloadTaskBean.isInstalled())) {

                            if (downloadTaskBean.uiType != UIType.WISE_SUBSCRIPTION_DOWNLOAD)
                            {
                                String ticket = ConfigManager.getInstance().getCachedTicket();
                                if (!TextUtils.isEmpty(ticket) && ticket.equals(downloadTaskBean.taskKey))
                                {

                                }
                            }
                        }
                    }
                }
                break;
            case 1003:
                if (msg.obj instanceof String) {
                    packageName = (String) msg.obj;
                    if (!TextUtils.isEmpty(packageName)) {
                        downloadTaskBean = DownloadProxy.getInstance().getTask(packageName);
                        if (downloadTaskBean != null && downloadTaskBean.isWiseDownload()) {
                            int percent = DownloadTask.getProgressPercent((SimpleDownloadInfo) downloadTaskBean);
                            if (percent % 5 == 0) {

                            }
                        }
                    }
                }
                break;
            // Runs the type-specific handling, then refreshes WiseDownloadManager. An empty
            // package name, or a task that is neither wise nor a no-wifi booking, breaks out
            // before the refresh; an obj that is not a String skips straight to the refresh.
            case 1006:
                if (msg.obj instanceof String) {
                    packageName = (String) msg.obj;
                    if (TextUtils.isEmpty(packageName)) {
                        break;
                    }
                    downloadTaskBean = DownloadProxy.getInstance().getTask(packageName);
                    if (downloadTaskBean == null || (!downloadTaskBean.isWiseDownload() && !downloadTaskBean.isNoWifiBooking())) {
                        break;
                    }
                    // Checked before isWiseDownload, so a task that is both a no-wifi booking and
                    // a wise download takes only the update-check branch.
                    if (downloadTaskBean.isNoWifiBooking()) {

                        UpdateChecker.getInstance().checkForUpdates();
                    } else {
                        if (downloadTaskBean.isWiseDownload()) {
                            if (downloadTaskBean.uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD) {

                                SubscriptionDownloadManager.removeExcessSubscriptions();
                            } else if (downloadTaskBean.uiType == UIType.WISE_BOOKING_DOWNLOAD) {

                                // The booking task's key is cached as the ticket.
                                ConfigManager.getInstance().setCachedTicket(
                                        downloadTaskBean.taskKey);
                            }
                        }
                    }
                }   // end if msg.obj

                WiseDownloadManager.getInstance().refresh();
                break;
            // Every failure of a wise task is counted first. If the proxy then sees the task as
            // stalled, a task that has already received bytes is left alone and the next task is
            // scheduled. A task with nothing received is restarted on a temporary thread, and
            // DownloadRetryTask schedules the next task afterwards.
            case 1007:
                if (msg.obj instanceof String) {
                    packageName = (String) msg.obj;
                    if (!TextUtils.isEmpty(packageName)) {
                        downloadTaskBean = DownloadProxy.getInstance().getTask(packageName);
                        if (downloadTaskBean != null) {
                            if (downloadTaskBean.isWiseDownload()) {
                                recordRetry(packageName);
                                if (isStalled(downloadTaskBean)) {

                                    if (downloadTaskBean.progress != null && downloadTaskBean.progress.receivedLength != 0l) {

                                        WiseDownloadManager.getInstance().scheduleNext();
                                    } else {
                                        TemporaryThreadManager.get().start(
                                                new DownloadRetryTask(this, packageName));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1107:
                // The 1107 message carries the numeric source type in arg1 and the trigger action
                // ordinal in arg2.
                int source_type = msg.arg1;
                int trigger_action = msg.arg2;

                triggerAutoDownload(source_type, trigger_action);
                break;

            case 1108:
                // arg1 carries the source-type code that cancelDownloadsByType matches against
                // task UI types.
                int reportType = msg.arg1;
                cancelDownloadsByType(reportType);
                break;

        }   // end switch
    }   // end handleUIEvent

    /**
     * The count runs 1, 2, 3 over successive failures, and the package is appended to
     * recentPackages every time, so it can appear there more than once.
     */
    public void recordRetry(String packageName) {
        if (!retryCounts.containsKey(packageName)) {
            retryCounts.put(packageName, Integer.valueOf(1));
        } else {

            int retryCount = retryCounts.get(packageName);
            retryCount += 1;
            retryCounts.put(packageName, Integer.valueOf(retryCount));
        }
        recentPackages.add(packageName);
    }

    /**
     * Once a package has at least one recorded failure, it is blocked if it is in recentPackages
     * or has reached maxRetry. For example, a count of 1 with the package still in recentPackages
     * is blocked. A count of 2 after recentPackages was cleared is not blocked, and a count of 3
     * stays blocked because counts are never reset here.
     */
    public boolean isRetryLimitReached(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (retryCounts.containsKey(packageName))
        {
            int retryCount = retryCounts.get(packageName);
            return (recentPackages.contains(packageName)
                    || retryCount >= maxRetry);
        }

        return false;
    }

    /**
     * Does nothing while any wise task is already queuing or downloading, so only one automatic
     * run is active at a time.
     */
    public void triggerAutoDownload(int source_type, int trigger_action) {

        if (getInstance().hasQueuedDownload()) {

            return;
        }

        UIType ui_type;

        // The source codes map to UI types the same way as in cancelDownloadsByType and
        // getActiveDownloadType. An unknown code leaves ui_type null, so only tasks whose uiType
        // is also null match below.
        switch (source_type) {
            case 1:
                ui_type = UIType.WISE_SELF_UPDAET;
                break;
            case 5:
                ui_type = UIType.WISE_BOOKING_DOWNLOAD;
                break;
            case 2:
                ui_type = UIType.WISE_APP_UPDATE;
                break;
            case 3:
                ui_type = UIType.WISE_NEW_DOWNLOAD;
                break;
            case 6:
                ui_type = UIType.WISE_SUBSCRIPTION_DOWNLOAD;
                break;
            case 7:
                ui_type = UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD;
                break;
            default:
                ui_type = null;
        }

        // Triggers other than a download failure or success clear recentPackages, so recently
        // failed packages get another chance. A failure or success trigger keeps them blocked
        // through hasRetryRecord.
        if (ThresholdCondition.CONDITION_TRIGGER_ACTION.DOWNLOAD_FAIL.ordinal() != trigger_action
                && ThresholdCondition.CONDITION_TRIGGER_ACTION.DOWNLOAD_SUCC
                        .ordinal() != trigger_action) {

            recentPackages.clear();
        }

        DownloadEventHandler.getInstance();

        boolean isLaunched = false;
        List<DownloadTask> bookingTasks;

        // The first pass only considers matching tasks for which DateUtil.isToday(totalSize) is
        // true. A launch sets isLaunched and normally ends the loop, but when shouldWaitForWifi is
        // true the loop goes on, so several no-wifi bookings can be posted in one run.
        bookingTasks = DownloadProxy.getInstance().getTasksByType(DownloadType.APK);

        if (bookingTasks != null && bookingTasks.size() > 0) {
            for (DownloadTask bookingTask : bookingTasks) {

                if (bookingTask != null) {
                    boolean isContinue = ui_type == bookingTask.uiType
                            || (ui_type == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD && bookingTask.isNoWifiBooking());
                    if (isContinue && DateUtil.isToday(bookingTask.totalSize)) {

                        // App-update tasks for apps not installed locally are cancelled instead of
                        // launched; isUpdateBlocked returns false, so the local install check
                        // alone decides this.
                        if (ui_type == UIType.WISE_APP_UPDATE && (isUpdateBlocked(bookingTask)
                                    || isNotInstalledLocally(bookingTask.packageName))) {

                            DownloadProxy.getInstance().cancelTask(bookingTask.taskKey, false);
                            continue;
                        }

                        boolean downloadable = isDownloadable(bookingTask, bookingTask.uiType);

                        if (downloadable && isAllowed(bookingTask, bookingTask.uiType)) {

                            DownloadEventHandler.getInstance().postUiTypeUpdate(bookingTask, bookingTask.uiType);

                            isLaunched = true;
                            WiseReporter
                                    .reportDownloadResult(source_type,
                                            ThresholdCondition.CONDITION_RESULT_CODE.OK_CONTINUE_DOWNLOAD,
                                            trigger_action);

                            if (!shouldWaitForWifi(bookingTask, bookingTask.uiType)) {

                                break;
                            }
                        }

                    }
                }
            }   // end for
        }   // end if bookingTasks

        // Runs only when the first pass launched nothing. It drops the isToday filter and stops at
        // the first task it launches, even a no-wifi booking.
        if (!isLaunched && bookingTasks != null && bookingTasks.size() > 0) {
            for (DownloadTask bookingTask : bookingTasks) {
                boolean isContinue = ui_type == bookingTask.uiType
                        || (ui_type == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD && bookingTask.isNoWifiBooking());
                if (isContinue) {
                    if (ui_type == UIType.WISE_APP_UPDATE && (isUpdateBlocked(bookingTask)
                            || isNotInstalledLocally(bookingTask.packageName))) {

                        DownloadProxy.getInstance().cancelTask(bookingTask.taskKey, false);
                        continue;
                    }
                    boolean can_download = isDownloadable(bookingTask, bookingTask.uiType);

                    if (can_download && isAllowed(bookingTask, bookingTask.uiType)) {

                        DownloadEventHandler.getInstance().postUiTypeUpdate(bookingTask, bookingTask.uiType);

                        WiseReporter
                                .reportDownloadResult(source_type,
                                        ThresholdCondition.CONDITION_RESULT_CODE.OK_CONTINUE_DOWNLOAD,
                                        trigger_action);

                        break;
                    }
                }
            }   // end for
        }
    }   // end TriggerAutoDownload

    /**
     * Booking, subscription and no-wifi booking types are downloadable unless the task has
     * succeeded, is installing or installed, or is blocked by retries; their running state is not
     * checked. The other listed types must also not be running. A new-download task additionally
     * needs its app to be absent locally. A null task, or any other type, gives false.
     */
    public boolean isDownloadable(DownloadTask bookingTask, UIType target_type) {

        if (bookingTask != null) {

            boolean isBooking = target_type == UIType.WISE_BOOKING_DOWNLOAD
                    || target_type == UIType.WISE_SUBSCRIPTION_DOWNLOAD
                    || target_type == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD;
            if (isBooking) {

                return bookingTask.downloadState != DownloadState.SUCC && bookingTask.downloadState != DownloadState.INSTALLING
                        && bookingTask.downloadState != DownloadState.INSTALLED && !hasRetryRecord(bookingTask);
            }
            if (!(target_type == UIType.WISE_SELF_UPDAET
                    || target_type == UIType.WISE_BOOKING_DOWNLOAD
                    || target_type == UIType.WISE_SUBSCRIPTION_DOWNLOAD
                    || target_type == UIType.WISE_APP_UPDATE
                    || target_type == UIType.WISE_NEW_DOWNLOAD
                    || target_type == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD || target_type == UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD)
                    || bookingTask.isRunning() || hasRetryRecord(bookingTask)) {
                return false;
            }

            if (target_type == UIType.WISE_NEW_DOWNLOAD) {
                return ApkManager.getInstance().getLocalApkInfo(bookingTask.packageName) == null;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts every task, so in triggerAutoDownload only isDownloadable decides whether a task is
     * launched.
     */
    public boolean isAllowed(DownloadTask task, UIType target_type)
    {

        return true;
    }

    /**
     * True only for no-wifi booking types that have not succeeded, are not installing or
     * installed, and are not blocked by retries. In triggerAutoDownload's first pass a true result
     * keeps the loop running after a launch.
     */
    public boolean shouldWaitForWifi(DownloadTask task, UIType target_type) {
        if (task != null) {

            return (target_type == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD
                    || target_type == UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD)
                    && task.downloadState != DownloadState.SUCC && task.downloadState != DownloadState.INSTALLING
                    && task.downloadState != DownloadState.INSTALLED && !hasRetryRecord(task);
        }
        return false;
    }

    /**
     * Only wise and no-wifi booking tasks are checked. The lookup uses the task key, so it finds
     * counts only where that key equals the package name recordRetry stored.
     */
    public boolean hasRetryRecord(DownloadTask bookingTask)
    {
        return bookingTask != null && (bookingTask.isWiseDownload() || bookingTask.isNoWifiBooking())
                ? isRetryLimitReached(bookingTask.taskKey)
                : false;
    }
    /**
     * A wise task counts as stalled when the proxy reports it as neither paused, queued nor
     * downloading.
     */
    public boolean isStalled(DownloadTask task)
    {
        if (task != null && task.isWiseDownload()) {
            return !DownloadProxy.getInstance().isPaused(task.taskKey)
                    && !DownloadProxy.getInstance().isQueued(task.taskKey)
                    && !DownloadProxy.getInstance().isDownloading(task.taskKey);
        }
        return false;
    }

    public boolean isUpdateBlocked(DownloadTask task)
    {

        return false;
    }
    public boolean isNotInstalledLocally(String packageName)
    {
        return ApkManager.getInstance().getLocalApkInfo(packageName) == null;
    }

    /**
     * For each APK task whose UI type matches the report code (1 self-update, 2 app update, 3 new
     * download, 5 booking, 6 subscription, 7 any no-wifi booking), calls startDownloadTask with
     * its key. Tasks that do not match are left alone.
     */
    public void cancelDownloadsByType(int report_type) {
        List<DownloadTask> bookingTasks = DownloadProxy.getInstance().getTasksByType(DownloadType.APK);
        for (DownloadTask bookingTask : bookingTasks) {
            if (bookingTask != null) {
                if (report_type == 1
                        && bookingTask.uiType == UIType.WISE_SELF_UPDAET) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                } else if (report_type == 2
                        && bookingTask.uiType == UIType.WISE_APP_UPDATE) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                } else if (report_type == 3
                        && bookingTask.uiType == UIType.WISE_NEW_DOWNLOAD) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                } else if (report_type == 5
                        && bookingTask.uiType == UIType.WISE_BOOKING_DOWNLOAD) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                } else if (report_type == 7 && bookingTask.isNoWifiBooking()) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                } else if (report_type == 6
                        && bookingTask.uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD) {
                    DownloadEventHandler.getInstance().startDownloadTask(bookingTask.taskKey);
                }
            }
        }
    }

    /**
     * Finds the first wise or no-wifi booking task that is queuing or downloading and returns its
     * source code, the reverse of triggerAutoDownload's mapping. Both no-wifi booking types return
     * 7. For example, a downloading subscription task returns 6. It returns -1 when there is no
     * such task or its UI type is not listed.
     */
    public static int getActiveDownloadType()
    {
        List<DownloadTask> allBookingTasks = DownloadProxy.getInstance().getAllTasks();
        if (allBookingTasks == null || allBookingTasks.isEmpty()) {
            return -1;
        }
        DownloadTask activeTask = null;
        for (Iterator<DownloadTask> iterator = allBookingTasks.iterator(); iterator.hasNext();) {
            DownloadTask task = iterator.next();
            if (task != null
                    && (task.isWiseDownload() || task.isNoWifiBooking())
                    && (task.downloadState == DownloadState.QUEUING || task.downloadState == DownloadState.DOWNLOADING)) {
                activeTask = task;
                break;
            }
        }

        if (activeTask != null) {
            if (activeTask.uiType == UIType.WISE_SELF_UPDAET) {
                return 1;
            } else if (activeTask.uiType == UIType.WISE_APP_UPDATE) {
                return 2;
            } else if (activeTask.uiType == UIType.WISE_NEW_DOWNLOAD) {
                return 3;
            } else if (activeTask.uiType == UIType.WISE_BOOKING_DOWNLOAD) {
                return 5;
            } else if (activeTask.uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD) {
                return 6;
            } else if (activeTask.uiType == UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD
                    || activeTask.uiType == UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD) {
                return 7;
            } else {

                return -1;
            }
        }

        return -1;
    }
    /**
     * Unlike getActiveDownloadType, this scans the proxy's active tasks and counts only tasks
     * flagged as wise downloads, so a no-wifi booking that is not also wise does not block
     * triggerAutoDownload.
     */
    public boolean hasQueuedDownload()
    {
        List<DownloadTask> allBookingTasks = DownloadProxy.getInstance().getActiveTasks();

        if (allBookingTasks == null || allBookingTasks.isEmpty()) {
            return false;
        }
        for (Iterator<DownloadTask> iterator = allBookingTasks.iterator(); iterator.hasNext();) {
            DownloadTask task = iterator.next();
            if (task != null && task.isWiseDownload()
                    && (task.downloadState == DownloadState.QUEUING || task.downloadState == DownloadState.DOWNLOADING)) {
                return true;
            }
        }

        return false;
    }

}
