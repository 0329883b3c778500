package com.tencent.huanji.server;

import com.tencent.huanji.ConfigManager;

import java.io.IOException;

/**
 * The app's request engines keep the server address they were first built with, so every test in
 * one JVM serves the app on that port.
 */
public final class AppServer {
    private AppServer() {
    }

    /** Starts the server on the port the app already uses (any free one at first), points the app at it and returns it. */
    public static int start(LocalServer server) throws IOException {
        String host = ConfigManager.getInstance().getServerHost();
        int port = server.start(host.isEmpty() ? 0 : Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        ConfigManager.getInstance().setServerHost("127.0.0.1:" + port);
        return port;
    }
}
