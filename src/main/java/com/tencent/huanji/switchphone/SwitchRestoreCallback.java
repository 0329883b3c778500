package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.RestoreCallback;

// 切机恢复回调
class SwitchRestoreCallback implements RestoreCallback {
    final SwitchPhoneManager manager;

    SwitchRestoreCallback(SwitchPhoneManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRestoreEnd(int moduleId, boolean success, int count, int size) {
        // Item state codes: 2 after success, 3 after failure; 1 when its restore starts.
        int state = success ? 2 : 3;
        this.manager.setItemStatus(moduleId, size, state);
        if (this.manager.viewListener != null) {
            this.manager.viewListener.onItemCheckChanged(moduleId, success);
        }
    }

    @Override
    public void onRestoreQueueEmpty() {
        this.manager.restoreDone = true;
        // restoreDone was just set, so this only depends on restoreRequested and a non-null
        // controller; the restore service is stopped at most once because it is nulled.
        if (this.manager.restoreRequested && this.manager.restoreDone && this.manager.restoreController != null) {
            this.manager.restoreController.stopRestoreService();
            this.manager.restoreController = null;
        }
    }

    @Override
    public void onComposerStart(int moduleId) {
        // A type whose restore starts is recorded with size 0 and state 1.
        this.manager.setItemStatus(moduleId, 0, 1);
        if (this.manager.viewListener != null) {
            this.manager.viewListener.onItemRemoved(moduleId);
        }
    }
}
