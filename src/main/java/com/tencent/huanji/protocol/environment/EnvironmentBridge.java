/*
 * Abstract network-side hooks that Environment2 loads by reflection and forwards to. They cover
 * HTTP client creation, stat strategy and head info lookup, the guid, result recording,
 * response-head and channel updates, and the network type.
 */
package com.tencent.huanji.protocol.environment;

import com.tencent.huanji.protocol.environment.netinfo.HeadInfo;
import com.tencent.huanji.protocol.environment.netinfo.StatConfig;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.StatCSChannelData;

import org.apache.http.impl.client.DefaultHttpClient;

public abstract class EnvironmentBridge {
    public abstract DefaultHttpClient createHttpClient();

    public abstract StatConfig getStrategy(int strategyId);

    public abstract HeadInfo getStatConfig();

    public abstract String getGuid();

    public abstract void recordResult(boolean success, long costSeconds, int score);

    public abstract void updateHead(RspHead head);

    public abstract void updateChannel(StatCSChannelData data);

    /**
     * Environment2 maps 1 and 2 to shorter request timeouts.
     */
    public abstract int getNetworkType();
}
