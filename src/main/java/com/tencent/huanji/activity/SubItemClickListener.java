/*
 * Reloads the sub-item screen's items on a tap, through the same method SubItemCallback uses on
 * retry.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;

class SubItemClickListener extends ClickAdapter {

    final SubItemActivity activity;

    SubItemClickListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onViewClick(View view) {
        this.activity.refreshItems();
    }
}
