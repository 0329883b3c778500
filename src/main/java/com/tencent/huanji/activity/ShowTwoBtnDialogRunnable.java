/*
 * Shows the given two-button dialog through DialogHelper.showTwoBtnDialog when run; the
 * TwoBtnDialogInfo passed in carries the dialog's text and button callbacks.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.TwoBtnDialogInfo;
import com.tencent.huanji.component.dialog.DialogHelper;

class ShowTwoBtnDialogRunnable
    implements Runnable
{

    ShowTwoBtnDialogRunnable(ConnectActivity connectactivity, TwoBtnDialogInfo twobtndialoginfo)
    {
        activity = connectactivity;
        dialogInfo = twobtndialoginfo;
    }

    @Override
    public void run()
    {
        DialogHelper.showTwoBtnDialog(dialogInfo);
    }

    final ConnectActivity activity;
    final TwoBtnDialogInfo dialogInfo;
}
