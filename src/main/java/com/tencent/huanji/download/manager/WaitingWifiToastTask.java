/*
 * Shows a short toast saying the download is waiting for Wi-Fi, only when there is a top activity.
 * Any Throwable from the toast is swallowed.
 */
package com.tencent.huanji.download.manager;

import android.widget.Toast;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

class WaitingWifiToastTask implements Runnable
{
    final DownloadProxy proxy;

    WaitingWifiToastTask(final DownloadProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        if (AstApp.getTopActivity() != null) {
            try {
                Toast.makeText(AstApp.getApp(), AstApp.getApp().getString(R.string.no_network_tips_waiting_wifi), 0).show();
            } catch (Throwable t) {
            }
        }
    }
}
