/*
 * Runnable that CallbackDispatcher posts to hand a received non-identity data payload, together
 * with the session it arrived on, to MessageListener.onData.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

final class DataTask implements Runnable
{
    final MessageListener listener;
    final WifiSocketSession client;
    final ClientWifiSocketData data;

    DataTask(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data)
    {
        this.listener = listener;
        this.client = client;
        this.data = data;
    }

    @Override
    public void run()
    {
        this.listener.onData(this.client, this.data);
    }
}
