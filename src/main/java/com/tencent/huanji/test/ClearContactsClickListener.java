/*
 * Starts ClearContactsTask on a worker thread from TemporaryThreadManager, so the contact deletion
 * does not run inside the click handler itself.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.utils.TemporaryThreadManager;

class ClearContactsClickListener implements View.OnClickListener
{
	final DebugActivity activity;
	
	ClearContactsClickListener(DebugActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		TemporaryThreadManager.get().start(new ClearContactsTask(this));
	}
}
