/*
 * Shows install and uninstall warning dialogs on the main thread and blocks the calling thread
 * until the user answers or the timeout passes. showDialogForType resets confirmed and builds the
 * dialog for the requested type. It then posts the dialog to uiHandler and waits on lock. The
 * dialog's handlers set confirmed and call onDialogDone, which notifies lock and clears
 * dialogShowing. uiHandler runs on the main looper, so a caller waiting on the main thread would
 * hold up delivery of its own dialog until the wait times out.
 */
package com.tencent.huanji.download.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;

public class InstallUninstallDialogManager {

    /**
     * 1000 * 30 * 3 = 90,000 ms, so each wait lasts at most 90 seconds.
     */
    public final long waitTimeout = 1000 * 30 * 3;

    /**
     * Written by the dialog handlers, and returned by showDialogForType once the wait ends.
     */
    public boolean confirmed = false;

    public InstallUninstallTaskBean taskBean;

    public final Object lock = new Object();
    /**
     * Static, so it is shared by every manager. showDialogAndGetResult refuses to run while it is
     * set and resetOnDismiss is true.
     */
    public static boolean dialogShowing = false;
    public InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT dealResult = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL;

    public boolean needWait = true;
    public boolean waitOnDialog = false;
    /**
     * Consulted only when waitOnDialog is true. The wait loop keeps waiting until it becomes true.
     */
    public volatile boolean dialogFinished = true;
    /**
     * Bound to the main looper, so dialogs posted here are handled on the UI thread.
     */
    public static Handler uiHandler = new DownloadMessageHandler(AstApp.getInstance().getMainLooper());
    public boolean resetOnDismiss = true;

    /**
     * Without waitOnDialog, this is a single wait that ends on any notify or on the timeout. With
     * waitOnDialog, it re-waits until dialogFinished is true, each round bounded by 90 seconds.
     */
    public void waitForDialogResult() {
        synchronized (lock) {
            try {
                if (!waitOnDialog) {
                    lock.wait(waitTimeout);
                } else {
                    while (!dialogFinished) {
                        lock.wait(waitTimeout);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDialogDone() {
        // When needWait is false, nobody waits on lock, so the notify is skipped.
        if (needWait) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        if (resetOnDismiss) {
            dialogShowing = false;
        }
    }

    public void setNeedWait(boolean needWait) {
        this.needWait = needWait;
    }

    /**
     * Passing true marks the dialog unfinished. Passing false marks it finished, so a waiting loop
     * exits on its next wake.
     */
    public void setWaitOnDialog(boolean wait) {
        waitOnDialog = wait;
        dialogFinished = !wait;
    }

    public boolean showDialogForType(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE type,
            InstallUninstallTaskBean taskBean) {

        // Cleared first, so an unbuilt, failed or timed-out dialog yields false.
        confirmed = false;
        this.taskBean = taskBean;

        AppConst.DialogInfo dialogInfo = null;
        switch (type) {
            case HAS_INSTALLED: {
                dialogInfo = buildHasInstalledDialog();
                break;
            }
            case DOWNLOAD_SPACE_NOT_ENOUGH: {
                dialogInfo = buildNoSpaceDialog();
                break;
            }
            case BROKEN: {
                dialogInfo = buildBrokenDialog();
                break;
            }
            case ROM_UNSUPPORT: {
                dialogInfo = buildRomUnsupportDialog();
                break;
            }
            case DIFF_SIGNATURE: {
                dialogInfo = buildSignatureDiffDialog();
                // Only the signature dialog gets its page id here, and its handlers report that
                // id. INSTALL_SPACE_NOT_ENOUGH and CHECK_INTERCEPTOR fall to default, so no dialog
                // is shown and false is returned.
                dialogInfo.pageId = 203003;
                break;
            }
            default:
                break;
        }

        if (dialogInfo == null) {
            return confirmed;
        }

        dialogInfo.blockCaller = true;
        postDialog(dialogInfo);
        if (needWait) {
            waitForDialogResult();
        }

        // For example, pressing the broken-package right button sets confirmed to true, so true is
        // returned. If the 90-second wait runs out with no answer, false is returned.
        return confirmed;
    }

    public InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT showDialogAndGetResult(
            InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE type, InstallUninstallTaskBean taskBean) {
        dealResult = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL;

        // Returns RESULT_CANCEL right away while another dialog is flagged as showing.
        if (resetOnDismiss && dialogShowing) {
            return dealResult;
        }
        this.taskBean = taskBean;
        AppConst.DialogInfo dialogInfo = null;
        switch (type) {
            default:
                break;
        }

        if (dialogInfo == null) {
            return dealResult;
        }

        dialogInfo.blockCaller = true;
        postDialog(dialogInfo);
        if (needWait) {
            waitForDialogResult();
        }

        return dealResult;
    }

    public void postDialog(final AppConst.DialogInfo dialogInfo) {
        DialogMessage msg = new DialogMessage(this);
        msg.manager = this;
        msg.info = dialogInfo;
        Message message = new Message();
        message.obj = msg;
        // The message reaches the main-thread handler after 50 ms, while the caller goes straight
        // on to wait.
        uiHandler.sendMessageDelayed(message, 50);
    }

    /**
     * If a current activity exists, shows the dialog according to its kind and reports a view with
     * status 100 against the top activity's page id. If there is no activity, or any exception
     * occurs, it records a decline and releases the waiter, so the caller does not sit out the
     * full timeout.
     */
    public void displayDialog(AppConst.DialogInfo dialogInfo) {
        try {
            if (AstApp.getCurrentActivity() != null) {
                if (dialogInfo instanceof AppConst.TwoBtnDialogInfo) {
                    DialogHelper.showTwoBtnDialog((AppConst.TwoBtnDialogInfo) dialogInfo);
                } else if (dialogInfo instanceof AppConst.OneBtnDialogInfo) {
                    DialogHelper.showOneBtnDialog((AppConst.OneBtnDialogInfo) dialogInfo);
                }
                final int activityPageId = AstApp.getTopActivity().getActivityPageId();
                reportDialogStat(dialogInfo.pageId, activityPageId, "-1", 100);
            } else {
                confirmed = false;
                // Marking the dialog finished also lets a waitOnDialog loop exit.
                setWaitOnDialog(false);
                onDialogDone();
            }
        } catch (Exception e) {
            confirmed = false;
            setWaitOnDialog(false);
            onDialogDone();
        }
    }

    /**
     * The installed version is looked up by taskBean.appName and compared with the task's
     * versionCode. Equal versions pick the equal text, and a newer installed version picks the
     * higher text. For example, task 10 against installed 12 gives the higher-version text. An
     * older installed version keeps the default content.
     */
    public InstallUninstallTwoBtnDialog buildHasInstalledDialog() {
        InstallUninstallTwoBtnDialog dialogInfo = new HasInstalledDialogInfo(this);
        if (taskBean != null) {
            dialogInfo.task = taskBean;
            LocalApkInfo localApkInfo = ApkManager.getInstance().getLocalApkInfo(taskBean.appName);
            if (localApkInfo != null) {
                if (taskBean.versionCode == localApkInfo.mVersionCode) {
                    dialogInfo.contentRes = getString2(R.string.dialog_content_check_apk__equal_version_installed);
                } else if (taskBean.versionCode < localApkInfo.mVersionCode) {
                    dialogInfo.contentRes = getString2(R.string.dialog_content_check_apk__higher_version_installed);
                }
            }
            // A non-empty filePath is used as the title. Otherwise the resource title is used.
            if (!TextUtils.isEmpty(taskBean.filePath)) {
                dialogInfo.titleRes = taskBean.filePath;
            } else {
                dialogInfo.titleRes = getString2(R.string.dialog_title_check_apk_installed);
            }
        }
        dialogInfo.lBtnTxtRes = getString2(R.string.dialog_left_btn_txt_check_apk__has_installed);
        dialogInfo.rBtnTxtRes = getString2(R.string.dialog_right_btn_txt_check_apk__has_installed);
        dialogInfo.blockCaller = true;
        return dialogInfo;
    }

    /**
     * One-button notice whose button and cancel both decline.
     */
    public AppConst.DialogInfo buildNoSpaceDialog() {
        AppConst.OneBtnDialogInfo dialogInfo = new NoSpaceDialogInfo(this);

        dialogInfo.pageId = 2030012;
        dialogInfo.titleRes = getString2(R.string.mobile_rubbish_no_space_tip_title);
        dialogInfo.contentRes = getString2(R.string.mobile_rubbish_no_space_tip_do_nothing);
        dialogInfo.btnTxtRes = getString2(R.string.mobile_rubbish_no_space_tip_close);

        dialogInfo.blockCaller = true;
        return dialogInfo;
    }

    public InstallUninstallTwoBtnDialog buildBrokenDialog() {
        InstallUninstallTwoBtnDialog dialogInfo = new BrokenApkDialogInfo(this);

        dialogInfo.task = taskBean;

        dialogInfo.titleRes = getString2(R.string.dialog_title_check_apk_broken);
        dialogInfo.contentRes = getString2(R.string.dialog_content_check_apk_broken);
        dialogInfo.lBtnTxtRes = getString2(R.string.dialog_left_btn_txt_check_apk_broken);
        dialogInfo.rBtnTxtRes = getString2(R.string.dialog_right_btn_txt_check_apk_broken);

        dialogInfo.blockCaller = true;
        return dialogInfo;
    }

    public InstallUninstallOneBtnDialog buildRomUnsupportDialog() {
        InstallUninstallOneBtnDialog dialogInfo = new RomUnsupportDialogInfo(this);

        dialogInfo.task = taskBean;

        // Same title rule as the installed dialog: filePath if present, otherwise the resource
        // text.
        if (taskBean != null && !TextUtils.isEmpty(taskBean.filePath)) {
            dialogInfo.titleRes = taskBean.filePath;
        } else {
            dialogInfo.titleRes = getString2(R.string.dialog_title_check_rom_unsupport);
        }

        dialogInfo.contentRes = getString2(R.string.dialog_content_check_rom_unsupport);
        dialogInfo.btnTxtRes = getString2(R.string.dialog_one_btn_txt_check_rom_unsupport);

        dialogInfo.blockCaller = true;
        return dialogInfo;
    }

    public InstallUninstallTwoBtnDialog buildSignatureDiffDialog() {
        InstallUninstallTwoBtnDialog dialogInfo = new SignatureDiffDialogInfo(this);

        dialogInfo.task = taskBean;

        if (taskBean != null && !TextUtils.isEmpty(taskBean.filePath)) {
            dialogInfo.titleRes = taskBean.filePath;
        } else {
            dialogInfo.titleRes = getString2(R.string.dialog_title_check_signature_diff);
        }

        dialogInfo.contentRes = getString2(R.string.dialog_content_check_signature_diff);
        dialogInfo.lBtnTxtRes = getString2(R.string.dialog_left_btn_txt_check_signature_diff);
        dialogInfo.rBtnTxtRes = getString2(R.string.dialog_right_btn_txt_check_signature_diff);

        dialogInfo.blockCaller = true;
        return dialogInfo;
    }

    /**
     * Runs DownloadRunnable on a temporary thread, so the caller is not blocked. The runnable
     * checks taskBean when it runs.
     */
    public void startDownload(String extraData) {
        TemporaryThreadManager.get().start(new DownloadRunnable(this, extraData));
    }

    public void startDeleteApk(String extraData) {
        // Starts CancelDownloadTask for the key on a temporary thread.
        TemporaryThreadManager.get().start(new CancelDownloadTask(this, extraData));
    }

    /**
     * Resolves strings through the application's base context.
     */
    public String getString2(int resId) {
        return AstApp.getInstance().getBaseContext().getString(resId);
    }

    /**
     * Wraps the values in STInfoV2 with "-1" as its fourth argument and hands it to STReporter.
     */
    public void reportDialogStat(int pageId, int preSourcePageId, String slot, int status) {
        STReporter.reportPage(new STInfoV2(pageId, slot, preSourcePageId, "-1", status));
    }

    /**
     * Dialog处理过程中可能的返回码
     */
    public enum DIALOG_DEALWITH_RESULT {
        RESULT_CANCEL, RESULT_LEFT_BUTTON, RESULT_RIGHT_BUTTON
    }

    /**
     * Dialog展现的类型
     */
    public enum DIALOG_DEALWITH_TYPE {
        HAS_INSTALLED, // 是否重复安装
        DOWNLOAD_SPACE_NOT_ENOUGH, // 下载空间不足
        INSTALL_SPACE_NOT_ENOUGH, // 安装空间不足
        BROKEN, // APK破损
        ROM_UNSUPPORT, // Rom不支持下载的apk
        DIFF_SIGNATURE, // 包名相同但是签名不同
        CHECK_INTERCEPTOR, // 下载拦截的场景
    }
}
