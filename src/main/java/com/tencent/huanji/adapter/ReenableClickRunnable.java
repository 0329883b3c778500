/*
 * Makes the view clickable again once DownloadAllClickListener's two-second delay has passed; the
 * listener reference is stored but never read.
 */
package com.tencent.huanji.adapter;

import android.view.View;

class ReenableClickRunnable implements Runnable {

    final View view;

    final DownloadAllClickListener listener;

    ReenableClickRunnable(DownloadAllClickListener downloadAllClickListener, View view) {
        this.listener = downloadAllClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setClickable(true);
    }
}
