/*
 * Runnable that CallbackDispatcher posts to deliver one file-transfer progress report to
 * MessageListener.onDataProgress. Its numeric values are copied when the task is built, so a
 * queued report keeps the figures it had when dispatched.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

final class DataProgressTask implements Runnable
{
    final MessageListener listener;
    final WifiSocketSession client;
    final ClientWifiSocketData data;
    final String fileName;
    final long fileSize;
    final long progress;
    final float percent;

    DataProgressTask(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data, String fileName, long fileSize, long progress, float percent)
    {
        this.listener = listener;
        this.client = client;
        this.data = data;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.progress = progress;
        this.percent = percent;
    }

    @Override
    public void run()
    {
        this.listener.onDataProgress(this.client, this.data, this.fileName, this.fileSize, this.progress, this.percent);
    }
}
