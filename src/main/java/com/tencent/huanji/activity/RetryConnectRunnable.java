/*
 * Calls retryConnect on the connect-fail dialog's activity; started through TemporaryThreadManager
 * when that dialog's right button passes its action and state check.
 */
package com.tencent.huanji.activity;

class RetryConnectRunnable
    implements Runnable
{

    RetryConnectRunnable(ConnectFailDialogListener connectfaildialoglistener)
    {
        callback = connectfaildialoglistener;
    }

    @Override
    public void run()
    {
        callback.activity.retryConnect();
    }

    final ConnectFailDialogListener callback;
}
