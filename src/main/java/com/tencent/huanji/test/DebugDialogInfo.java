/*
 * Callbacks for the debug dialog; it holds its click listener, and both onBtnClick and onCancell
 * are empty.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.AppConst;

class DebugDialogInfo extends AppConst.OneBtnDialogInfo {
    final DebugDialogClickListener listener;

    DebugDialogInfo(DebugDialogClickListener debugDialogClickListener) {
        this.listener = debugDialogClickListener;
    }

    @Override
    public void onBtnClick() {
    }

    @Override
    public void onCancell() {
    }
}
