/*
 * Two-button dialog for a package whose name matches an installed one but whose signature differs.
 * Each handler first reports a stats event for this dialog's page id against the top activity's
 * page id, then stores confirmed and wakes the waiting manager. Only the right button confirms.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AstApp;

class SignatureDiffDialogInfo extends InstallUninstallTwoBtnDialog {

    final InstallUninstallDialogManager manager;

    SignatureDiffDialogInfo(InstallUninstallDialogManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onLeftBtnClick() {
        // 2000 is the source page reported when there is no top activity.
        int sourcePageId = 2000;
        if (AstApp.getTopActivity() != null) {
            sourcePageId = AstApp.getTopActivity().getActivityPageId();
        }
        InstallUninstallDialogManager installUninstallDialogManager = this.manager;
        int dialogPageId = this.pageId;
        // pageId is 203003 when the dialog comes from showDialogForType. The left button reports
        // slot "04_001" with status 1232.
        installUninstallDialogManager.reportDialogStat(dialogPageId, sourcePageId, "04_001", 1232);
        this.manager.confirmed = false;
        this.manager.onDialogDone();
    }

    @Override
    public void onRightBtnClick() {
        int sourcePageId = 2000;
        if (AstApp.getTopActivity() != null) {
            sourcePageId = AstApp.getTopActivity().getActivityPageId();
        }
        InstallUninstallDialogManager installUninstallDialogManager = this.manager;
        int dialogPageId = this.pageId;
        // The right button reports slot "03_001" with status 200.
        installUninstallDialogManager.reportDialogStat(dialogPageId, sourcePageId, "03_001", 200);
        this.manager.confirmed = true;
        this.manager.onDialogDone();
    }

    @Override
    public void onCancell() {
        int sourcePageId = 2000;
        if (AstApp.getTopActivity() != null) {
            sourcePageId = AstApp.getTopActivity().getActivityPageId();
        }
        InstallUninstallDialogManager installUninstallDialogManager = this.manager;
        int dialogPageId = this.pageId;
        // Cancel reports slot "05_001" with status 200, then declines like the left button.
        installUninstallDialogManager.reportDialogStat(dialogPageId, sourcePageId, "05_001", 200);
        this.manager.confirmed = false;
        this.manager.onDialogDone();
    }
}
