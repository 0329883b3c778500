/*
 * Starts the similar-image scan on a tap, through the same method that SimilarImageCallback calls
 * on retry.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class SimilarImageClickListener extends ClickAdapter {

    final SimilarImageActivity activity;

    SimilarImageClickListener(SimilarImageActivity similarImageActivity) {
        this.activity = similarImageActivity;
    }

    @Override
    public void onViewClick(View view) {
        this.activity.startScan();
    }
}
