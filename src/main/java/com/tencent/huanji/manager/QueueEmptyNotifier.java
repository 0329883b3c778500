/*
 * A main-thread Runnable that passes the overall restore outcome to the manager's observer.
 */
package com.tencent.huanji.manager;

class QueueEmptyNotifier implements Runnable {
    final CloudRestoreManager owner;
    final boolean succeeded;

    QueueEmptyNotifier(CloudRestoreManager manager, boolean succeeded) {
        super();
        this.owner = manager;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        // The callback field is read when the Runnable runs, not when it was posted.
        this.owner.callback.onAllRestoresFinished(this.succeeded);
    }
}
