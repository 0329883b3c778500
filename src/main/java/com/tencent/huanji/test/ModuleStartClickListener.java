/*
 * Creates a new DataTransferTask bound to DebugActivity on each click and executes it, so every
 * tap starts a fresh task instance.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.datatransfer.modules.DataTransferTask;

class ModuleStartClickListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	ModuleStartClickListener(DebugActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		DataTransferTask mTask = new DataTransferTask(activity);
		mTask.execute();
	}

}
