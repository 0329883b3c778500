/*
 * Handles the buttons of the abort confirmation shown by TransferActivity, stopping the transfer
 * and closing the screen when the user confirms. Every branch builds a page report from the
 * activity's current statPrefix, so that prefix must be set before the dialog is shown.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

/**
 * Confirm dialog for aborting. The right button and cancel report the page tag statPrefix+"002". The
 * left button aborts and reports statPrefix+"001".
 */
class AbortDialogInfo extends AppConst.TwoBtnDialogInfo {
    /**
     * Owning screen; every button reads its statPrefix, and the left button also reads its
     * phoneType, switchManager and startTime.
     */
    final TransferActivity activity;

    AbortDialogInfo(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override // com.tencent.huanji.AppConst.TwoBtnDialogInfo
    public void onCancell() {
        STInfoV2 createInfo = STInfoFactory.createInfo(this.activity, 200);
        createInfo.pageTag = this.activity.statPrefix + "002";
        STReporter.reportPage(createInfo);
    }

    @Override // com.tencent.huanji.AppConst.TwoBtnDialogInfo
    public void onRightBtnClick() {
        STInfoV2 createInfo = STInfoFactory.createInfo(this.activity, 200);
        createInfo.pageTag = this.activity.statPrefix + "002";
        STReporter.reportPage(createInfo);
    }

    @Override // com.tencent.huanji.AppConst.TwoBtnDialogInfo
    public void onLeftBtnClick() {
        // When phoneType is 2, only an active send is stopped; any other type stops an active
        // receive and then calls cancelTransfer even if nothing was receiving.
        if (this.activity.phoneType == 2) {
            if (this.activity.switchManager.isSendingActive()) {
                this.activity.switchManager.stopTransfer();
            }
        } else {
            if (this.activity.switchManager.isReceivingActive()) {
                this.activity.switchManager.stopTransfer();
            }
            this.activity.switchManager.cancelTransfer();
        }
        // Cleanup is deferred 500 ms through DelayedResetRunnable, so it runs after finish() below
        // has already been called.
        TemporaryThreadManager.get().startDelayed(new DelayedResetRunnable(this), 500L);
        // Reports the time elapsed since startTime; the reason is the foot button when statPrefix
        // is "01_", as StartButtonClickListener sets it, and the back button for any other prefix.
        EventReporter.report(this.activity.phoneType == 2 ? "OldPhone_CurrentPhoneAbort" : "NewPhone_CurrentPhoneAbort", true, System.currentTimeMillis() - this.activity.startTime, "01_".equals(this.activity.statPrefix) ? "user_abort_by_footbtn" : "user_abort_by_backbtn");
        STInfoV2 createInfo = STInfoFactory.createInfo(this.activity, 200);
        createInfo.pageTag = this.activity.statPrefix + "001";
        STReporter.reportPage(createInfo);
        this.activity.finish();
    }
}
