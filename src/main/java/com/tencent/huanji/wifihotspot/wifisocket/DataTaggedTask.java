/*
 * Runnable that CallbackDispatcher posts to deliver a tagged data item and its file name to
 * MessageListener.onDataTagged. It keeps the session and payload references captured at dispatch.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

final class DataTaggedTask implements Runnable
{
    final MessageListener listener;
    final WifiSocketSession client;
    final ClientWifiSocketData data;
    final String fileName;

    DataTaggedTask(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data, String fileName)
    {
        this.listener = listener;
        this.client = client;
        this.data = data;
        this.fileName = fileName;
    }

    @Override
    public void run()
    {
        this.listener.onDataTagged(this.client, this.data, this.fileName);
    }
}
