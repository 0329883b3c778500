/*
 * Holds install work for two background consumers: a pending queue drained by SystemInstallThread
 * and a waiting queue drained by AccessibilityInstallThread. Producers add beans through
 * enqueueInstallTask or enqueueWaitingInstall. Each add skips duplicates by app name and version,
 * and wakes its consumer only when the queue goes from empty to non-empty. The pending queue is
 * guarded by pendingLock and signalled through queueLock, while the waiting queue uses waitingLock
 * and the waiting thread's own monitor. checkInstallable runs the pre-install checks with dialogs
 * for visible tasks, and finishInstall performs the install.
 */
package com.tencent.huanji.utils.install;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.accessibility.autoinstall.AccessibilityAutoInstall;
import com.tencent.huanji.accessibility.autoinstall.AutoInstallStatistics;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.manager.InstallUninstallDialogManager;
import com.tencent.huanji.download.manager.InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT;
import com.tencent.huanji.download.manager.InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.event.EventDispatcherEnum;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.business.StatReporter;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.HandlerUtils.HandlerId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstallTaskQueue {
    public static InstallTaskQueue instance = null;
    public static final Object instanceLock = new Object();
    public ArrayList<InstallUninstallTaskBean> backupTasks;
    /**
     * dialogController and installCallback may stay null; the notify methods check for null before
     * calling them.
     */
    public InstallDialogCallback dialogController;
    public EventDispatcher eventDispatcher;
    public InstallTaskCallback installCallback;
    public SystemInstallThread installThread;
    public final Object lock;
    /**
     * Pending queue, read and changed under pendingLock; waitForPendingTask parks on queueLock and
     * wakeUpWorker signals it.
     */
    public ArrayList<InstallUninstallTaskBean> pendingTasks;
    public final Object pendingLock;
    public final Object queueLock;
    public final Object dealLock;
    public InstallUiEventListener uiEventListener;
    /**
     * Waiting queue: the list is synchronized, but compound steps such as check-then-remove still
     * run under waitingLock.
     */
    List<InstallUninstallTaskBean> waitingTasks;
    private final AccessibilityInstallThread waitingThread;
    private final Object waitingLock;
    /**
     * Posted on the AccessibilityInstall handler by scheduleTimeout and removed by cancelTimeout.
     */
    private Runnable timeoutTask;
    private Handler handler;

    // lets InstallMessageRunnable reach the private message poster
    static void postMessage(InstallTaskQueue queue, int what, InstallUninstallTaskBean taskBean) {
        queue.postMessageToHandler(what, taskBean);
    }

    /**
     * Synchronized so concurrent first calls produce one instance and one set of listener and
     * receiver registrations.
     */
    public static synchronized InstallTaskQueue getInstance() {
        if (instance == null) {
            instance = new InstallTaskQueue();
        }
        return instance;
    }

    public InstallTaskQueue() {
        this.dealLock = new Object();
        this.queueLock = new Object();
        this.pendingLock = new Object();
        this.pendingTasks = new ArrayList<>();
        // Both worker threads are created here but not started; wakeUpWorker and
        // wakeUpWaitingWorker start them on first use.
        this.installThread = new SystemInstallThread(this);
        this.waitingLock = new Object();
        this.waitingTasks = Collections.synchronizedList(new ArrayList<>());
        this.waitingThread = new AccessibilityInstallThread(this);
        this.handler = HandlerUtils.getHandler(HandlerId.AccessibilityInstall);
        this.timeoutTask = new QueueStartRunnable(this);
        this.lock = new Object();
        this.backupTasks = new ArrayList<>();
        this.eventDispatcher = AstApp.getInstance().getEventDispatcher();
        this.uiEventListener = new InstallUiEventListener(this);
        registerListener();
        // Any PACKAGE_ADDED broadcast with a package URI reaches PackageAddedReceiver, which wakes
        // the pending worker when the added package matches the last installed task.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        AstApp.getInstance().registerReceiver(new PackageAddedReceiver(this), intentFilter);
    }

    public void registerListener() {
        AstApp.getInstance().getEventController().addUIEventListener(EventDispatcherEnum.UI_EVENT_APP_ATFRONT, this.uiEventListener);
    }

    /**
     * Runs four checks in order (APK validity, signature, free space, ROM support), reporting each
     * pass or failure, and stops at the first failure. first is true only when every check passes.
     * A failure returns (false, true), while an accepted different-signature dialog that runs
     * reinstallAfterUninstall returns (false, false). Dialogs are shown only for visible tasks.
     */
    public Pair<Boolean, Boolean> checkInstallable(InstallUninstallDialogManager installUninstallDialogManager, InstallUninstallTaskBean taskBean) {
        Pair<Boolean, String> checkApkValidity = ApkUtils.checkApkValidity(AstApp.getInstance(), taskBean.packageName);
        // A true first element from checkApkValidity is treated as a broken file.
        if (checkApkValidity.first.booleanValue()) {
            String reason = "broken[" + checkApkValidity.second + "]";
            STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
            STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
            if (taskBean.isVisible) {
                installUninstallDialogManager.showDialogForType(DIALOG_DEALWITH_TYPE.BROKEN, taskBean);
            }
            return Pair.create(false, true);
        }
        STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 0, "check broken");
        Pair<Boolean, String> checkSignature = InstallUninstallUtil.checkSignature(taskBean.appName, taskBean.iconUrl);
        // For a visible task the dialog's answer decides: true uninstalls and reinstalls here,
        // while false falls through to the failure report below, as does any invisible task.
        if (!checkSignature.first.booleanValue()) {
            if (taskBean.isVisible) {
                postAccessibilityRequest(taskBean);
                // The need-wait flag is set only for the span of the dialog call and cleared right
                // after, so later dialogs from the same manager start without it.
                installUninstallDialogManager.setNeedWait(true);
                boolean showDialogForType = installUninstallDialogManager.showDialogForType(DIALOG_DEALWITH_TYPE.DIFF_SIGNATURE, taskBean);
                installUninstallDialogManager.setNeedWait(false);
                if (showDialogForType) {
                    reinstallAfterUninstall(installUninstallDialogManager, taskBean);
                    return Pair.create(false, false);
                }
            }
            String reason = "diff signature[" + checkSignature.second + "]";
            STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
            STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
            return Pair.create(false, true);
        }
        STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 0, "check signature");
        Pair<Boolean, String> checkFreeSpace = InstallUninstallUtil.checkFreeSpace(taskBean.timeStamp);
        if (!checkFreeSpace.first.booleanValue()) {
            // Message 1198 is sent for every space shortage, visible or not, before the branch on
            // visibility.
            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1198, taskBean));
            if (!taskBean.isVisible) {
                String reason = "space not enough[" + checkFreeSpace.second + "], cancel no prompt";
                STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
                STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
                return Pair.create(false, true);
            }
            // The fixed storage-shortage text replaces the bean's description so the dialog shows
            // it.
            taskBean.description = "手机存储空间不够，无法安装更多应用，请清理后再试 !";
            postAccessibilityRequest(taskBean);
            installUninstallDialogManager.setNeedWait(true);
            DIALOG_DEALWITH_RESULT showDialogAndGetResult = installUninstallDialogManager.showDialogAndGetResult(DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH, taskBean);
            installUninstallDialogManager.setNeedWait(false);
            // The right button runs a second space guard dialog, and only its cancel aborts.
            // Cancel on the first dialog aborts, and any other result goes on to the ROM check
            // without re-checking space.
            if (showDialogAndGetResult == DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON) {
                if (InstallSpaceGuard.getInstance().checkSpaceWithDialog(taskBean) == DIALOG_DEALWITH_RESULT.RESULT_CANCEL) {
                    String reason = "space not enough[" + checkFreeSpace.second + "], cancel after app uninstall";
                    STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
                    STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
                    return Pair.create(false, true);
                }
            } else if (showDialogAndGetResult == DIALOG_DEALWITH_RESULT.RESULT_CANCEL) {
                String reason = "space not enough[" + checkFreeSpace.second + "], cancel before app uninstall";
                STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
                STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
                return Pair.create(false, true);
            }
        }
        STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 0, "check space");
        Pair<Boolean, String> checkRomVersion = InstallUninstallUtil.checkRomVersion(taskBean.packageName);
        if (!checkRomVersion.first.booleanValue()) {
            String reason = "rom unsupport[" + checkRomVersion.second + "]";
            STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 1, reason);
            STReporter.reportEventWithFlag(taskBean.appName, taskBean.versionCode, StatReporter.getInstance().getReportScene(taskBean.taskType), (byte) 1, reason, false);
            if (taskBean.isVisible) {
                postAccessibilityRequest(taskBean);
                installUninstallDialogManager.showDialogForType(DIALOG_DEALWITH_TYPE.ROM_UNSUPPORT, taskBean);
            }
            return Pair.create(false, true);
        }
        STReporter.reportEvent(taskBean.appName, taskBean.versionCode, (byte) -10, (byte) 0, "check rom");
        return Pair.create(true, true);
    }

    /**
     * Only for task type 0: starts an uninstall, blocks on dealLock until another thread notifies
     * it or the wait is interrupted, then installs again only if no local APK info remains for the
     * name.
     */
    public void reinstallAfterUninstall(InstallUninstallDialogManager installUninstallDialogManager, InstallUninstallTaskBean taskBean) {
        if (taskBean != null && taskBean.taskType == 0) {
            InstallUninstallUtil.uninstallApk(taskBean.appName);
            try {
                synchronized (this.dealLock) {
                    // Without a notify on dealLock this thread stays blocked; an interrupt is
                    // swallowed and the flow continues as if woken.
                    this.dealLock.wait();
                }
            } catch (InterruptedException e) {
            }
            // If the old app is still present, the reinstall is skipped without any report.
            if (ApkManager.getInstance().getLocalApkInfo(taskBean.appName) == null) {
                // getDownloadTask may return null for an unknown id; only a found task is marked.
                DownloadTask downloadTask = DownloadProxy.getInstance().getTask(taskBean.extraData);
                if (downloadTask != null) {
                    downloadTask.installType = 0;
                }
                finishInstall(installUninstallDialogManager, taskBean);
            }
        }
    }

    public boolean isPendingQueueEmpty() {
        boolean isEmpty;
        synchronized (this.pendingLock) {
            isEmpty = this.pendingTasks.isEmpty();
        }
        return isEmpty;
    }

    /**
     * Removes from the head, so tasks are served first in, first out; an empty queue returns null
     * instead of throwing.
     */
    public InstallUninstallTaskBean pollPendingTask() {
        InstallUninstallTaskBean remove;
        synchronized (this.pendingLock) {
            if (this.pendingTasks.isEmpty()) {
                remove = null;
            } else {
                remove = this.pendingTasks.remove(0);
            }
        }
        return remove;
    }

    public void enqueueInstallTask(String apkFilePath, String packageName, int versionCode, String appName, String signature, String downloadTicket, long occupySize, boolean needConfirm) {
        // An empty path queues nothing and reports nothing.
        if (!TextUtils.isEmpty(apkFilePath)) {
            // The leading 0 mirrors mode 0 from InstallManager; enqueueWaitingInstall uses 3 in
            // the same position.
            InstallUninstallTaskBean taskBean = new InstallUninstallTaskBean(0, 1, apkFilePath, packageName, versionCode, appName, signature, downloadTicket, occupySize);
            taskBean.needConfirm = needConfirm;
            dispatchInstall(taskBean);
        }
    }

    /**
     * Duplicate test that addToQueue runs while holding pendingLock. A blank appName counts as
     * already present, so such a bean is never queued. Otherwise a match needs the same appName
     * ignoring case and the same versionCode: "Foo" v5 matches "foo" v5 but not "foo" v6. The
     * thread's current task is checked as well as the list.
     */
    public boolean containsTask(InstallUninstallTaskBean taskBean) {
        if (TextUtils.isEmpty(taskBean.appName)) {
            return true;
        }
        InstallUninstallTaskBean currentTask = this.installThread.currentTask;
        if (currentTask != null && taskBean.appName.equalsIgnoreCase(currentTask.appName) && currentTask.versionCode == taskBean.versionCode) {
            return true;
        }
        // The size is read once before the loop; because addToQueue holds pendingLock, the other
        // pendingLock users cannot change the list meanwhile.
        int size = this.pendingTasks.size();
        for (int i = 0; i < size; i++) {
            InstallUninstallTaskBean pendingTask = this.pendingTasks.get(i);
            if (pendingTask != null && !TextUtils.isEmpty(pendingTask.appName) && taskBean.appName.equalsIgnoreCase(pendingTask.appName) && pendingTask.versionCode == taskBean.versionCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * With accessibility auto-install enabled, the bean bypasses the pending queue entirely and
     * goes to AccessibilityAutoInstall.
     */
    public void dispatchInstall(InstallUninstallTaskBean taskBean) {
        if (AccessibilityAutoInstall.getInstance().isEnabled()) {
            AccessibilityAutoInstall.getInstance().addTask(taskBean);
        } else {
            addToQueue(taskBean);
        }
    }

    public void addToQueue(InstallUninstallTaskBean taskBean) {
        // isPendingQueueEmpty re-enters pendingLock, which works because Java monitors are
        // reentrant.
        synchronized (this.pendingLock) {
            if (!containsTask(taskBean)) {
                // The marking mirrors addToWaitingQueue, which sets install type 3 instead.
                DownloadTask downloadTask = DownloadProxy.getInstance().getTask(taskBean.extraData);
                if (downloadTask != null) {
                    downloadTask.installType = 0;
                }
                // Emptiness is sampled before the add, and only the empty-to-one change wakes the
                // worker; adding to a queue of two posts message 1023 but no wake-up.
                boolean isPendingQueueEmpty = isPendingQueueEmpty();
                this.pendingTasks.add(taskBean);
                this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1023, taskBean));
                if (isPendingQueueEmpty) {
                    wakeUpWorker();
                }
            }
        }
    }

    /**
     * Blocks until wakeUpWorker notifies queueLock; an interrupt is printed and the method returns
     * as if woken, so the caller may resume with the queue still empty.
     */
    public void waitForPendingTask() {
        synchronized (this.queueLock) {
            try {
                this.queueLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void wakeUpWorker() {
        // A Thread can be started only once; start on an already started thread throws
        // IllegalThreadStateException, which is ignored so the notify below still runs.
        if (!this.installThread.isAlive()) {
            try {
                this.installThread.start();
            } catch (IllegalThreadStateException e) {
            }
        }
        // notifyAll must hold queueLock's monitor, matching the wait in waitForPendingTask.
        synchronized (this.queueLock) {
            this.queueLock.notifyAll();
        }
    }

    public void notifyInstallCallback(InstallUninstallTaskBean taskBean) {
        if (this.installCallback != null) {
            this.installCallback.onTaskReady(taskBean);
        }
    }

    public void notifyDialogStart(InstallUninstallDialogManager installUninstallDialogManager, InstallUninstallTaskBean taskBean) {
        if (this.dialogController != null) {
            this.dialogController.onDialogOpened(installUninstallDialogManager, taskBean);
        }
    }

    public void notifyDialogEnd(InstallUninstallDialogManager installUninstallDialogManager, InstallUninstallTaskBean taskBean) {
        if (this.dialogController != null) {
            this.dialogController.onDialogClosed(installUninstallDialogManager, taskBean);
        }
    }

    /**
     * Synchronized on the queue, so installs from different threads run one at a time, each
     * bracketed by the dialog-opened and dialog-closed callbacks.
     */
    public synchronized void finishInstall(InstallUninstallDialogManager installUninstallDialogManager, InstallUninstallTaskBean taskBean) {
        notifyDialogStart(installUninstallDialogManager, taskBean);
        InstallUninstallUtil.installApk(taskBean.appName, taskBean.versionCode, taskBean.packageName);
        notifyDialogEnd(installUninstallDialogManager, taskBean);
    }

    public boolean isWaitingQueueEmpty() {
        boolean isEmpty;
        synchronized (this.waitingLock) {
            isEmpty = this.waitingTasks.isEmpty();
        }
        return isEmpty;
    }

    /**
     * Same head-first removal as pollPendingTask, under waitingLock.
     */
    public InstallUninstallTaskBean pollWaitingTask() {
        InstallUninstallTaskBean remove;
        synchronized (this.waitingLock) {
            if (this.waitingTasks.isEmpty()) {
                remove = null;
            } else {
                remove = this.waitingTasks.remove(0);
            }
        }
        return remove;
    }

    public void clearWaitingQueue() {
        // Clearing under waitingLock means a concurrent poll sees either the old list or an empty
        // one.
        synchronized (this.waitingLock) {
            if (!this.waitingTasks.isEmpty()) {
                this.waitingTasks.clear();
            }
        }
    }

    public void enqueueWaitingInstall(String apkFilePath, String packageName, int versionCode, String appName, String signature, String downloadTicket, long occupySize, boolean needConfirm) {
        if (!TextUtils.isEmpty(apkFilePath)) {
            InstallUninstallTaskBean taskBean = new InstallUninstallTaskBean(3, 1, apkFilePath, packageName, versionCode, appName, signature, downloadTicket, occupySize);
            taskBean.needConfirm = needConfirm;
            addToWaitingQueue(taskBean);
        }
    }

    /**
     * Same duplicate rule as containsTask, checked against the accessibility thread's current task
     * and the waiting list; addToWaitingQueue calls it under waitingLock.
     */
    public boolean containsWaitingTask(InstallUninstallTaskBean taskBean) {
        if (TextUtils.isEmpty(taskBean.appName)) {
            return true;
        }
        InstallUninstallTaskBean currentTask = this.waitingThread.currentTask;
        if (currentTask != null && taskBean.appName.equalsIgnoreCase(currentTask.appName) && currentTask.versionCode == taskBean.versionCode) {
            return true;
        }
        int size = this.waitingTasks.size();
        for (int i = 0; i < size; i++) {
            InstallUninstallTaskBean waitingTask = this.waitingTasks.get(i);
            if (waitingTask != null && !TextUtils.isEmpty(waitingTask.appName) && taskBean.appName.equalsIgnoreCase(waitingTask.appName) && waitingTask.versionCode == taskBean.versionCode) {
                return true;
            }
        }
        return false;
    }

    public void addToWaitingQueue(InstallUninstallTaskBean taskBean) {
        synchronized (this.waitingLock) {
            if (!containsWaitingTask(taskBean)) {
                DownloadTask downloadTask = DownloadProxy.getInstance().getTask(taskBean.extraData);
                if (downloadTask != null) {
                    downloadTask.installType = 3;
                }
                // As in addToQueue, only the empty-to-one change wakes the worker, and no event
                // message is sent for this queue.
                boolean isWaitingQueueEmpty = isWaitingQueueEmpty();
                this.waitingTasks.add(taskBean);
                if (isWaitingQueueEmpty) {
                    wakeUpWaitingWorker();
                }
            }
        }
    }

    public void waitForWaitingTask() {
        // The waiting thread object itself is the monitor, paired with the notifyAll in
        // wakeUpWaitingWorker; an interrupt returns early after printing the trace.
        synchronized (this.waitingThread) {
            try {
                this.waitingThread.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void wakeUpWaitingWorker() {
        if (!this.waitingThread.isAlive()) {
            try {
                this.waitingThread.start();
            } catch (IllegalThreadStateException e) {
            }
        }
        // Notification happens only when tasks remain, so a timeout firing on an empty queue
        // leaves the worker parked.
        boolean hasWork = !isWaitingQueueEmpty();
        synchronized (this.waitingThread) {
            if (hasWork) {
                this.waitingThread.notifyAll();
            }
        }
    }

    final void scheduleTimeout() {
        // Runs QueueStartRunnable after 60000 ms (60 seconds) to wake the waiting worker;
        // cancelTimeout removes a run that has not happened yet.
        handler.postDelayed(timeoutTask, 60000L);
    }

    public void cancelTimeout() {
        if (!(this.handler == null || this.timeoutTask == null)) {
            this.handler.removeCallbacks(this.timeoutTask);
        }
    }

    private void postAccessibilityRequest(InstallUninstallTaskBean taskBean) {
        // Posts only when auto-install statistics are enabled, and the dispatch itself runs later
        // on the main thread.
        if (AutoInstallStatistics.isEnabled()) {
            HandlerUtils.getMainHandler().post(new DispatchMessageRunnable(this, taskBean));
        }
    }

    void postMessageToHandler(int i, InstallUninstallTaskBean taskBean) {
        // The caller returns at once; InstallMessageRunnable runs later on the main thread with
        // the code and bean.
        HandlerUtils.getMainHandler().post(new InstallMessageRunnable(this, i, taskBean));
    }

    /**
     * Moves the first task whose appName matches, ignoring case, to the end of each queue, waiting
     * queue first. For example, [A, B, C] with A becomes [B, C, A]; a match that is already last,
     * or no match, leaves the list unchanged.
     */
    public void moveTaskToEnd(String appName) {
        int index;
        // The emptiness check is outside the lock and only skips work; the search and the move run
        // under the lock.
        if (!this.waitingTasks.isEmpty()) {
            synchronized (this.waitingLock) {
                index = -1;
                for (int i = 0; i < this.waitingTasks.size(); i++) {
                    InstallUninstallTaskBean taskBean = this.waitingTasks.get(i);
                    if (taskBean != null && taskBean.appName.equalsIgnoreCase(appName)) {
                        index = i;
                        break;
                    }
                }
                if (!(index == -1 || index == this.waitingTasks.size() - 1)) {
                    // remove(index) returns the bean, which add then appends to the tail.
                    this.waitingTasks.add(this.waitingTasks.remove(index));
                }
            }
        }
        if (!this.pendingTasks.isEmpty()) {
            synchronized (this.pendingLock) {
                index = -1;
                for (int i2 = 0; i2 < this.pendingTasks.size(); i2++) {
                    InstallUninstallTaskBean taskBean2 = this.pendingTasks.get(i2);
                    if (taskBean2 != null && taskBean2.appName.equalsIgnoreCase(appName)) {
                        index = i2;
                        break;
                    }
                }
                if (!(index == -1 || index == this.pendingTasks.size() - 1)) {
                    this.pendingTasks.add(this.pendingTasks.remove(index));
                }
            }
        }
    }

    /**
     * Sets packageName on the first task with a matching appName. A match in the waiting queue
     * returns at once, so the pending queue is searched only when the waiting queue has no match.
     */
    public void updateTaskFilePath(String appName, String packageName) {
        if (!this.waitingTasks.isEmpty()) {
            synchronized (this.waitingLock) {
                for (int i = 0; i < this.waitingTasks.size(); i++) {
                    InstallUninstallTaskBean taskBean = this.waitingTasks.get(i);
                    if (taskBean != null && taskBean.appName.equalsIgnoreCase(appName)) {
                        taskBean.packageName = packageName;
                        return;
                    }
                }
            }
        }
        if (!this.pendingTasks.isEmpty()) {
            synchronized (this.pendingLock) {
                for (int i = 0; i < this.pendingTasks.size(); i++) {
                    InstallUninstallTaskBean taskBean = this.pendingTasks.get(i);
                    if (taskBean != null && taskBean.appName.equalsIgnoreCase(appName)) {
                        taskBean.packageName = packageName;
                        break;
                    }
                }
            }
        }
    }
}
