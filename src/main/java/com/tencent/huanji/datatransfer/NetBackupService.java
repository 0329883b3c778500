package com.tencent.huanji.datatransfer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.module.NetEngine;
import com.tencent.huanji.module.callback.CSPCallback;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;
import com.tencent.huanji.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Cloud (WAN) backup: BackupEngine composes the chosen types and each composer's request goes to
 * the server through NetEngine. The BackupCallback hears every response (by request id) and, once
 * the engine is done and no response is outstanding, the result. state: 0 idle, 1 running, 2 done.
 */
public class NetBackupService extends Service implements BackupListener
{
	BackupEngine backupEngine;
	BackupCallback callback;
	NetEngine netEngine;
	final CSPCallback netCallback = new NetBackupCallback(this);
	final ArrayList<Integer> entryList = new ArrayList<Integer>();
	final ArrayList<JceStruct> requestList = new ArrayList<JceStruct>();
	final ArrayList<ResultDialog.ResultEntity> resultList = new ArrayList<ResultDialog.ResultEntity>();
	/** request seq -> request id; NetBackupCallback takes entries out as responses arrive */
	final Map<Integer, Integer> seqMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
	boolean finished;
	int state;
	private BackupEngine.BackupResultType resultType;

	@Override
	public IBinder onBind(Intent intent)
	{
		return new NetBackupBinder(this);
	}

	@Override
	public void onComposerStart(Composer composer)
	{
	}

	/** A composed request is sent once; the map is held so its response can't overtake the entry. */
	@Override
	public void onComposerProgress(Composer composer, int count)
	{
		JceStruct request = composer.getRequest();
		if (request instanceof AddCSPToCloudRequest && !requestList.contains(request))
		{
			requestList.add(request);
			synchronized (seqMap)
			{
				seqMap.put(netEngine.sendRequest((AddCSPToCloudRequest) request), requestList.size() - 1);
			}
		}
	}

	@Override
	public void onBackupResult(BackupEngine.BackupResultType type, ArrayList<ResultDialog.ResultEntity> results, ArrayList<ResultDialog.ResultEntity> errors)
	{
		resultList.addAll(results);
		resultType = type;
		checkFinished();
	}

	@Override
	public void onBackupStopped()
	{
		state = 0;
		if (callback != null)
		{
			HandlerUtils.getMainHandler().post(new ServiceStopTask(this));
		}
	}

	void onAddResponse(int code, int id, AddCSPToCloudResponse response)
	{
		if (callback != null)
		{
			HandlerUtils.getMainHandler().post(new ResponseNotifyTask(this, id, code, response));
		}
		checkFinished();
	}

	private synchronized void checkFinished()
	{
		if (finished || resultType == null || !seqMap.isEmpty())
		{
			return;
		}
		finished = true;
		state = 2;
		if (callback != null)
		{
			HandlerUtils.getMainHandler().post(new ResultNotifyTask(this, resultType));
		}
		resultType = null;
	}
}
