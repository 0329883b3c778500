package com.tencent.huanji.download.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.downloadsdk.DownloadManager;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.db.table.DownloadTable;
import com.tencent.huanji.download.DownloadEventHandler;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.DownloadingService;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.model.DownloadInfoRegistry;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.yybsdk.apkpatch.ApkPatchTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's download scheduler: keeps the tasks (in memory and in DownloadTable), queues starts
 * on the "Thread_DownloadProxy" thread, hands them to the download SDK and turns state changes
 * into UI events (1001 download, 1003 downloading, 1005 pause, 1006 success, 1007 fail,
 * 1008 queuing, 1009 delete, 1010 complete, 1015 added; the object is the task key).
 */
public class DownloadProxy {

    private static DownloadProxy instance;

    final DownloadInfoRegistry registry = new DownloadInfoRegistry();
    private final DownloadTable table = new DownloadTable();
    private final DownloadEventListener sdkListener = new DownloadEventListener(this);
    // ApkManager keeps its callbacks weakly, so the proxy holds the listener.
    private final LocalApkChangeListener apkChangeListener = new LocalApkChangeListener(this);
    private final ApkPatchListener patchListener = new ApkPatchListener(this);

    /** Where state events go (the app's event dispatcher). */
    public Handler handler;
    public Handler uiHandler;
    public final TaskNotifier notifier = new TaskNotifier(this);
    public DownloadEventHandler eventHandler;
    public Dialog dialog;
    public Dialog pauseDialog;
    public InstallUninstallDialogManager dialogManager;
    public DownloadTaskQueue taskQueue;
    public APN networkType = APN.UNKNOWN;
    /** Whether DownloadingService shows the download notification. */
    private boolean notificationShown;

    public static synchronized DownloadProxy getInstance() {
        if (instance == null) {
            instance = new DownloadProxy();
        }
        return instance;
    }

    /**
     * Loads the stored tasks (a task that was running when the app ended becomes PAUSED), starts
     * the queue thread and listens to APK changes. Init runs on the start-up thread: a task added
     * meanwhile is already saved, and its stored copy must not replace it.
     */
    public void init() {
        handler = AstApp.getInstance().getEventDispatcher();
        uiHandler = handler;
        eventHandler = DownloadEventHandler.getInstance();
        for (DownloadTask task : table.loadAll()) {
            if (task.isActive()) {
                task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
            }
            if (!registry.containsDownloadInfo(task.taskKey)) {
                registry.putDownloadInfo(task.taskKey, task);
            }
        }
        new InitDownloadQueueTask(this).run();
        ApkManager.getInstance().registerApkCallback(apkChangeListener);
    }

    // ---- lookup ----

    public DownloadTask getTask(String taskKey) {
        return TextUtils.isEmpty(taskKey) ? null : registry.getDownloadInfo(taskKey);
    }

    /**
     * The package's task whatever its version.
     */
    public DownloadTask getDownloadTask(SimpleAppModel model) {
        return model == null ? null : getTask(model.packageName);
    }

    /**
     * The package's task only when it is for this version and gray version.
     */
    public DownloadTask getAppDownloadTask(String packageName, int versionCode, int grayVersionCode) {
        DownloadTask task = getTask(packageName);
        return task != null && task.versionCode == versionCode && task.grayVersionCode == grayVersionCode
                ? task : null;
    }

    public ArrayList<DownloadTask> getAllTasks() {
        return new ArrayList<DownloadTask>(registry.downloadInfoMap.values());
    }

    public ArrayList<DownloadTask> getTasksByType(SimpleDownloadInfo.DownloadType type) {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : registry.downloadInfoMap.values()) {
            if (task.downloadType == type) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * visibleOnly leaves out deleted tasks and pre-downloads the user never asked for.
     */
    public ArrayList<DownloadTask> getDownloadTaskList(SimpleDownloadInfo.DownloadType type, boolean visibleOnly) {
        ArrayList<DownloadTask> list = getTasksByType(type);
        if (visibleOnly) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!list.get(i).isUsable() || list.get(i).isPreDownload()) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    public ArrayList<DownloadTask> getActiveTasks() {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : registry.downloadInfoMap.values()) {
            if (task.isActive()) {
                list.add(task);
            }
        }
        return list;
    }

    /** State by key (WiseDownloadManager2.isStalled); an unknown key is none of these. */
    public boolean isPaused(String taskKey) {
        DownloadTask task = getTask(taskKey);
        return task != null && (task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED
                || task.downloadState == SimpleDownloadInfo.DownloadState.USER_PAUSED
                || task.downloadState == SimpleDownloadInfo.DownloadState.MERGING_PAUSED);
    }

    public boolean isQueued(String taskKey) {
        DownloadTask task = getTask(taskKey);
        return task != null && task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING;
    }

    public boolean isDownloading(String taskKey) {
        DownloadTask task = getTask(taskKey);
        return task != null && task.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING;
    }

    /**
     * APK tasks not finished yet: running or queued, and with withStopped also paused or failed.
     */
    public ArrayList<DownloadTask> getDownloadingApps(boolean withStopped) {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true)) {
            boolean stopped = task.downloadState == SimpleDownloadInfo.DownloadState.PAUSED
                    || task.downloadState == SimpleDownloadInfo.DownloadState.USER_PAUSED
                    || task.downloadState == SimpleDownloadInfo.DownloadState.FAIL;
            if (task.isActive() || (withStopped && stopped)) {
                list.add(task);
            }
        }
        return list;
    }

    public ArrayList<DownloadTask> getDownloadedApps() {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true)) {
            if (task.isCompleted()) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * Package names joined by ";", e.g. "a;b".
     */
    public String toHistoryString(List<DownloadTask> tasks) {
        StringBuilder sb = new StringBuilder();
        for (DownloadTask task : tasks) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(task.packageName);
        }
        return sb.toString();
    }

    public int getTaskCount() {
        return getDownloadTaskList(SimpleDownloadInfo.DownloadType.APK, true).size();
    }

    public int getDownloadingCount() {
        return getActiveTasks().size();
    }

    /**
     * Brings the model's download size in line with its task's known length.
     */
    public void syncAppModel(SimpleAppModel model) {
        DownloadTask task = getDownloadTask(model);
        if (task != null && task.progress != null && task.progress.totalLength > 0) {
            model.downloadSize = task.progress.totalLength;
        }
    }

    // ---- add, save, delete ----

    /**
     * Registers a new task (replacing the package's older one), stores it and posts 1015.
     */
    public void addTask(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.taskKey)) {
            return;
        }
        registry.putDownloadInfo(task.taskKey, task);
        saveTask(task);
        handler.sendMessage(handler.obtainMessage(1015, task.taskKey));
    }

    public void saveTask(DownloadTask task) {
        if (task != null && registry.containsDownloadInfo(task.taskKey)) {
            table.save(task);
        }
    }

    public void deleteDownload(String taskKey) {
        deleteDownload(taskKey, true);
    }

    public void deleteDownload(String taskKey, boolean deleteFile) {
        removeTask(taskKey, deleteFile, true);
    }

    /**
     * Stops the task in the SDK and forgets it without an event.
     */
    public void cancelTask(String taskKey, boolean deleteFile) {
        removeTask(taskKey, deleteFile, false);
    }

    /**
     * Stops and forgets the task, deletes its row and, with deleteFile, its file; notify posts
     * 1009.
     */
    public void removeTask(String taskKey, boolean deleteFile, boolean notify) {
        DownloadTask task = registry.removeDownloadInfo(taskKey);
        if (task == null) {
            return;
        }
        if (taskQueue != null) {
            taskQueue.pending.remove(task);
        }
        DownloadManager.getInstance().cancelTask(task.getSdkType(), task.taskKey);
        if (deleteFile && !TextUtils.isEmpty(task.filePath)) {
            new File(task.filePath).delete();
        }
        table.delete(taskKey);
        task.downloadState = SimpleDownloadInfo.DownloadState.DELETED;
        if (notify) {
            handler.sendMessage(handler.obtainMessage(1009, taskKey));
        }
    }

    // ---- control ----

    public void startDownload(String taskKey) {
        startDownload(taskKey, false);
    }

    /**
     * Queues the task (1008); the queue thread hands it to the SDK. force starts over even if the
     * SDK holds a finished file.
     */
    public void startDownload(String taskKey, boolean force) {
        DownloadTask task = getTask(taskKey);
        if (task == null || task.isActive()) {
            return;
        }
        task.downloadState = SimpleDownloadInfo.DownloadState.QUEUING;
        task.errorCode = 0;
        saveTask(task);
        notifyStateChanged(this, task, SimpleDownloadInfo.DownloadState.QUEUING);
        taskQueue.add(task, force);
    }

    public void resumeTask(DownloadTask task) {
        startDownload(task.taskKey, false);
    }

    /**
     * Drops what was downloaded and starts from the beginning.
     */
    public void restartTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadManager.getInstance().cancelTask(task.getSdkType(), task.taskKey);
        task.progress.receivedLength = 0;
        task.downloadState = SimpleDownloadInfo.DownloadState.INIT;
        startDownload(task.taskKey, true);
    }

    public void restartTask(String taskKey) {
        restartTask(getTask(taskKey));
    }

    /**
     * A running task pauses in the SDK (which reports it); a queued one leaves the queue at once.
     */
    public void pauseDownload(String taskKey) {
        DownloadTask task = getTask(taskKey);
        if (task == null) {
            return;
        }
        if (task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING && taskQueue.pending.remove(task)) {
            task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
            saveTask(task);
            notifyStateChanged(this, task, SimpleDownloadInfo.DownloadState.PAUSED);
            return;
        }
        DownloadManager.getInstance().pauseTask(task.getSdkType(), task.taskKey);
    }

    public void pauseAllDownloads() {
        TemporaryThreadManager.get().start(new PauseAllTasksTask(this));
    }

    public void startAllDownloads() {
        for (DownloadTask task : getDownloadingApps(true)) {
            startDownload(task.taskKey);
        }
    }

    /**
     * Hands a task to the scheduler: registers it if new and queues it. A failed task is retried
     * only when it failed by count (failAndCountRetry) fewer than 3 times; otherwise its failure
     * is reported.
     */
    public void submitDownload(DownloadTask task) {
        if (!registry.containsDownloadInfo(task.taskKey)) {
            addTask(task);
        }
        boolean failed = task.downloadState == SimpleDownloadInfo.DownloadState.FAIL;
        if (failed && (task.failCount == 0 || task.failCount >= 3)) {
            notifyStateChanged(this, task, task.downloadState);
            return;
        }
        startDownload(task.taskKey, failed);
    }

    public void onTaskFailed(DownloadTask task) {
        task.failCount++;
        saveTask(task);
    }

    /**
     * Errors that point at the download address (HTTP 4xx/5xx).
     */
    public boolean isRetryableError(int errorCode) {
        return errorCode >= 400 && errorCode < 600;
    }

    /**
     * Re-posts every task's state so screens redraw.
     */
    public void refreshTasks() {
        for (DownloadTask task : getAllTasks()) {
            notifyStateChanged(this, task, task.downloadState);
        }
    }

    /**
     * Hands a queued task to the SDK; called on the queue thread.
     */
    void runTask(DownloadTask task, boolean force) {
        List<String> urls = !task.apkUrlList.isEmpty() ? task.apkUrlList : task.urlList;
        if (urls.isEmpty()) {
            task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
            task.errorCode = -11;
            saveTask(task);
            notifyStateChanged(this, task, SimpleDownloadInfo.DownloadState.FAIL);
            return;
        }
        com.tencent.downloadsdk.DownloadTask sdkTask = new com.tencent.downloadsdk.DownloadTask(task.getSdkType(),
                task.taskKey, 0, 0, StorageUtils.getDownloadDir(), task.fileName, new ArrayList<String>(urls));
        sdkTask.addListener(sdkListener);
        DownloadManager.getInstance().startTask(sdkTask, force);
    }

    /**
     * Builds the new APK from the installed one and the downloaded patch (the task's file), on a
     * worker thread or, when async is false, here; ApkPatchListener takes the result.
     * installedVersionName is the installed version the patch was made for.
     */
    public void startPatch(DownloadTask task, String installedVersionName, boolean async) {
        String oldApk = null;
        try {
            oldApk = AstApp.getInstance().getPackageManager().getApplicationInfo(task.packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            // the patch task reports the missing APK
        }
        LogUtil.info("DownloadTag", "startPatch " + task.taskKey + " from " + installedVersionName + " at " + oldApk);
        task.patchFilePath = task.filePath;
        task.downloadState = SimpleDownloadInfo.DownloadState.MERGING;
        saveTask(task);
        ApkPatchTask patchTask = new ApkPatchTask(task.taskKey, oldApk, new File(task.patchFilePath),
                new File(StorageUtils.getDownloadDir(), task.packageName + "_" + task.versionCode + ".apk").getPath(), patchListener);
        if (async) {
            TemporaryThreadManager.get().start(patchTask);
        } else {
            patchTask.run();
        }
    }

    // ---- events ----

    /**
     * Posts the event for the state, with the task key.
     */
    public static void notifyStateChanged(DownloadProxy proxy, DownloadTask task, SimpleDownloadInfo.DownloadState state) {
        int event;
        switch (state) {
            case INIT:
                event = 1001;
                break;
            case DOWNLOADING:
                event = 1003;
                break;
            case PAUSED:
            case USER_PAUSED:
            case WAITTING_FOR_WIFI:
                event = 1005;
                break;
            case FAIL:
                event = 1007;
                break;
            case QUEUING:
                event = 1008;
                break;
            case COMPLETE:
                event = 1010;
                break;
            case SUCC:
                event = 1006;
                break;
            case DELETED:
                event = 1009;
                break;
            default:
                return;
        }
        // A running download keeps the download notification up; it goes when none runs.
        boolean running = proxy.getDownloadingCount() > 0;
        if (running != proxy.notificationShown) {
            proxy.notificationShown = running;
            Context context = AstApp.getInstance();
            if (running) {
                DownloadingService.launch(context, context.getString(R.string.software_downloading), task.appName);
            } else {
                DownloadingService.stop(context);
            }
        }
        proxy.handler.sendMessage(proxy.handler.obtainMessage(event, task.taskKey));
    }

    /**
     * A task the SDK already had finished: checked before install (1010) when verify is set,
     * otherwise reported as succeeded (1006).
     */
    public static void completeTask(DownloadProxy proxy, DownloadTask task, boolean verify) {
        task.downloadState = verify ? SimpleDownloadInfo.DownloadState.COMPLETE : SimpleDownloadInfo.DownloadState.SUCC;
        proxy.saveTask(task);
        notifyStateChanged(proxy, task, task.downloadState);
    }

    /**
     * Marks the APK task of a newly installed package (same or older version) as INSTALLED and
     * returns its key, or null.
     */
    public static String matchApkTasks(DownloadProxy proxy, LocalApkInfo apkInfo, List<DownloadTask> tasks) {
        for (DownloadTask task : tasks) {
            if (apkInfo.mPackageName.equals(task.packageName) && task.versionCode <= apkInfo.mVersionCode) {
                task.downloadState = SimpleDownloadInfo.DownloadState.INSTALLED;
                proxy.saveTask(task);
                return task.taskKey;
            }
        }
        return null;
    }

    /**
     * Told by the SDK listener after each change: stores the task.
     */
    public static class TaskNotifier {
        final DownloadProxy proxy;

        TaskNotifier(DownloadProxy proxy) {
            this.proxy = proxy;
        }

        public void refreshTask(DownloadTask task) {
            proxy.saveTask(task);
        }
    }

    /**
     * Runs on "Thread_DownloadProxy": takes queued tasks in order and starts them in the SDK.
     */
    public static class DownloadTaskQueue implements Runnable {
        final DownloadProxy proxy;
        final LinkedBlockingQueue<DownloadTask> pending = new LinkedBlockingQueue<DownloadTask>();
        private final java.util.Set<DownloadTask> forced = java.util.Collections.newSetFromMap(
                new java.util.concurrent.ConcurrentHashMap<DownloadTask, Boolean>());

        public DownloadTaskQueue(DownloadProxy proxy) {
            this.proxy = proxy;
        }

        void add(DownloadTask task, boolean force) {
            if (force) {
                forced.add(task);
            }
            if (!pending.contains(task)) {
                pending.add(task);
            }
        }

        @Override
        public void run() {
            while (true) {
                try {
                    DownloadTask task = pending.take();
                    boolean force = forced.remove(task);
                    if (task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING) {
                        try {
                            proxy.runTask(task, force);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            task.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                            proxy.saveTask(task);
                            notifyStateChanged(proxy, task, SimpleDownloadInfo.DownloadState.FAIL);
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
