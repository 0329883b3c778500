package com.tencent.huanji.switchphone;

import android.view.View;

/**
 * Picks or drops one app of the app list.
 */
class ApkCheckClickListener implements View.OnClickListener {
    final SPApkAdapterNew adapter;
    final int position;

    ApkCheckClickListener(SPApkAdapterNew adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.checkStates.set(this.position, !this.adapter.checkStates.get(this.position));
        this.adapter.notifySelection();
    }
}
