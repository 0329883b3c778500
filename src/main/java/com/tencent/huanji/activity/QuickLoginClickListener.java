/*
 * Starts quick login when the view with id login is clicked, and does nothing for any other id.
 */
package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.huanji.R;

import oicq.wlogin_sdk.tools.util;

class QuickLoginClickListener implements View.OnClickListener{

	final LoginActivity activity;

	QuickLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){	
		case R.id.login:	
		{
			Intent intent1 = LoginActivity.loginHelper.PrepareQloginIntent(LoginActivity.appId, LoginActivity.subAppId, "1");			
			// A null intent from PrepareQloginIntent means quick login cannot start, so a long
			// toast is shown instead.
			boolean canjump = intent1 != null;			
			if(!canjump)			
				Toast.makeText(activity, "\u4E0D\u652F\u6301\u5FEB\u901F\u767B\u5F55", Toast.LENGTH_LONG).show();			
			else			
				try {				
					// 0x100 (256) is the request code that comes back with the result of this
					// launch.
					activity.startActivityForResult(intent1, 0x100);				
				} catch (Exception e) {					
					// Any launch failure is logged through util.LOGI and swallowed, which leaves
					// the screen as it was.
					util.LOGI(e.toString());				
				}			
			break;		
		}
		default:			
			break;
		}
	}

}
