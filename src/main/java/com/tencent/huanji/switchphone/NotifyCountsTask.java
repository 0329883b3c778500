package com.tencent.huanji.switchphone;

/**
 * Refreshes the choose-data list on the main thread.
 */
class NotifyCountsTask implements Runnable {
    final SelectAdapter adapter;

    NotifyCountsTask(SelectAdapter selectAdapter) {
        this.adapter = selectAdapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
