/*
 * Restarts the similar-image scan when a retry is requested; cancelling does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.RetryListener;

class SimilarImageCallback implements RetryListener {

    final SimilarImageActivity activity;

    SimilarImageCallback(SimilarImageActivity similarImageActivity) {
        this.activity = similarImageActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
        // Each retry starts a new scan through the same method as the scan button.
        this.activity.startScan();
    }
}
