/*
 * Runnable posted by CallbackDispatcher that reports a closed session id to onSessionClosed; the
 * id may be null.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

final class SessionClosedTask implements Runnable
{
    final ConnectionListener listener;
    final String sessionId;

    SessionClosedTask(ConnectionListener listener, String sessionId)
    {
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public void run()
    {
        this.listener.onSessionClosed(this.sessionId);
    }
}
