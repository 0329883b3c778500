package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;

/**
 * Primary condition of DownloadingWiseDownloadPolicy: downloads booked for Wi-Fi go on once Wi-Fi
 * is connected, whatever the screen or battery.
 */
public class DownloadTaskCondition extends ThresholdCondition {
    public DownloadTaskCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
    }

    @Override
    public boolean checkAll() {
        setResult(CONDITION_RESULT_CODE.OK);
        boolean pass = isWifiAllowed();
        if (!pass) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_WIFI);
        }
        return pass;
    }
}
