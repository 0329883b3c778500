/*
 * Click handler that opens DownloadActivity and finishes the current activity, so pressing back
 * from the download screen does not return here.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

class OpenDownloadClickListener implements View.OnClickListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    OpenDownloadClickListener(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onClick(View v) {
        this.outerActivity.startActivity(new Intent(this.outerActivity, DownloadActivity.class));
        this.outerActivity.finish();
    }
}
