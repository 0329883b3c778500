/*
 * Shows a short completion toast, reaching the activity context through ClearContactsTask and then
 * its click listener.
 */
package com.tencent.huanji.test;

import android.widget.Toast;

class ClearContactsToastTask implements Runnable
{
	final ClearContactsTask parent;
	
	ClearContactsToastTask(ClearContactsTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		Toast.makeText(parent.listener.activity, "删除所有联系人完成", Toast.LENGTH_SHORT).show();
	}
	
}
