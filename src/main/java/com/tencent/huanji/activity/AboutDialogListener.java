/*
 * Title-bar listener for UCAboutActivity: closing the title bar calls closePage on the page, while
 * the retry callback does nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.component.WifiTransferTitleListener;

class AboutDialogListener implements WifiTransferTitleListener {
    final UCAboutActivity activity;

    AboutDialogListener(UCAboutActivity uCAboutActivity) {
        this.activity = uCAboutActivity;
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onClose() {
        this.activity.closePage();
    }

    @Override // com.tencent.huanji.component.WifiTransferTitleListener
    public void onRetry() {
    }
}
