/*
 * Lists subscription-type download tasks with the same three-pass filtering as the other filters,
 * and trims finished subscription downloads to a configured limit. The trim asks for tasks that
 * are SUCC and whose file exists, and sorts them newest first by downloadEndTime. It then deletes
 * every task past the limit through the download proxy. The limit comes from the auto-download
 * config entry fetched by getSubscriptionConfig.
 */
package com.tencent.huanji.module.wisedownload;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadState;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.protocol.jce.AutoDownloadItemCfg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SubscriptionDownloadManager
{

	public SubscriptionDownloadManager()
	{
	}

	/**
	 * Returns null when the proxy has no tasks or when a requested later pass starts empty;
	 * otherwise it returns a list, which may be empty.
	 */
	public static List<DownloadTask> getSubscriptionDownloads(boolean succeededOnly, boolean fileExistsOnly)
	{
		ArrayList<DownloadTask> result = new ArrayList<DownloadTask>();
		ArrayList<DownloadTask> all = DownloadProxy.getInstance().getAllTasks();
		if (all != null && !all.isEmpty())
		{
			Iterator iterator = all.iterator();
			do
			{
				if (!iterator.hasNext())
					break;
				DownloadTask task = (DownloadTask)iterator.next();
				if (task.uiType == SimpleDownloadInfo.UIType.WISE_SUBSCRIPTION_DOWNLOAD)
					result.add(task);
			} while (true);
			if (succeededOnly)
			{
				if (result.isEmpty())
					return null;
				all.clear();
				all.addAll(result);
				result.clear();
				Iterator succIterator = all.iterator();
				do
				{
					if (!succIterator.hasNext())
						break;
					DownloadTask succTask = (DownloadTask)succIterator.next();
					if (succTask.downloadState == SimpleDownloadInfo.DownloadState.SUCC)
						result.add(succTask);
				} while (true);
			}
			if (fileExistsOnly)
			{
				if (result.isEmpty())
				{
					result = null;
				} else
				{
					all.clear();
					all.addAll(result);
					result.clear();
					Iterator fileIterator = all.iterator();
					do
					{
						if (!fileIterator.hasNext())
							break;
						DownloadTask fileTask = (DownloadTask)fileIterator.next();
						String path = fileTask.getFilePath();
						if (!TextUtils.isEmpty(path) && (new File(path)).exists())
							result.add(fileTask);
					} while (true);
				}
			}
		} else
		{
			result = null;
		}
		return result;
	}

	// Keeps the newest finished subscription downloads up to the configured count (3 by default) and deletes the rest.
	public static void removeExcessSubscriptions()
	{
		// Null here means no task qualifies, and the size checks below then skip deleting.
		List<DownloadTask> list = getSubscriptionDownloads(true, true);
		if (list != null && list.size() > 0)
			Collections.sort(list, new DownloadTimeComparator());
		AutoDownloadItemCfg itemCfg = getSubscriptionConfig();
		int keepCount;
		// The limit is read from the config item's retryCount field.
		if (itemCfg != null)
			keepCount = itemCfg.retryCount;
		else
			keepCount = 3;
		if (list != null && list.size() > keepCount)
		{
			// With 5 sorted tasks and a limit of 3, indexes 3 and 4 are deleted, which are the two
			// with the oldest downloadEndTime. A limit of 0 deletes all of them.
			for (int index = keepCount; index < list.size(); index++)
			{
				DownloadTask task = (DownloadTask)list.get(index);
				if (task != null)
					DownloadProxy.getInstance().deleteDownload(task.downloadTicket, true);
			}

		}
	}

	public static AutoDownloadItemCfg getSubscriptionConfig()
	{
		// Returns null when there is no config or its item collection is missing. Otherwise it
		// returns whatever entry is stored under key 4, which may itself be null.
		AutoDownloadCfg cfg = TextValidator.getInstance().getAutoDownloadCfg();
		if (cfg == null || cfg.itemCfgs == null)
			return null;
		else
			return cfg.itemCfgs.get(Integer.valueOf(4));
	}
}
