/*
 * Receives payload events from a session's connections. These are whole command packets, decoded
 * data items, the progress of each, and tagged data with a file name. In the shown classes,
 * CallbackDispatcher invokes them through its handler.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

public interface MessageListener
{
    public void onMessage(WifiSocketSession client, WifiSocketPacket packet);

    public void onData(WifiSocketSession client, ClientWifiSocketData data);

    public void onDataProgress(WifiSocketSession client, ClientWifiSocketData data, String fileName, long fileSize, long progress, float percent);

    public void onDataTagged(WifiSocketSession client, ClientWifiSocketData data, String fileName);

    public void onMessageProgress(WifiSocketSession client, WifiSocketPacket packet, String cmd, long total, long sent, float percent);
}
