/*
 * Gates new-app downloads on screen state first and on a time-range condition second. The on/off
 * state comes from the NEW_DOWNLOAD wise switch in ConfigManager. reportState sends the
 * switch-condition result with weekly and daily limits and counts as new-app conditions.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.module.wisedownload.condition.ScreenCondition;
import com.tencent.huanji.module.wisedownload.condition.TimeRangeCondition;

public class NewAppWiseDownloadPolicy extends WiseDownloadPolicy {
    public NewAppWiseDownloadPolicy() {
        this.otherCondition = new TimeRangeCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new ScreenCondition(this);
    }

    @Override
    public boolean isSwitchOn() {
        // The base constructor calls this before this class's constructor body runs, which is safe
        // only because it reads no fields of this class.
        return ConfigManager.getInstance().isWiseSwitchOn(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD);
    }

    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
        boolean hasApp;
        boolean hasSpace;
        int weekLimit;
        int countWeekTasks;
        int dayLimit;
        int countDayTasks;
        if (wiseDownloadCondition != null) {
            // This uses the base switchCondition, not the enabled flag that isSwitchOn feeds.
            boolean checkSwitchCondition = checkSwitchCondition();
            // A missing or differently typed other condition yields false flags and zero limits
            // and counts.
            if (this.otherCondition == null || !(this.otherCondition instanceof TimeRangeCondition)) {
                hasApp = false;
                hasSpace = false;
                weekLimit = 0;
                countWeekTasks = 0;
                dayLimit = 0;
                countDayTasks = 0;
            } else {
                TimeRangeCondition timeRangeCondition = (TimeRangeCondition) this.otherCondition;
                // They are passed as (hasSpace, hasApp), so space comes first in setNewAppConditions.
                hasSpace = timeRangeCondition.hasSpaceAfter();
                hasApp = timeRangeCondition.hasApp();
                weekLimit = timeRangeCondition.getWeekLimit();
                countWeekTasks = timeRangeCondition.countWeekTasks();
                dayLimit = timeRangeCondition.getDayLimit();
                countDayTasks = timeRangeCondition.countDayTasks();
            }
            wiseDownloadCondition.setNewAppConditions(checkSwitchCondition, hasSpace, hasApp, weekLimit, countWeekTasks, dayLimit, countDayTasks);
        }
    }
}
