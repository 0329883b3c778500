/*
 * Runnable posted by CallbackDispatcher that tells ConnectionListener.onDisconnected the server
 * gave up after its bind retries ran out.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

final class DisconnectedTask implements Runnable
{
    final ConnectionListener listener;
    final WifiSocketServer client;

    DisconnectedTask(ConnectionListener listener, WifiSocketServer client)
    {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void run()
    {
        this.listener.onDisconnected(this.client);
    }
}
