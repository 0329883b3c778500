/*
 * Reloads the sub-item screen's items when a retry is requested; cancelling does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.RetryListener;

class SubItemCallback implements RetryListener {

    final SubItemActivity activity;

    SubItemCallback(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
        // Retry uses the same reload as the tap handled by SubItemClickListener.
        this.activity.refreshItems();
    }
}
