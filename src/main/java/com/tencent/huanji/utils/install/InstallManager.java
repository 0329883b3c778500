/*
 * Turns download tasks and local APK records into install requests and routes each one into one of
 * two InstallTaskQueue queues. The public install methods start a runnable on
 * TemporaryThreadManager, so the caller returns at once and the runnable calls sendInstallRequest
 * once per item. sendInstallRequest reports state, announces the request through the shared event
 * dispatcher, then picks the system pending queue or the accessibility waiting queue from
 * getInstallMode. The class also builds the two intro dialog infos, whose buttons post messages
 * back through the same dispatcher.
 */
package com.tencent.huanji.utils.install;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.accessibility.AccessibilityHelper;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.ArrayList;

public class InstallManager {

    // 代理发送消息
    public EventDispatcher eventDispatcher;
    public static InstallManager instance;
    public SparseIntArray typeCounts;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls build only one.
     */
    public static synchronized InstallManager getInstance() {
        if (instance == null) {
            instance = new InstallManager();
        }
        return instance;
    }

    public InstallManager() {
        // Read from AstApp at construction, so the application object must already be available on
        // the first getInstance call.
        this.eventDispatcher = AstApp.getInstance().getEventDispatcher();
        this.typeCounts = new SparseIntArray();
    }

    public synchronized void installTask(DownloadTask task, boolean z) {
        TemporaryThreadManager.get().start(new InstallTaskRunnable(this, task, z));
    }

    public void installTasks(ArrayList<DownloadTask> arrayList, boolean z) {
        TemporaryThreadManager.get().start(new BatchInstallRunnable(this, arrayList, z));
    }

    public void installLocalApks(ArrayList<LocalApkInfo> arrayList, boolean z) {
        TemporaryThreadManager.get().start(new LocalApkInstallRunnable(this, arrayList, z));
    }

    public void sendInstallRequest(String appName, String packageName, String versionCode, String apkFilePath, int taskExtraData, String description, String event, long occupySize, boolean isVisible, DownloadTask task) {
        // A missing file path ends the request here: message 1137 carries a bean with status -2
        // and nothing is queued.
        if (TextUtils.isEmpty(apkFilePath)) {
            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1137, new InstallUninstallTaskBean(-2, packageName, taskExtraData, versionCode)));
            return;
        }
        // Always called with task type 1 here, so the mode is 3 exactly when accessibility is
        // usable and 0 otherwise.
        int installMode = getInstallMode(1);
        STReporter.reportDownloadState(task, (byte) installMode, isVisible, -1);
        InstallUninstallTaskBean bean = new InstallUninstallTaskBean(0, 1, packageName, versionCode);
        bean.needConfirm = isVisible;
        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1136, bean));
        // Any other mode value queues nothing, but with the argument fixed at 1 only 0 and 3 can
        // occur.
        if (installMode == 0) {
            InstallTaskQueue.getInstance().enqueueInstallTask(apkFilePath, packageName, taskExtraData, versionCode, description, event, occupySize, isVisible);
        } else if (installMode == 3) {
            InstallTaskQueue.getInstance().enqueueWaitingInstall(apkFilePath, packageName, taskExtraData, versionCode, description, event, occupySize, isVisible);
        }
    }

    // 获取安装方式
    public int getInstallMode(int taskType) {
        // Mode 3 needs both usable accessibility and task type 1; for example, type 2 yields 0
        // even with accessibility on.
        return AccessibilityHelper.isAccessibilityCanUse() && taskType == 1 ? 3 : 0;
    }

    public AppConst.TwoBtnDialogInfo createAccessibilityIntroDialog(int i) {
        AppConst.TwoBtnDialogInfo accessibilityIntroDialogInfo = new AccessibilityIntroDialogInfo(this);
        Context baseContext = AstApp.getInstance().getBaseContext();
        accessibilityIntroDialogInfo.titleRes = baseContext.getString(R.string.accessibility_intro_title);
        // The argument is multiplied by three before formatting, so 4 puts the string "12" into
        // the content text.
        accessibilityIntroDialogInfo.contentRes = String.format(baseContext.getString(R.string.accessibility_intro_main), new Object[]{Integer.toString(i * 3)});
        accessibilityIntroDialogInfo.lBtnTxtRes = baseContext.getString(R.string.accessibility_intro_reject);
        accessibilityIntroDialogInfo.rBtnTxtRes = baseContext.getString(R.string.accessibility_intro_accept);
        accessibilityIntroDialogInfo.blockCaller = true;
        accessibilityIntroDialogInfo.hasTitle = true;
        return accessibilityIntroDialogInfo;
    }

    public AppConst.OneBtnDialogInfo createInstallIntroDialog() {
        AppConst.OneBtnDialogInfo installIntroDialogInfo = new InstallIntroDialogInfo(this);
        Context baseContext = AstApp.getInstance().getBaseContext();
        installIntroDialogInfo.titleRes = baseContext.getString(R.string.install_intro_title);
        installIntroDialogInfo.contentRes = baseContext.getString(R.string.install_intro_main);
        installIntroDialogInfo.btnTxtRes = baseContext.getString(R.string.install_intro_accept);
        installIntroDialogInfo.blockCaller = true;
        installIntroDialogInfo.hasTitle = true;
        return installIntroDialogInfo;
    }
}
