/*
 * Callbacks for the default-SMS debug dialog; it holds its click listener, and neither onBtnClick
 * nor onCancell performs any action.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.AppConst;

class DebugSmsDefaultDialogInfo extends AppConst.OneBtnDialogInfo {
    final DebugSmsDefaultClickListener listener;

    DebugSmsDefaultDialogInfo(DebugSmsDefaultClickListener debugSmsDefaultClickListener) {
        this.listener = debugSmsDefaultClickListener;
    }

    @Override
    public void onBtnClick() {
    }

    @Override
    public void onCancell() {
    }
}
