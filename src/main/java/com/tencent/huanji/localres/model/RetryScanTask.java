/*
 * Replays a scan dropped while unbound: once connected, reruns clearDirs with the manager's saved
 * scanSource on a worker thread.
 */
package com.tencent.huanji.localres.model;

class RetryScanTask implements Runnable {
    final ApkServiceConnection connection;

    RetryScanTask(ApkServiceConnection connection) {
        this.connection = connection;
    }

    public void run() {
        connection.manager.clearDirs(connection.manager.scanSource);
    }
}
