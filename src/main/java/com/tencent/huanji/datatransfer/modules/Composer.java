/*
 * Base class for the backup modules. composeNext wraps a subclass's composeOneEntity, counts
 * successes and notifies the ComposerListener, and onEnd reports overall success when at least one
 * entity was composed. onStart and onEnd notify the listener only if one is set. getFiles,
 * getRequest and getFilePath return null unless a subclass overrides them.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.datatransfer.ComposerListener;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TraceLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class Composer
{
	protected boolean initialized;
	protected List<String> entryNames;
	protected ArrayList<? extends JceStruct> restoreData;
	protected ComposerListener listener;
	protected Context context;
	protected String backupPath;
	protected BackupType backupType;
	private int composedCount;

	public Composer(Context context)
	{
		initialized = false;
		composedCount = 0;
		backupType = BackupType.LAN;
		this.context = context;
	}

	public Composer(Context context, BackupType type)
	{
		initialized = false;
		composedCount = 0;
		// Starts as LAN like the first constructor, then the given type overwrites it.
		backupType = BackupType.LAN;
		this.context = context;
		backupType = type;
	}

	public void setBackupType(BackupType type)
	{
		backupType = type;
	}

	public void setBackupPath(String path)
	{
		backupPath = path;
	}

	public void setListener(ComposerListener listener)
	{
		this.listener = listener;
	}

	public synchronized boolean isInitialized()
	{
		return initialized;
	}

	public int getComposedCount()
	{
		return composedCount;
	}

	public String getFilePath()
	{
		return null;
	}

	/**
	 * Does the same counting and listener notification as composeNext, without composing anything.
	 */
	public void notifyComposed(boolean isSuccess)
	{
		if (isSuccess)
		{
			composedCount++;
		}
		if (listener != null)
		{
			listener.onEntityComposed(this, isSuccess);
		}
	}

	public void onStart()
	{
		if (listener != null)
		{
			listener.onComposeStart(this);
		}
	}

	public abstract boolean init();

	public abstract boolean isAfterLast();

	public abstract int getCount();

	public abstract int getModuleType();

	protected abstract boolean composeOneEntity();

	public void onEnd()
	{
		if (listener != null)
		{
			// composedCount counts successes only; for example, one success out of three entities
			// still reports true.
			boolean result = composedCount > 0;
			listener.onComposeEnd(this, result);
			TraceLog.debug("DataTransfer/Composer", "onEnd: result is "
					+ result);
			TraceLog.debug("DataTransfer/Composer", "onEnd: getCount is " + getCount()
					+ ", and composed count is " + composedCount);
		}
	}

	public void setEntryNames(List<String> entryNames)
	{
		this.entryNames = entryNames;
	}

	public boolean composeNext()
	{
		boolean isSuccess = composeOneEntity();
		if (isSuccess)
		{
			composedCount++;
		}
		if (listener != null)
		{
			listener.onEntityComposed(this, isSuccess);
		}
		return isSuccess;
	}

	// AppBackupComposer专属
	public ArrayList<File> getFiles()
	{
		return null;
	}

	// 压缩请求包类的专属
	public JceStruct getRequest()
	{
		return null;
	}

	public void setRestoreData(ArrayList<? extends JceStruct> data)
	{
		restoreData = data;
		LogUtil.debug(getClass().getName(),
				"setRestoreData() ---> data: " + data.size());
	}
}
