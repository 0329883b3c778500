/*
 * Receives server bind and give-up events, and the opening and closing of paired sessions by id.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

public interface ConnectionListener
{
    abstract public void onConnected(WifiSocketServer server);

    abstract public void onDisconnected(WifiSocketServer server);

    abstract public void onSessionOpened(String sessionId);

    abstract public void onSessionClosed(String sessionId);
}
