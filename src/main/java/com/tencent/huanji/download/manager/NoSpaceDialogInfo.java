/*
 * One-button notice for insufficient download space. Both the button and cancel record a decline
 * and wake the waiting manager, so showDialogForType returns false either way.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AppConst;

class NoSpaceDialogInfo extends AppConst.OneBtnDialogInfo {

    final InstallUninstallDialogManager manager;

    NoSpaceDialogInfo(InstallUninstallDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancell() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
    }

    @Override
    public void onBtnClick() {
        this.manager.confirmed = false;
        this.manager.onDialogDone();
    }
}
