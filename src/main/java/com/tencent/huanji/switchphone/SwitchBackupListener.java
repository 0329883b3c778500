/*
 * Relays backup engine events to SwitchPhoneManager. Composer starts for module types 1, 2 and
 * 0x400 go to the view listener, and progress is ignored. Teardown needs both a result and a stop:
 * onBackupStopped finishes the engine, stops the backup connection and hands the switch items to
 * the view, but only after a result has arrived.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.BackupEngine;
import com.tencent.huanji.datatransfer.BackupListener;
import com.tencent.huanji.datatransfer.ResultDialog;
import com.tencent.huanji.datatransfer.modules.Composer;

import java.util.ArrayList;

// 切机备份监听器
class SwitchBackupListener implements BackupListener {
    final SwitchPhoneManager manager;

    SwitchBackupListener(SwitchPhoneManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComposerStart(Composer composer) {
        if (this.manager.viewListener != null) {
            // The composer's module type is used here as the module id; only 1, 2 and 0x400 are
            // forwarded to the view.
            int moduleId = composer.getModuleType();
            if (moduleId == 1 || moduleId == 2 || moduleId == 0x400) {
                this.manager.viewListener.onItemChanged(moduleId);
            }
        }
    }

    @Override
    public void onComposerProgress(Composer composer, int progress) {
    }

    @Override
    public void onBackupResult(BackupEngine.BackupResultType resultType, ArrayList<ResultDialog.ResultEntity> results, ArrayList<ResultDialog.ResultEntity> errors) {
        this.manager.backupResultReceived = true;
    }

    @Override
    public void onBackupStopped() {
        this.manager.backupStopped = true;
        if (this.manager.backupResultReceived) {
            // onBackupResult only sets its flag, so this teardown runs only when the stop comes
            // after a result.
            this.manager.backupEngine.finish();
            this.manager.backupEngine = null;
            if (this.manager.backupConnection != null) {
                this.manager.backupConnection.stop();
            }
            if (this.manager.viewListener != null) {
                this.manager.viewListener.onItemsLoaded(this.manager.switchItems, this.manager.switchItemMap);
            }
        }
    }
}
