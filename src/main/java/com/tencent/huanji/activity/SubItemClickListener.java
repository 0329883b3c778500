package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.component.listener.StClickListener;

/**
 * A click reloads the sub items.
 */
class SubItemClickListener extends StClickListener {

    final SubItemActivity activity;

    SubItemClickListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refreshItems();
    }
}
