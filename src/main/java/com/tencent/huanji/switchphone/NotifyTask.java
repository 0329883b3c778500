/*
 * Redraws the adapter of its SelectAllTask, posted to the main handler after that task has updated
 * every row state.
 */
package com.tencent.huanji.switchphone;

class NotifyTask implements Runnable {
    final SelectAllTask parent;

    NotifyTask(SelectAllTask selectAllTask) {
        this.parent = selectAllTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.adapter.notifyDataSetChanged();
    }
}
