/*
 * Switches the adapter's creating-task status to FAIL and calls notifyDataSetChanged so the list
 * redraws with that status.
 */
package com.tencent.huanji.activity;

class DownloadStatusFailRunnable implements Runnable{

	final DownloadActivity activity;

	DownloadStatusFailRunnable(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        activity.adapter.setCreatingTaskStatus(com.tencent.huanji.adapter.DownloadInfoMultiAdapter.CreatingTaskStatusEnum.FAIL);
        activity.adapter.notifyDataSetChanged();
    }
}
