/*
 * Main-thread dialog and exit helpers. The URL-error dialog is shown through a Runnable posted to
 * the main handler. Leaving the app either exits at once or, while downloads run, shows a
 * two-button dialog whose checkbox edits the continue-download setting.
 */
package com.tencent.huanji.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.R;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.manager.NetworkManager;

public class FunctionUtils {

    /**
     * Set by ShowUrlErrorDialogTask, so that a new URL-error dialog is shown only when none is
     * already showing.
     */
    public static Dialog urlErrorDialog = null;

    /**
     * Posting moves the dialog work onto the main thread, whatever thread calls this.
     */
    public static synchronized void showUrlErrorDialog() {
        HandlerUtils.getMainHandler().post(
                new ShowUrlErrorDialogTask());
    }

    public static synchronized void logHtmlPage() {
        TemporaryThreadManager.get().start(new LogHtmlPageTask());
    }

    /**
     * With no downloads running the activity finishes and the app exits; otherwise the running
     * count is put into the confirmation dialog.
     */
    public static void exitOrConfirm(Activity activity) {
        int downloadingCount = DownloadProxy.getInstance().getDownloadingCount();
        if (downloadingCount == 0) {
            activity.finish();
            AstApp.getInstance().exit(AstApp.getInstance());
        } else {
            showExistDownloadDialog(activity, downloadingCount);
        }
    }

    public static void showExistDownloadDialog(Activity activity, int downloadingCount) {
        AppConst.TwoBtnDialogInfo dialog = new ExistDownloadDialogInfo(activity);
        dialog.titleRes = activity.getResources().getString(
                R.string.dialog_exist_title);
        dialog.contentRes = activity.getString(
                R.string.dialog_exist_downloading, downloadingCount);
        dialog.rBtnTxtRes = activity.getResources().getString(
                R.string.ok);
        dialog.extraMsgView = createExistDialogView(activity);

        if (!activity.isFinishing())
            DialogHelper.showDialog(dialog);
    }

    /**
     * A child activity moves its parent's task; the return value is that of moveTaskToBack.
     */
    public static boolean moveToBackground(Activity activity) {
        if (activity.getParent() != null)
            return activity.getParent().moveTaskToBack(true);
        else
            return activity.moveTaskToBack(true);
    }

    /**
     * Returns null if inflation throws, after asking NetworkManager to release memory; the
     * checkbox starts from the stored setting.
     */
    public static View createExistDialogView(Activity activity) {
        View view = null;
        try {
            view = activity.getLayoutInflater().inflate(
                    R.layout.dialog_exist_layout, null);
        } catch (Throwable t) {
            t.printStackTrace();
            NetworkManager.getInstance().releaseMemory();
            return view;
        }
        CheckBox existCheckBox = (CheckBox) view.findViewById(R.id.exist_check);
        existCheckBox.setChecked(ConfigManager.getInstance()
                .isKeyExistContinueDownload());

        existCheckBox.setOnCheckedChangeListener(new ExistCheckListener());
        return view;
    }

}
