/*
 * One-button error dialog for ConnectActivity. Dismissing and pressing the button both start a
 * worker that closes the switch session, then finish the activity; the worker is started before
 * finish() is called.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst.OneBtnDialogInfo;
import com.tencent.huanji.utils.TemporaryThreadManager;

class ErrorDialogListener extends OneBtnDialogInfo
{

    ErrorDialogListener(ConnectActivity connectactivity)
    {
        super();
        activity = connectactivity;
    }

    @Override
    public void onCancell()
    {
        TemporaryThreadManager.get().start(new ReleaseRunnable1(this));
        activity.finish();
    }

    @Override
    public void onBtnClick()
    {
        TemporaryThreadManager.get().start(new ReleaseRunnable2(this));
        activity.finish();
    }

    final ConnectActivity activity;
}
