/*
 * Holds a row's title, subtitle and action button views and the DownloadInfoMultiAdapter given at
 * construction; HolderPair pairs it with an ItemViewHolder.
 */
package com.tencent.huanji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ButtonHolder {

    View root;

    TextView titleView;

    TextView subtitleView;

    Button actionButton;

    final DownloadInfoMultiAdapter adapter;

    public ButtonHolder(DownloadInfoMultiAdapter adapter) {
        this.adapter = adapter;
    }
}
