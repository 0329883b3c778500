/*
 * Task that runs the connect activity's retryConnect on whichever thread executes it.
 */
package com.tencent.huanji.activity;

class ConnectRetryRunnable implements Runnable {
    final ConnectActivity activity;

    ConnectRetryRunnable(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void run() {
        activity.retryConnect();
    }
}
