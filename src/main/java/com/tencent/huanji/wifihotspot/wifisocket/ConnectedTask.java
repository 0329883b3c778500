/*
 * Runnable posted by CallbackDispatcher that reports the bound server to
 * ConnectionListener.onConnected on the handler's thread.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

final class ConnectedTask implements Runnable
{
    final ConnectionListener listener;
    final WifiSocketServer client;

    ConnectedTask(ConnectionListener listener, WifiSocketServer client)
    {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void run()
    {
        this.listener.onConnected(this.client);
    }
}
