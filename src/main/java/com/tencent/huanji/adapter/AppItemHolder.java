/*
 * Holds the views of one list row, the root that ItemViewHolder returns for type 1, plus the
 * DownloadInfoMultiAdapter given at construction.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppItemHolder {
    View root;
    ImageView iconView;
    TextView titleView;
    TextView descView;
    View divider;
    ImageView stateIcon;
    final DownloadInfoMultiAdapter adapter;

    public AppItemHolder(DownloadInfoMultiAdapter adapter) {
        this.adapter = adapter;
    }

}
