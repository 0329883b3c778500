package com.tencent.huanji.adapter;

/**
 * Posts notifyDataSetChanged on the holder's adapter. It exists so the call can be run later, for
 * example on the UI thread.
 */
class DataChangeNotifier implements Runnable{

	final AppDetailCallback owner;

	/**
	 * Instantiates a new data change notifier.
	 *
	 * @param adapter the adapter
	 */
	DataChangeNotifier(AppDetailCallback adapter) {
		owner = adapter;
	}

	@Override
	public void run() {
		owner.adapter.notifyDataSetChanged();
	}
}
