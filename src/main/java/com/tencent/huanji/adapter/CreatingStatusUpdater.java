package com.tencent.huanji.adapter;

class CreatingStatusUpdater implements Runnable {

	/** The status index. */
	final int statusIndex;

	final AppDetailCallback owner;

	/**
	 * Instantiates a new creating status updater.
	 *
	 * @param adapter the adapter
	 * @param status the status
	 */
	CreatingStatusUpdater(AppDetailCallback adapter, int status) {
		owner = adapter;
		statusIndex = status;
	}

	@Override
	public void run() {

		// When statusIndex has reached the adapter's targetTaskCount, creation is done and the
		// state returns to NONE. Any other value shows CREATING.
		owner.adapter.setCreatingTaskStatus(statusIndex == owner.adapter.targetTaskCount ? DownloadInfoMultiAdapter.CreatingTaskStatusEnum.NONE : DownloadInfoMultiAdapter.CreatingTaskStatusEnum.CREATING);
		owner.adapter.notifyDataSetChanged();
	}

}
