/*
 * Opens ServerAdressSettingActivity, where a server is chosen from a spinner and the choice is
 * saved through ConfigManager.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

class OpenServerSettingListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenServerSettingListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, ServerAdressSettingActivity.class);
		activity.startActivity(intent);
	}
}
