/*
 * Pairs the default primary check with a daily download-count check. Because checkSwitchCondition
 * always returns true, evaluate never stops at the switch stage. reportState copies the
 * daily-count figures into the report as booking conditions.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.module.wisedownload.condition.DailyCountCondition;
import com.tencent.huanji.module.wisedownload.condition.PrimaryDefaultCondition;

public class DefaultWiseDownloadPolicy extends WiseDownloadPolicy {
    public DefaultWiseDownloadPolicy() {
        this.otherCondition = new DailyCountCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new PrimaryDefaultCondition(this);
    }

    /**
     * Overriding this bypasses the base switchCondition, so FAIL_SWITCH can never come from this
     * policy.
     */
    @Override
    public boolean checkSwitchCondition() {
        return true;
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
        int countDayTasks;
        if (wiseDownloadCondition != null) {
            // When the daily-count condition is absent or of another type, the report gets false
            // and zero values.
            if (this.otherCondition == null || !(this.otherCondition instanceof DailyCountCondition)) {
                hasApp = false;
                hasSpace = false;
                maxCount = 0;
                countPendingTasks = 0;
                minCount = 0;
                countDayTasks = 0;
            } else {
                DailyCountCondition dailyCountCondition = (DailyCountCondition) this.otherCondition;
                hasSpace = dailyCountCondition.checkSpaceForNext();
                hasApp = dailyCountCondition.hasApp();
                maxCount = dailyCountCondition.getMaxCount();
                countPendingTasks = dailyCountCondition.countPendingTasks();
                minCount = dailyCountCondition.getMinCount();
                countDayTasks = dailyCountCondition.countDayTasks();
            }
            wiseDownloadCondition.setBookingConditions(hasSpace, hasApp, maxCount, countPendingTasks, minCount, countDayTasks);
        }
    }
}
