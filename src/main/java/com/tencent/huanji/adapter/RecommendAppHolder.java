/*
 * Holds the icon, title, size, progress bar and detail download button views for one recommended
 * app, plus the RecommendAppAdapter given at construction.
 */
package com.tencent.huanji.adapter;

import android.widget.TextView;

import com.tencent.huanji.component.DownloadButtonForAppDetail;
import com.tencent.huanji.component.TXDwonloadProcessBar;
import com.tencent.huanji.component.txscrollview.TXImageView;

/**
 * 推荐应用项展示视图持有者
 */
class RecommendAppHolder {

    RecommendAppHolder(RecommendAppAdapter parent) {
        this.adapter = parent;

    }

    final RecommendAppAdapter adapter;
    TXImageView iconView;
    TextView titleView;
    TextView sizeView;
    TXDwonloadProcessBar progressBar;
    public DownloadButtonForAppDetail downloadButton;

}
