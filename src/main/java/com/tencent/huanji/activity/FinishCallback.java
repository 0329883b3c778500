/*
 * Title-bar listener for the finish activity: close simply finishes the activity, and retry is
 * ignored.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class FinishCallback implements WifiTransferTitleListener {
    final RMDPhoneFinishActivityV2 outerActivity;

    FinishCallback(RMDPhoneFinishActivityV2 activity) {
        this.outerActivity = activity;
    }

    public void onRetry() {
    }

    public void onClose() {
        this.outerActivity.finish();
    }
}
