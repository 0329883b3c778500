/*
 * Shows the given one-button dialog through DialogHelper when run; wrapping the call as a Runnable
 * lets callers post the dialog to another thread or handler.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.dialog.DialogHelper;

class ShowOneBtnDialogRunnable implements Runnable{

	final NewPhoneConnectActivity activity;
	final AppConst.OneBtnDialogInfo info;

	ShowOneBtnDialogRunnable(NewPhoneConnectActivity activity, AppConst.OneBtnDialogInfo dialogInfo) {
		this.activity = activity;
		this.info = dialogInfo;
	}

	@Override
	public void run()
    {
        DialogHelper.show(info);
    }

}
