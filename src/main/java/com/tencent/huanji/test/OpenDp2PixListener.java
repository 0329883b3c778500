/*
 * Opens the Dp2Pix screen, whose buttons Dp2PixClickListener handles to convert values between
 * pixels and dp.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

class OpenDp2PixListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenDp2PixListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, Dp2Pix.class);
	    activity.startActivity(intent);
	}
}
