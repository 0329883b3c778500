/*
 * Runnable that removes one peer's session from the engine's socket server, reaching the engine
 * through the heartbeat-timeout listener it was given.
 */
package com.tencent.huanji.wifihotspot;

class ServerAcceptTask implements Runnable {

    final TransferListener listener;
    final String peerId;

    ServerAcceptTask(TransferListener listener, String peerId) {
        this.listener = listener;
        this.peerId = peerId;
    }

    @Override
    public void run() {
        listener.engine.socketServer.removeSession(peerId);
    }
}
