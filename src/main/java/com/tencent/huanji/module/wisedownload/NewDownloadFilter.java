/*
 * Gathers new-download tasks (UI type WISE_NEW_DOWNLOAD) from the download proxy, then optionally
 * keeps only SUCC ones and optionally only those whose file path points at an existing file. Each
 * optional pass refills the fetched task list with the current result and rebuilds the result from
 * it, so the passes always apply in that fixed order.
 */
package com.tencent.huanji.module.wisedownload;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadState;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.manager.DownloadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewDownloadFilter
{

	public NewDownloadFilter()
	{
	}

	public static List<DownloadTask> getNewDownloads(boolean succeededOnly, boolean fileExistsOnly)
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
				if (task.uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD)
					result.add(task);
			} while (true);
			if (succeededOnly)
			{
				// If there are no new-download tasks at all, the method returns null here,
				// whatever fileExistsOnly says.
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
				// Reaching this point with an empty result gives null. A file pass that finds no
				// existing files still returns an empty list.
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
}
