/*
 * Changes the proxy's recorded network type from WIFI to UNKNOWN, and leaves any other type
 * unchanged.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.net.APN;

class NetworkStateResetTask implements Runnable
{
    final DownloadProxy proxy;
    
    NetworkStateResetTask(final DownloadProxy proxy) {
        this.proxy = proxy;
    }
    
    @Override
    public void run() {
        if (this.proxy.networkType == APN.WIFI) {
            this.proxy.networkType = APN.UNKNOWN;
        }
    }
}
