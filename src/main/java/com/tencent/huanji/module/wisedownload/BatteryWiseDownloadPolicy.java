package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.module.wisedownload.condition.RoamingCondition;
import com.tencent.huanji.module.wisedownload.condition.WeeklyCountCondition;

/**
 * Battery policy: the primary condition is roaming and the other condition is the weekly count.
 */
public class BatteryWiseDownloadPolicy extends WiseDownloadPolicy {
    public BatteryWiseDownloadPolicy() {
        this.otherCondition = new WeeklyCountCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new RoamingCondition(this);
    }

    @Override
    public boolean isSwitchOn() {
        return true;
    }

    /**
     * Reports the weekly-count figures through the subscription setter. If the other condition is
     * not a WeeklyCountCondition, all are reported as false or 0.
     */
    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
        boolean z;
        boolean z2;
        int maxCount;
        int countPendingTasks;
        int minCount;
        int countWeekTasks;
        if (wiseDownloadCondition != null) {
            if (this.otherCondition == null || !(this.otherCondition instanceof WeeklyCountCondition)) {
                z2 = false;
                z = false;
                maxCount = 0;
                countPendingTasks = 0;
                minCount = 0;
                countWeekTasks = 0;
            } else {
                WeeklyCountCondition weeklyCountCondition = (WeeklyCountCondition) this.otherCondition;
                // The order (space, hasApp) matches DefaultWiseDownloadPolicy.
                z = weeklyCountCondition.checkSpaceForNext();
                z2 = weeklyCountCondition.hasApp();
                maxCount = weeklyCountCondition.getMaxCount();
                countPendingTasks = weeklyCountCondition.countPendingTasks();
                minCount = weeklyCountCondition.getMinCount();
                countWeekTasks = weeklyCountCondition.countWeekTasks();
            }
            wiseDownloadCondition.setSubscriptionConditions(z, z2, maxCount, countPendingTasks, minCount, countWeekTasks);
        }
    }
}
