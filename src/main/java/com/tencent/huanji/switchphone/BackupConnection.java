package com.tencent.huanji.switchphone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.huanji.datatransfer.BackupBinder;
import com.tencent.huanji.datatransfer.BackupService;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;

/**
 * Old phone: binds BackupService; once bound, the chosen items are composed and sent to the
 * target user. stop() unbinds when everything is sent.
 */
class BackupConnection implements ServiceConnection
{
	final SwitchPhoneManager manager;
	BackupBinder binder;
	boolean bound;

	BackupConnection(SwitchPhoneManager manager)
	{
		this.manager = manager;
	}

	void start()
	{
		bound = manager.context.bindService(new Intent(manager.context, BackupService.class), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		binder = (BackupBinder) service;
		ArrayList<Integer> types = new ArrayList<Integer>();
		for (SwitchItem item : manager.switchItems)
		{
			types.add(item.optionType);
		}
		binder.startBackup(types);
		for (SwitchItem item : manager.switchItems)
		{
			if (item.paramList != null)
			{
				binder.saveEntries(item.optionType, item.paramList);
			}
		}
		binder.setBackupListener(new SwitchBackupListener(manager));
		binder.startWifiTransfer(manager.wifiEngine, manager.targetUser.userId, null);
		manager.backupEngine = binder.getBackupEngine();
		manager.sendThread = binder.getSendThread();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		binder = null;
	}

	void stop()
	{
		if (bound)
		{
			bound = false;
			binder = null;
			manager.context.unbindService(this);
		}
	}
}
