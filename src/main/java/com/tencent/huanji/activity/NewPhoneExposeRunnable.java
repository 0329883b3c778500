/*
 * Reports the NewPhone_Expose_Connect event as a success for NewPhoneConnectActivity, tagged with
 * the name of the current network type's enum constant.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.EventReporter;

class NewPhoneExposeRunnable implements Runnable{

	final NewPhoneConnectActivity activity;

	NewPhoneExposeRunnable(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        EventReporter.report("NewPhone_Expose_Connect", true, new String[] {
            NetworkManager.getNetworkType().name()
        });
    }

}
