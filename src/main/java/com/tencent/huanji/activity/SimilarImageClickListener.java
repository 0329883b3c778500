package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.StClickListener;

/**
 * A click starts the similar-image scan again.
 */
class SimilarImageClickListener extends StClickListener {

    final SimilarImageActivity activity;

    SimilarImageClickListener(SimilarImageActivity similarImageActivity) {
        this.activity = similarImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startScan();
    }
}
