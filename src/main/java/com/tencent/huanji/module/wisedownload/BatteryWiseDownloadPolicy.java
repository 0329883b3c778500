/*
 * Pairs a roaming primary check with a weekly download-count check, and is always switched on.
 * reportState copies the weekly-count figures into the report as subscription conditions.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.module.wisedownload.condition.RoamingCondition;
import com.tencent.huanji.module.wisedownload.condition.WeeklyCountCondition;

public class BatteryWiseDownloadPolicy extends WiseDownloadPolicy {
    public BatteryWiseDownloadPolicy() {
        // This runs after the base constructor, which has already called createPrimaryCondition
        // and isSwitchOn.
        this.otherCondition = new WeeklyCountCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        // The base constructor calls this, so it runs before this class's constructor body.
        this.primaryCondition = new RoamingCondition(this);
    }

    @Override
    public boolean isSwitchOn() {
        return true;
    }

    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
        boolean hasSpace;
        boolean hasApp;
        int maxCount;
        int countPendingTasks;
        int minCount;
        int countWeekTasks;
        if (wiseDownloadCondition != null) {
            // If the other condition is missing or of another type, every figure is reported as
            // false or zero.
            if (this.otherCondition == null || !(this.otherCondition instanceof WeeklyCountCondition)) {
                hasApp = false;
                hasSpace = false;
                maxCount = 0;
                countPendingTasks = 0;
                minCount = 0;
                countWeekTasks = 0;
            } else {
                WeeklyCountCondition weeklyCountCondition = (WeeklyCountCondition) this.otherCondition;
                hasSpace = weeklyCountCondition.checkSpaceForNext();
                hasApp = weeklyCountCondition.hasApp();
                maxCount = weeklyCountCondition.getMaxCount();
                countPendingTasks = weeklyCountCondition.countPendingTasks();
                minCount = weeklyCountCondition.getMinCount();
                countWeekTasks = weeklyCountCondition.countWeekTasks();
            }
            wiseDownloadCondition.setSubscriptionConditions(hasSpace, hasApp, maxCount, countPendingTasks, minCount, countWeekTasks);
        }
    }
}
