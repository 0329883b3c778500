/*
 * One-button dialog for ConnectActivity whose button and cancel both only finish the activity,
 * leaving the switch session untouched.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;

class FinishDialogListener extends OneBtnDialogInfo
{

    FinishDialogListener(ConnectActivity connectactivity)
    {
        super();
        activity = connectactivity;
    }

    @Override
    public void onCancell()
    {
        activity.finish();
    }

    @Override
    public void onBtnClick()
    {
        activity.finish();
    }

    final ConnectActivity activity;
}
