/*
 * Switches on the global debug flag, then opens SelectItemsActivity.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.Global;
import com.tencent.huanji.activity.SelectItemsActivity;

class OpenSelectItemsListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenSelectItemsListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The flag is set before the launch and is never reset here, so it stays on for the rest
		// of the process.
		Global.isDebugMode = true;
		Intent intent = new Intent(activity, SelectItemsActivity.class);
		activity.startActivity(intent);
	}
}
