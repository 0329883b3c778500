/*
 * Runnable posted by CallbackDispatcher carrying one command-transfer progress report (command
 * name, total, sent and percent) to MessageListener.onMessageProgress. The values are fixed when
 * the task is built, so the handler sees each report as it was when dispatched.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

final class MessageProgressTask implements Runnable
{
    final MessageListener listener;
    final WifiSocketSession client;
    final WifiSocketPacket packet;
    final String cmd;
    final long total;
    final long sent;
    final float percent;

    MessageProgressTask(MessageListener listener, WifiSocketSession client, WifiSocketPacket packet, String cmd, long total, long sent, float percent)
    {
        this.listener = listener;
        this.client = client;
        this.packet = packet;
        this.cmd = cmd;
        this.total = total;
        this.sent = sent;
        this.percent = percent;
    }

    @Override
    public void run()
    {
        this.listener.onMessageProgress(this.client, this.packet, this.cmd, this.total, this.sent, this.percent);
    }
}
