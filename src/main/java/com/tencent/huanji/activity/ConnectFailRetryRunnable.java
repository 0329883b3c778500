/*
 * Asks the listener's activity to retry the connection, after the fail dialog's right button has
 * reset connectWaitTime and raised connectCount.
 */
package com.tencent.huanji.activity;

class ConnectFailRetryRunnable implements Runnable{

	final NewPhoneConnectFailDialogListener listener;

	ConnectFailRetryRunnable(NewPhoneConnectFailDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run()
    {
        listener.activity.retryConnect();
    }

	
}
