/*
 * Two-button exit dialog for the selecting activity. The right button closes the switch session in
 * a TemporaryThreadManager task, re-enables similar-image processing and finishes the activity;
 * the left button and cancel do nothing.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.utils.TemporaryThreadManager;

class ExitDialogInfo extends AppConst.TwoBtnDialogInfo {
    final SelectItemsActivity outerActivity;

    ExitDialogInfo(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onRightBtnClick() {
        TemporaryThreadManager.get().start(new CloseSwitchRunnable(this));
        SimilarImageManager.getInstance().setEnabled(true);
        this.outerActivity.finish();
    }

    public void onLeftBtnClick() {
    }

    public void onCancell() {
    }
}
