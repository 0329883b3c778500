/*
 * Thread body that runs the session's write loop on the writer thread the session creates.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

/**
 * 写入线程回调.
 */
class WriteRunnable implements Runnable {

    final WifiSocketSession session;

    WriteRunnable(WifiSocketSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.writeLoop();
    }
}
