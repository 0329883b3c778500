/*
 * A main-thread Runnable that carries one type's restore result to the manager's observer.
 */
package com.tencent.huanji.manager;

class RestoreEndNotifier implements Runnable {
    final CloudRestoreManager owner;
    final int type;
    final boolean succeeded;
    /**
     * allCount and restoreCount are forwarded unchanged; a failed CSP reply reports both as 0.
     */
    final int allCount;
    final int restoreCount;

    RestoreEndNotifier(CloudRestoreManager manager, int type, boolean succeeded, int allCount, int restoreCount) {
        super();
        this.owner = manager;
        this.type = type;
        this.succeeded = succeeded;
        this.allCount = allCount;
        this.restoreCount = restoreCount;
    }

    @Override
    public void run() {
        // postRestoreEnd checked the callback for null only when posting; the field is read again
        // here.
        this.owner.callback.onRestoreEnd(this.type, this.succeeded, this.allCount, this.restoreCount);
    }
}
