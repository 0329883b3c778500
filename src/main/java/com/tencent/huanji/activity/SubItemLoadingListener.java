/*
 * Switches the sub-item screen between its loading view and its content views as loading starts
 * and ends.
 */
package com.tencent.huanji.activity;

class SubItemLoadingListener implements LoadingStateListener {

    final SubItemActivity activity;

    SubItemLoadingListener(SubItemActivity subItemActivity) {
        this.activity = subItemActivity;
    }

    @Override
    public void onLoadingChanged(boolean z) {
        // While loading, content and empty views are INVISIBLE (4) but keep their space, and the
        // list container is GONE (8).
        if (z) {
            this.activity.loadingView.setVisibility(0);
            this.activity.contentView.setVisibility(4);
            this.activity.emptyView.setVisibility(4);
            this.activity.listContainer.setVisibility(8);
            return;
        }
        // After loading, the content, empty and list views are all made visible together; this
        // method does not pick between content and empty view.
        this.activity.loadingView.setVisibility(4);
        this.activity.contentView.setVisibility(0);
        this.activity.emptyView.setVisibility(0);
        this.activity.listContainer.setVisibility(0);
    }
}
