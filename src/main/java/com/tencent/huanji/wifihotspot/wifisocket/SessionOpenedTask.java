/*
 * Runnable posted by CallbackDispatcher that reports a session id to onSessionOpened once both of
 * its connections are attached.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

final class SessionOpenedTask implements Runnable
{
    final ConnectionListener listener;
    final String sessionId;

    SessionOpenedTask(ConnectionListener listener, String sessionId)
    {
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public void run()
    {
        this.listener.onSessionOpened(this.sessionId);
    }
}
