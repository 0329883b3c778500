/*
 * Two-button dialog for a broken package. The left button declines and restarts the download of
 * task.extraData. The right button confirms and starts deleting it in the background. Cancel only
 * declines. Each handler stores confirmed before waking the waiting manager.
 */
package com.tencent.huanji.download.manager;

class BrokenApkDialogInfo extends InstallUninstallTwoBtnDialog {

    final InstallUninstallDialogManager manager;

    BrokenApkDialogInfo(InstallUninstallDialogManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onLeftBtnClick() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
        DownloadProxy.getInstance().startDownload(this.task.extraData, true);
    }

    @Override
    public void onRightBtnClick() {
        this.manager.confirmed = true;
        this.manager.onDialogDone();
        this.manager.startDeleteApk(this.task.extraData);
    }

    @Override
    public void onCancell() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
    }
}
