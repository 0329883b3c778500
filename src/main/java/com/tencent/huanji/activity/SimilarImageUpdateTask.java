/*
 * Runs on the main thread after a similar-image scan. It loads the groups into the adapter and
 * applies the activity's selection mode only when no random pre-selection was made. It then swaps
 * the progress view for the content and tip views.
 */
package com.tencent.huanji.activity;

import java.util.ArrayList;

class SimilarImageUpdateTask implements Runnable {

    final ArrayList groups;

    /**
     * Holds the enabled flag as read before the scan callback cleared it; true means the groups
     * already carry a random pick.
     */
    final boolean enabled;

    final SimilarImageResultCallback callback;

    SimilarImageUpdateTask(SimilarImageResultCallback similarImageResultCallback, ArrayList arrayList, boolean z) {
        this.callback = similarImageResultCallback;
        this.groups = arrayList;
        this.enabled = z;
    }

    @Override
    public void run() {
        this.callback.activity.adapter.setGroups(this.groups);
        // The selection mode is applied only when the scan made no random pick, so it never
        // overwrites that pick.
        if (!this.enabled) {
            this.callback.activity.adapter.applySelectionMode(this.callback.activity.selectionMode);
        }
        // The adapter is refreshed after the groups and selection are set, so a single redraw
        // shows both.
        this.callback.activity.adapter.notifyDataSetChanged();
        this.callback.activity.contentView.setVisibility(0);
        this.callback.activity.tipView.setVisibility(0);
        // The progress view is set GONE (8) after the content and tip are made visible (0).
        this.callback.activity.progressView.setVisibility(8);
    }
}
