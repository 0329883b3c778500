/*
 * One-button dialog built by SwitchPhoneCallback. The button and cancelling both re-enable
 * similar-image processing and finish the selecting activity, so dismissing the dialog always
 * leaves the page.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.similar.SimilarImageManager;

class NewPhoneDisconnectDialogInfo extends AppConst.OneBtnDialogInfo {
    final SwitchPhoneCallback parent;

    NewPhoneDisconnectDialogInfo(SwitchPhoneCallback switchPhoneCallback) {
        this.parent = switchPhoneCallback;
    }

    public void onCancell() {
        SimilarImageManager.getInstance().setEnabled(true);
        this.parent.outerActivity.finish();
    }

    public void onBtnClick() {
        SimilarImageManager.getInstance().setEnabled(true);
        this.parent.outerActivity.finish();
    }
}
