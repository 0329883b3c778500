/*
 * Shows or dismisses the restore snackbar on the main screen. The snackbar is shown while any apk
 * in the temp folder is not installed or any download task is pending. Its action opens the
 * download screen through DownloadClickListener.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.R;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.utils.StorageUtils;

class SnackbarRunnable implements Runnable {

    final SwitchPhoneActivity activity;

    SnackbarRunnable(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void run() {
        // Either condition alone keeps the snackbar, for example all apks installed but one
        // download task still queued.
        if (!ApkUtils.areDirApksInstalled(StorageUtils.tempDir) || DownloadProxy.getInstance().getTaskCount() > 0) {
            // The returned snackbar is kept in the activity field so a later run can dismiss it.
            this.activity.mSnackbar = this.activity.snackBarCreateAndShow(R.id.footerviewContent, R.string.appinstall_recommend_btn, -2, R.string.restore_data, new DownloadClickListener(this));
            return;
        }
        // The field is cleared after dismissing, so a later run does not dismiss the same snackbar
        // twice.
        if (this.activity.mSnackbar != null) {
            this.activity.mSnackbar.dismiss();
            this.activity.mSnackbar = null;
        }
    }
}
