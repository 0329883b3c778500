/*
 * Runnable that shows the given two-button dialog through DialogHelper; the activity is kept
 * alongside, but only the dialog info decides what appears.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.component.dialog.DialogHelper;

class ShowTwoBtnDialogRunnable3 implements Runnable{

	final NewPhoneConnectActivity activity;
	final AppConst.TwoBtnDialogInfo info;
    
	ShowTwoBtnDialogRunnable3(NewPhoneConnectActivity activity, AppConst.TwoBtnDialogInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run()
    {
        DialogHelper.show(info);
    }

}
