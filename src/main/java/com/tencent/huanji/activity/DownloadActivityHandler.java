/*
 * Runs on the handler's looper and maps message code 1 to the activity's handleRefresh; every
 * other code falls through to the default case and is ignored.
 */
package com.tencent.huanji.activity;

import android.os.Handler;
import android.os.Message;

class DownloadActivityHandler extends Handler{

	final DownloadActivity activity;
	
	DownloadActivityHandler(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1:
        	activity.handleRefresh();
            break;
        }
    }
}
