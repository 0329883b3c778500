/*
 * Runnable posted by CallbackDispatcher that hands one complete command packet, and the session it
 * arrived on, to MessageListener.onMessage on the handler's thread.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

final class MessageTask implements Runnable
{
    final MessageListener listener;
    final WifiSocketSession client;
    final WifiSocketPacket packet;

    MessageTask(MessageListener listener, WifiSocketSession client, WifiSocketPacket packet)
    {
        this.listener = listener;
        this.client = client;
        this.packet = packet;
    }

    @Override
    public void run()
    {
        this.listener.onMessage(this.client, this.packet);
    }
}
