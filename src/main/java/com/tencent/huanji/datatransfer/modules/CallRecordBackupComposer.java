/*
 * Backs up the call log in a single step: isAfterLast is false until composeOneEntity has run
 * once. That call reads every call log from CallLogManager and wraps each non-null one as a
 * CSPItem in an AddCSPToCloudRequest with cspType 2. For LAN backups it also saves the request to
 * the manager's JCE cache file. getRequest returns the built request, and the count is read live
 * from CallLogManager, not from the request.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.calllog.CallLogManager;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.CallLog;
import com.tencent.huanji.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 通话记录备份组合器
 */

public class CallRecordBackupComposer extends Composer
{
	/**
	 * This hides the base class's context field; both constructors set the two to the same value.
	 */
	private Context context = null;
	/**
	 * This is never reset to false, so each instance composes only once.
	 */
	private boolean composed = false;

	// 通话记录Jce包
	private AddCSPToCloudRequest request = null;

	public CallRecordBackupComposer(Context context)
	{
		super(context);
		this.context = context;
		composed = false;
	}

	public CallRecordBackupComposer(Context context, BackupType mBackupType)
	{
		super(context, mBackupType);
		this.context = context;
		composed = false;
	}

	@Override
	public boolean init()
	{
		LogUtil.debug("CallRecordBackupComposer", "init");
		return true;
	}

	@Override
	public boolean isAfterLast()
	{
		return composed;
	}

	@Override
	public int getCount()
	{
		int count = CallLogManager.getInstance().getCallLogCount();
		LogUtil.debug("CallRecordBackupComposer", "getCount() ---> count : "
				+ count);
		return count;
	}

	/**
	 * Runs the same query as getCount.
	 */
	public int getRecordCount()
	{
		int count = CallLogManager.getInstance().getCallLogCount();
		LogUtil.debug("CallRecordBackupComposer", "getCount() ---> count : "
				+ count);
		return count;
	}

	@Override
	public String getFilePath()
	{
		String path = CallLogManager.getInstance().getJceCachePath();
		LogUtil.debug("CallRecordBackupComposer", "getFilePath() ---> path : "
				+ path);
		return path;
	}

	@Override
	public int getModuleType()
	{
		return 1024;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		int count = getCount();
		LogUtil.debug("CallRecordBackupComposer", "onStart() ---> count : " + count);
		// For LAN backups that have records, the cache file's parent folder is created and any
		// existing cache file is deleted before the new one is written.
		if (BackupType.LAN == backupType && count > 0)
		{
			File parent = new File(new File(getFilePath()).getParent());
			if (!parent.exists())
			{
				parent.mkdirs();
			}
			File cacheFile = new File(getFilePath());
			if (cacheFile.exists())
			{
				cacheFile.delete();
			}
		}
	}

	@Override
	public void onEnd()
	{
		LogUtil.debug("CallRecordBackupComposer", "onEnd");
		super.onEnd();
	}

	@Override
	protected boolean composeOneEntity()
	{
		LogUtil.debug("CallRecordBackupComposer",
				"implementComposeOneEntity, ThreadId = "
						+ Thread.currentThread().getId());
		ArrayList<CallLog> callLogs = CallLogManager.getInstance()
				.getAllCallLogs();
		// The request is reused across calls. When there are no logs, cspMessages is left as it
		// was.
		if (request == null)
		{
			request = new AddCSPToCloudRequest();
		}
		request.cspType = 2;
		if (callLogs != null && callLogs.size() > 0)
		{
			// Capacity matches the number of logs, but null logs are skipped, so the list can end
			// up shorter.
			request.cspMessages = new ArrayList<CSPItem>(callLogs.size());
			Iterator<CallLog> iterator = callLogs.iterator();
			while (iterator.hasNext())
			{
				CallLog callLog = iterator.next();
				if (callLog != null)
				{
					request.cspMessages.add(new CSPItem(request.cspType, null, callLog, null,
							null));
				}
			}
		}
		if (BackupType.LAN == backupType)
		{
			LogUtil.debug("CallRecordBackupComposer",
					"implementComposeOneEntity, mBackupType : " + backupType
							+ ", write jce cache");
			CallLogManager.getInstance().saveJceCache(request);
		}
		// The step always reports success, even when there are no logs.
		composed = true;
		return true;
	}

	@Override
	public JceStruct getRequest()
	{
		return request;
	}
}
