/*
 * Opens the download screen on a tap, with no report and no extras, unlike the snackbar action in
 * DownloadClickListener.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class DownloadOpenListener extends ClickAdapter {

    final SwitchPhoneActivity activity;

    DownloadOpenListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent(this.activity, DownloadActivity.class);
        this.activity.startActivity(intent);
    }
}
