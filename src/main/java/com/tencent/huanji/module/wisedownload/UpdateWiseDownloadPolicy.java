/*
 * Gates update downloads on Wi-Fi first and on a download-quota condition second. It is switched
 * by the UPDATE wise switch in ConfigManager. reportState sends the switch result with quota
 * limits and counts as update conditions.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.module.wisedownload.condition.DownloadQuotaCondition;
import com.tencent.huanji.module.wisedownload.condition.WifiCondition;

public class UpdateWiseDownloadPolicy extends WiseDownloadPolicy {
    public UpdateWiseDownloadPolicy() {
        this.otherCondition = new DownloadQuotaCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new WifiCondition(this);
    }

    @Override
    public boolean isSwitchOn() {
        return ConfigManager.getInstance().isWiseSwitchOn(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE);
    }

    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
        boolean hasStorage;
        boolean hasSpaceOrNoApp;
        int weeklyLimit;
        int weeklyCount;
        int dailyLimit;
        int dailyCount;
        if (wiseDownloadCondition != null) {
            boolean checkSwitchCondition = checkSwitchCondition();
            // If the quota condition is absent or of another type, all quota figures are reported
            // as false or zero.
            if (this.otherCondition == null || !(this.otherCondition instanceof DownloadQuotaCondition)) {
                hasStorage = false;
                hasSpaceOrNoApp = false;
                weeklyLimit = 0;
                weeklyCount = 0;
                dailyLimit = 0;
                dailyCount = 0;
            } else {
                DownloadQuotaCondition downloadQuotaCondition = (DownloadQuotaCondition) this.otherCondition;
                hasSpaceOrNoApp = downloadQuotaCondition.hasSpaceOrNoApp();
                hasStorage = downloadQuotaCondition.hasStorage();
                weeklyLimit = downloadQuotaCondition.getWeeklyLimit();
                weeklyCount = downloadQuotaCondition.getWeeklyCount();
                dailyLimit = downloadQuotaCondition.getDailyLimit();
                dailyCount = downloadQuotaCondition.getDailyCount();
            }
            // hasSpaceOrNoApp comes before hasStorage here, the reverse of the order in which they
            // are read above.
            wiseDownloadCondition.setUpdateConditions(checkSwitchCondition, hasSpaceOrNoApp, hasStorage, weeklyLimit, weeklyCount, dailyLimit, dailyCount);
        }
    }
}
