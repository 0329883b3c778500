/*
 * Opens AnimTestActivity from the debug screen.
 */
package com.tencent.huanji.test;

import android.content.Intent;
import android.view.View;

class OpenAnimTestListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	OpenAnimTestListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, AnimTestActivity.class);
		// With FLAG_ACTIVITY_NEW_TASK the activity is started as if in a new task, subject to its
		// launch mode and task affinity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
