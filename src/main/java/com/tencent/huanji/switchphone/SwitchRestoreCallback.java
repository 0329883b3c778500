package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.RestoreCallback;

// 切机恢复回调
class SwitchRestoreCallback implements RestoreCallback {
    final SwitchPhoneManager manager;

    SwitchRestoreCallback(SwitchPhoneManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemDone(int moduleId, boolean success, int count, int size) {
        // Item state codes: 2 after success, 3 after failure; 1 is set when an item is removed.
        int state = success ? 2 : 3;
        this.manager.setItemStatus(moduleId, size, state);
        if (this.manager.viewListener != null) {
            this.manager.viewListener.onItemCheckChanged(moduleId, success);
        }
    }

    @Override
    public void onAllDone() {
        this.manager.restoreDone = true;
        // restoreDone was just set, so this only depends on restoreRequested and a non-null
        // engine; the engine is released at most once because it is nulled.
        if (this.manager.restoreRequested && this.manager.restoreDone && this.manager.restoreEngine != null) {
            this.manager.restoreEngine.release();
            this.manager.restoreEngine = null;
        }
    }

    @Override
    public void onItemRemoved(int moduleId) {
        // A removed item is recorded with size 0 and state 1.
        this.manager.setItemStatus(moduleId, 0, 1);
        if (this.manager.viewListener != null) {
            this.manager.viewListener.onItemRemoved(moduleId);
        }
    }
}
