/*
 * Shows a short toast with the number of contacts read, using the activity reached through
 * DebugCountRunnable's listener as the context.
 */
package com.tencent.huanji.test;

import android.widget.Toast;

class ContactsReadToastTask implements Runnable
{
	final DebugCountRunnable listener;
	final int count;

	ContactsReadToastTask(DebugCountRunnable listener, int count)
	{
		this.listener = listener;
		this.count = count;
	}

	@Override
	public void run()
	{
		Toast.makeText(listener.listener.activity, "读取所有联系人完成，条数:" + count, Toast.LENGTH_SHORT).show();
	}

}
