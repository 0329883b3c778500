/*
 * Deletes raw contacts through ContactCacheManager, then posts ClearContactsToastTask to the main
 * handler so that the completion toast is shown on the UI thread.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.utils.HandlerUtils;

class ClearContactsTask implements Runnable
{
	final ClearContactsClickListener listener;
	
	ClearContactsTask(ClearContactsClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		ContactCacheManager.getInstance().deleteRawContacts(null);
		HandlerUtils.getMainHandler().post(new ClearContactsToastTask(this));
	}
}
