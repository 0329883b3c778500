/*
 * Collects booking-type tasks from the download proxy and narrows them in up to three passes:
 * first by UI type, then optionally to succeeded tasks, then optionally to tasks whose file exists
 * on disk. Between passes the survivors are copied back into the fetched task list. That list then
 * serves as the source for rebuilding the result.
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

public class BookingDownloadFilter
{

	public BookingDownloadFilter()
	{
	}

	/**
	 * Null comes back when the proxy has no tasks or when a requested later pass starts empty. An
	 * empty list is still possible, for example when booking tasks exist but none is SUCC and
	 * fileExistsOnly is false.
	 */
	public static List<DownloadTask> getBookingDownloads(boolean succeededOnly, boolean fileExistsOnly)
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
				if (task.uiType == SimpleDownloadInfo.UIType.WISE_BOOKING_DOWNLOAD)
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
						// A task with an empty or missing path is dropped here.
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
