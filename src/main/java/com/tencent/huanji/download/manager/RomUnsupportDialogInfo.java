/*
 * One-button notice for a package the ROM does not support. The button and cancel both record a
 * decline, wake the waiting manager, and then start a background download of task.extraData
 * through the manager.
 */
package com.tencent.huanji.download.manager;

class RomUnsupportDialogInfo extends InstallUninstallOneBtnDialog {

    final InstallUninstallDialogManager manager;

    RomUnsupportDialogInfo(InstallUninstallDialogManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onBtnClick() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
        this.manager.startDownload(this.task.extraData);
    }

    @Override
    public void onCancell() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
        this.manager.startDownload(this.task.extraData);
    }
}
