package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

/**
 * Title bar of the similar-photo screen: close leaves it, retry scans again.
 */
class SimilarImageTitleListener implements WifiTransferTitleListener {
    final SimilarImageActivity activity;

    SimilarImageTitleListener(SimilarImageActivity activity) {
        this.activity = activity;
    }

    public void onRetry() {
        this.activity.startScan();
    }

    public void onClose() {
        this.activity.finish();
    }
}
