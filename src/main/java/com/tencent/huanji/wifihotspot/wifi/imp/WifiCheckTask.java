/*
 * Timeout for WifiConnector: checkState does nothing, so success has to come from elsewhere, and
 * onTimeout hands the failure to the main thread through CheckNotifier.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import com.tencent.huanji.utils.HandlerUtils;

class WifiCheckTask extends TimerCheckTask {

    final WifiConnector connector;

    WifiCheckTask(WifiConnector connector){
        this.connector = connector;
    }

    @Override
    public void checkState() {
    }

    @Override
    public void onTimeout() {
        HandlerUtils.getMainHandler().post(new CheckNotifier(this));
    }
}
