package com.tencent.huanji.datatransfer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands RestoreService's binder to the controller and passes on what was buffered meanwhile.
 */
class RestoreConnection implements ServiceConnection
{
	final RestoreController controller;

	RestoreConnection(RestoreController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		RestoreListener listener = (RestoreListener) binder;
		synchronized (controller)
		{
			if (controller.callback != null)
			{
				listener.setCallback(controller.callback);
			}
			if (controller.pendingStrings != null)
			{
				for (PendingStringEntries entries : controller.pendingStrings)
				{
					listener.addEntries(entries.key, entries.values);
				}
				controller.pendingStrings = null;
			}
			if (controller.pendingStructs != null)
			{
				for (PendingStructEntries entries : controller.pendingStructs)
				{
					listener.addRestoreData(entries.key, entries.values);
				}
				controller.pendingStructs = null;
			}
			controller.listener = listener;
		}
		if (controller.stopRequested)
		{
			controller.stopRequested = false;
			listener.startRestore();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		controller.listener = null;
	}
}
