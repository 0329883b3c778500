/*
 * Opens the download screen when the snackbar's action is tapped, reaching the owning activity
 * through the snackbar runnable that created this listener.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final SnackbarRunnable snackbarRunnable;

    DownloadClickListener(SnackbarRunnable snackbarRunnable) {
        this.snackbarRunnable = snackbarRunnable;
    }

    @Override
    public void onClick(View view) {
        // The tap is reported before navigation, so the report is still sent if starting the
        // activity fails.
        SwitchPhoneActivity.stReport(this.snackbarRunnable.activity, "03", 200, "");
        Intent intent = new Intent(this.snackbarRunnable.activity, DownloadActivity.class);
        // Passes the current page id so the download screen knows which page opened it.
        intent.putExtra("preActivityTagName", this.snackbarRunnable.activity.getActivityPageId());
        this.snackbarRunnable.activity.startActivity(intent);
    }
}
