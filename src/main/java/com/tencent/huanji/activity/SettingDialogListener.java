/*
 * Title-bar listener for UCSettingActivity: the close button calls closePage, and onRetry is
 * empty, so a retry from the title bar has no effect on this page.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class SettingDialogListener implements WifiTransferTitleListener {
    final UCSettingActivity activity;

    SettingDialogListener(UCSettingActivity uCSettingActivity) {
        this.activity = uCSettingActivity;
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onRetry() {
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onClose() {
        this.activity.closePage();
    }
}
