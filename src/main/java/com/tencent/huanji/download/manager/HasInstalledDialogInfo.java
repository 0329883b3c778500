/*
 * Two-button dialog shown when the package is already installed. The right button confirms. The
 * left button and cancel decline and start a background download of task.extraData. confirmed is
 * set before onDialogDone wakes the waiting caller, so the caller reads the choice.
 */
package com.tencent.huanji.download.manager;

class HasInstalledDialogInfo extends InstallUninstallTwoBtnDialog {

    final InstallUninstallDialogManager manager;

    HasInstalledDialogInfo(InstallUninstallDialogManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onLeftBtnClick() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
        this.manager.startDownload(this.task.extraData);
    }

    @Override
    public void onRightBtnClick() {
        this.manager.confirmed = true;
        this.manager.onDialogDone();
    }

    @Override
    public void onCancell() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
        this.manager.startDownload(this.task.extraData);
    }
}
