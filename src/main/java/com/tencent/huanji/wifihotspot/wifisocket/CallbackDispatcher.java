/*
 * Wraps each socket event in a small Runnable and posts it to the handler from
 * HandlerUtils.getMainHandler(), so listener methods run on that handler's thread instead of the
 * caller's. Each dispatch method is paired with one task class and one listener method. A dispatch
 * does nothing more than check the listener and post.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

public class CallbackDispatcher
{
    /**
     * A null listener drops the event without posting anything. stop() and onStop() rely on this
     * to silence callbacks after clearing their listener fields, and it lets the task classes
     * assume a non-null listener.
     */
    public static void dispatchConnected(ConnectionListener listener, WifiSocketServer client)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new ConnectedTask(listener, client));
    }

    public static void dispatchDisconnected(ConnectionListener listener, WifiSocketServer client)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new DisconnectedTask(listener, client));
    }

    public static void dispatchSessionOpened(ConnectionListener listener, String sessionId)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new SessionOpenedTask(listener, sessionId));
    }

    public static void dispatchSessionClosed(ConnectionListener listener, String sessionId)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new SessionClosedTask(listener, sessionId));
    }

    /**
     * The listener is captured when the task is built, so a posted event still reaches it even if
     * the owner clears its listener field before the handler runs the task.
     */
    public static void dispatchMessage(MessageListener listener, WifiSocketSession client, WifiSocketPacket packet)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new MessageTask(listener, client, packet));
    }

    public static void dispatchMessageProgress(MessageListener listener, WifiSocketSession client, WifiSocketPacket packet, String cmd, long total, long sent, float percent)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new MessageProgressTask(listener, client, packet, cmd, total, sent, percent));
    }

    public static void dispatchData(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new DataTask(listener, client, data));
    }

    /**
     * The progress arguments pass through unchanged; nothing here checks that progress stays
     * within fileSize or that percent matches their ratio.
     */
    public static void dispatchDataProgress(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data, String fileName, long fileSize, long progress, float percent)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new DataProgressTask(listener, client, data, fileName, fileSize, progress, percent));
    }

    public static void dispatchDataTagged(MessageListener listener, WifiSocketSession client, ClientWifiSocketData data, String fileName)
    {
        if (listener != null)
            HandlerUtils.getMainHandler().post(new DataTaggedTask(listener, client, data, fileName));
    }
}
