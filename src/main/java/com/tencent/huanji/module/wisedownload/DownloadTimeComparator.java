/*
 * Orders download tasks by downloadEndTime, for sorting lists such as the one the subscription
 * trim deletes from.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.download.DownloadTask;

import java.util.Comparator;

final class DownloadTimeComparator
	implements Comparator
{

	DownloadTimeComparator()
	{
	}

	@Override
	public int compare(Object first, Object second)
	{
		// As a raw Comparator, it throws ClassCastException for any element that is not a
		// DownloadTask.
		return compareItems((DownloadTask)first, (DownloadTask)second);
	}

	// Newest first.
	public int compareItems(DownloadTask first, DownloadTask second)
	{
		// A null on either side compares as equal instead of throwing.
		if (first != null && second != null)
			return Long.compare(second.downloadEndTime, first.downloadEndTime);
		else
			return 0;
	}
}
