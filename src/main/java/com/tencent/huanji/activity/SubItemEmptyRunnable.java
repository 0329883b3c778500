package com.tencent.huanji.activity;

import android.view.View;

/**
 * Shows the empty view instead of the list (or back) on the main thread.
 */
class SubItemEmptyRunnable implements Runnable {
    final SubItemActivity activity;
    final boolean empty;

    SubItemEmptyRunnable(SubItemActivity activity, boolean empty) {
        this.activity = activity;
        this.empty = empty;
    }

    @Override
    public void run() {
        this.activity.emptyView.setVisibility(this.empty ? View.VISIBLE : View.GONE);
        this.activity.listContainer.setVisibility(this.empty ? View.GONE : View.VISIBLE);
    }
}
