/*
 * Click handler for a start-all control. It calls startAllDownloads and then refreshes the
 * adapter's download state. The one exception is Wi-Fi with no startable task: then it only shows
 * a toast and disables the view for two seconds. getStInfo reports action 200 with slot 01_000.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.Toast;

import com.tencent.huanji.R;
import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

class DownloadAllClickListener extends ClickAdapter {

    final DownloadInfoMultiAdapter adapter;

    DownloadAllClickListener(DownloadInfoMultiAdapter downloadInfoMultiAdapter) {
        this.adapter = downloadInfoMultiAdapter;
    }

    @Override
    public void onViewClick(View view) {
        if (NetworkManager.getApn() == APN.WIFI) {
            // On Wi-Fi a startable count of zero starts nothing; only the toast path runs.
            if (this.adapter.getStartableCount() > 0) {
                DownloadProxy.getInstance().startAllDownloads();
                this.adapter.refreshDownloadState();
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.adapter.context, R.string.software_downloading, 0).show();
                // Block repeated taps for two seconds
                view.setClickable(false);
                view.postDelayed(new ReenableClickRunnable(this, view), 2000);
            }
        } else if (NetworkManager.getApn() != APN.WIFI) {
            DownloadProxy.getInstance().startAllDownloads();
            this.adapter.refreshDownloadState();
        }
    }

    @Override
    public STInfoV2 getStInfo() {
        STInfoV2 createInfo = STInfoFactory.createInfo(this.adapter.context, 200);
        createInfo.slotId = "01_000";
        return createInfo;
    }
}
