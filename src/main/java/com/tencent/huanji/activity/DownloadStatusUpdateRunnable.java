/*
 * Sets the adapter's creating-task status from the given index and then refreshes the list.
 */
package com.tencent.huanji.activity;

class DownloadStatusUpdateRunnable implements Runnable{

	final DownloadActivity activity;
	final int index;
	
	DownloadStatusUpdateRunnable(DownloadActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run()
    {
        // NONE once index equals createdTaskCount, otherwise CREATING; with createdTaskCount 3,
        // index 2 gives CREATING and index 3 gives NONE.
        activity.adapter.setCreatingTaskStatus(index != activity.createdTaskCount ? com.tencent.huanji.adapter.DownloadInfoMultiAdapter.CreatingTaskStatusEnum.CREATING : com.tencent.huanji.adapter.DownloadInfoMultiAdapter.CreatingTaskStatusEnum.NONE);
        activity.adapter.notifyDataSetChanged();
    }
}
