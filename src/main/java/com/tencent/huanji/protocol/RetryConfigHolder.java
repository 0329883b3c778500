package com.tencent.huanji.protocol;

import com.tencent.huanji.protocol.jce.RetryCfg;

/**
 * Holds retry configurations
 * 
 */
public class RetryConfigHolder {

    public static RetryConfigHolder INSTANCE = new RetryConfigHolder();

    public RetryCfg retryCfg;

    private RetryConfigHolder() {
        // retryCfg starts with RetryCfg's defaults; reset changes nothing.
        retryCfg = new RetryCfg();
        reset();
    }

    public void reset() {
    }

    public static RetryConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true if requests should be retried based on current configurations
     * 
     * @return whether retrying is enabled
     */
    public boolean shouldRetry() {       
        // Retrying is on for modes 0 and 1; any other mode turns it off.
        return retryCfg.mode == 0 || retryCfg.mode == 1;
    }

}
