/*
 * Actions for the URL-error dialog: the button and cancel do nothing, and the task that built the
 * dialog is kept in owner.
 */
package com.tencent.huanji.utils;

import com.tencent.huanji.AppConst;

class UrlErrorDialogInfo extends AppConst.OneBtnDialogInfo {
    @Override
    public void onBtnClick() {
    }

    @Override
    public void onCancell() {
    }    
    final ShowUrlErrorDialogTask owner;
    UrlErrorDialogInfo(ShowUrlErrorDialogTask task) {
        owner = task;
    }
}
