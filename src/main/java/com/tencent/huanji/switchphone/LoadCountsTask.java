package com.tencent.huanji.switchphone;

import com.tencent.huanji.utils.HandlerUtils;

/**
 * Counts contacts, SMS and call log off the main thread, then refreshes the list on it.
 */
class LoadCountsTask implements Runnable {
    final SelectAdapter adapter;

    LoadCountsTask(SelectAdapter selectAdapter) {
        this.adapter = selectAdapter;
    }

    @Override
    public void run() {
        this.adapter.loadCount(1);
        this.adapter.loadCount(2);
        this.adapter.loadCount(1024);
        HandlerUtils.getMainHandler().post(new NotifyCountsTask(this.adapter));
    }
}
