/*
 * A Handler for NewPhoneConnectActivity whose switch matches no message code, so each message goes
 * straight on to the base Handler.handleMessage.
 */
package com.tencent.huanji.activity;

import android.os.Handler;
import android.os.Message;

class NewPhoneConnectHandler extends Handler{

	final NewPhoneConnectActivity activity;

	NewPhoneConnectHandler(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){	
		default:       
			
			break;	
			
		}
		super.handleMessage(msg);
	}

}
