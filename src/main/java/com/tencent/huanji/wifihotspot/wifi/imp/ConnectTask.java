/*
 * Delayed step posted by WifiConnector.connect; registering first keeps the receiver in place for
 * the whole timeout window.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

class ConnectTask implements Runnable {

    final WifiConnector connector;

    ConnectTask(WifiConnector connector){
        this.connector = connector;
    }

    @Override
    public void run() {
        connector.registerStateReceiver();
        // 启动监听线程，检查连接结果
        connector.startTimeoutTask();
    }
}
