/*
 * Binds RestoreService through a RestoreConnection at construction and forwards restore commands
 * to listener once that field is set. Before then each command is buffered in package-visible
 * fields: startRestore only sets stopRequested, the callback is stored, and string and struct
 * entries are queued in pending lists while holding this object's lock. startRestoreService and
 * stopRestoreService start and stop the service and track this in running, and stopping also
 * unbinds.
 */
package com.tencent.huanji.datatransfer;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;

import java.util.ArrayList;

public class RestoreController
{
	private final String tag;
	private ServiceConnection connection;
	boolean stopRequested;
	RestoreListener listener;
	RestoreCallback callback;
	ArrayList<PendingStringEntries> pendingStrings;
	ArrayList<PendingStructEntries> pendingStructs;
	private boolean running;
	
	public RestoreController()
	{
		tag = "RestoreController";
		connection = new RestoreConnection(this);
		stopRequested = false;
		running = false;
		bindRestoreService();
	}
	
	private void bindRestoreService()
	{
		AstApp.getInstance().bindService(new Intent(AstApp.getInstance(), RestoreService.class), connection, Context.BIND_AUTO_CREATE);
	}
	
	public void startRestore()
	{
		// Without a listener nothing is started; the only effect is stopRequested being set to
		// true.
		if (listener != null)
		{
			listener.startRestore();
		} else
		{
			stopRequested = true;
		}
	}
	
	public void setRestoreCallback(RestoreCallback callback)
	{
		if (listener != null)
		{
			listener.setCallback(callback);
		} else
		{
			this.callback = callback;
		}
	}
	
	public void queueStrings(int key, ArrayList<String> values)
	{
		if (listener != null)
		{
			listener.addEntries(key, values);
		} else
		{
			// Queueing holds this object's lock so that the lazy list creation and the add happen
			// as one step.
			synchronized (this)
			{
				PendingStringEntries entries = new PendingStringEntries(key, values);
				// Both pending lists stay null until something is queued while no listener is set.
				// Each call adds one key/list pair, in call order.
				if (pendingStrings == null)
				{
					pendingStrings = new ArrayList<PendingStringEntries>();
				}
				pendingStrings.add(entries);
			}
		}
	}
	
	public void queueStructs(int key, ArrayList<? extends JceStruct> values)
	{
		if (listener != null)
		{
			listener.addRestoreData(key, values);
		} else
		{
			synchronized (this)
			{
				PendingStructEntries entries = new PendingStructEntries(key, values);
				if (pendingStructs == null)
				{
					pendingStructs = new ArrayList<PendingStructEntries>();
				}
				pendingStructs.add(entries);
			}
		}
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public void startRestoreService()
	{
		AstApp.getInstance().startService(new Intent(AstApp.getInstance(), RestoreService.class));
		// running is set back to false by stopRestoreService.
		running = true;
	}
	
	public void stopRestoreService()
	{
		// Unbinding runs before the stop, and it first detaches the callback from the listener so
		// that no restore events reach the old callback.
		unbindRestoreService();
		AstApp.getInstance().stopService(new Intent(AstApp.getInstance(), RestoreService.class));
		running = false;
	}
	
	private void unbindRestoreService()
	{
		if (listener != null)
		{
			listener.setCallback(null);
		}
		AstApp.getInstance().getApplicationContext().unbindService(connection);
	}
}
