package com.tencent.huanji.datatransfer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.switchphone.TransferFileItem;
import com.tencent.huanji.switchphone.WifiSendListener;
import com.tencent.huanji.switchphone.WifiSendThread;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Old phone: BackupEngine composes the chosen types, then every produced file is queued on the
 * WifiSendThread. state: 0 idle, 1 composing, 2 sending, 3 sent, 4 cancelled.
 */
public class BackupService extends Service implements BackupListener
{
	BackupEngine backupEngine;
	BackupListener backupListener;
	WifiTransferEngine wifiEngine;
	WifiSendThread sendThread;
	int state;
	/** set once the composed files are queued; the send thread's next empty queue means all sent */
	volatile boolean queued;
	final HashMap<Integer, ArrayList<String>> entryMap = new HashMap<Integer, ArrayList<String>>();
	final ArrayList<ResultDialog.ResultEntity> resultList = new ArrayList<ResultDialog.ResultEntity>();
	final ArrayList<ResultDialog.ResultEntity> errorList = new ArrayList<ResultDialog.ResultEntity>();
	final WifiSendListener sendListener = new WifiSendListener()
	{
		@Override
		public void onQueueEmpty()
		{
			if (queued)
			{
				queued = false;
				state = 3;
				onBackupStopped();
			}
		}

		@Override
		public void onQueueNotEmpty()
		{
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return new BackupBinder(this);
	}

	@Override
	public void onDestroy()
	{
		if (sendThread != null)
		{
			sendThread.cancel();
		}
		if (backupEngine != null)
		{
			backupEngine.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onComposerStart(Composer composer)
	{
		if (backupListener != null)
		{
			backupListener.onComposerStart(composer);
		}
	}

	@Override
	public void onComposerProgress(Composer composer, int count)
	{
		if (backupListener != null)
		{
			backupListener.onComposerProgress(composer, count);
		}
	}

	@Override
	public void onBackupResult(BackupEngine.BackupResultType type, ArrayList<ResultDialog.ResultEntity> results, ArrayList<ResultDialog.ResultEntity> errors)
	{
		resultList.addAll(results);
		errorList.addAll(errors);
		if (backupListener != null)
		{
			backupListener.onBackupResult(type, results, errors);
		}
		if (state == 4 || sendThread == null)
		{
			return;
		}
		state = 2;
		for (ResultDialog.ResultEntity entity : results)
		{
			for (File file : entity.files)
			{
				sendThread.enqueue(new TransferFileItem(file, entity.type));
			}
		}
		queued = true;
		sendThread.wakeUp();
	}

	@Override
	public void onBackupStopped()
	{
		if (backupListener != null)
		{
			backupListener.onBackupStopped();
		}
	}
}
