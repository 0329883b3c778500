/*
 * Gates work on existing download tasks rather than on a config switch. The switch stage passes
 * only while the download proxy holds at least one task. The other stage is a no-op condition.
 * Screen and battery triggers never block here, and reportState adds nothing beyond the primary
 * figures.
 */
package com.tencent.huanji.module.wisedownload;

import android.os.Bundle;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.module.wisedownload.condition.DownloadTaskCondition;
import com.tencent.huanji.module.wisedownload.condition.NoOpCondition;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;

import java.util.ArrayList;

public class DownloadingWiseDownloadPolicy extends WiseDownloadPolicy {
    public DownloadingWiseDownloadPolicy() {
        this.otherCondition = new NoOpCondition();
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new DownloadTaskCondition(this);
    }

    /**
     * A null or empty task list makes evaluate return FAIL_SWITCH.
     */
    @Override
    public boolean checkSwitchCondition() {
        ArrayList<DownloadTask> downloadTasks = DownloadProxy.getInstance().getAllTasks();
        return downloadTasks != null && !downloadTasks.isEmpty();
    }

    @Override
    public boolean isSwitchOn() {
        return true;
    }

    /**
     * Unlike the base version, SCREEN_ON, USER_PRESENT and BATTERY_CHANGED fall to the default and
     * are not blocked. A true result means the trigger is blocked.
     */
    @Override
    public boolean isTriggerBlocked(CONDITION_TRIGGER_ACTION condition_trigger_action, Bundle bundle) {
        switch (condition_trigger_action) {
            case CONNECT:
            case CONNECT_CHANGED:
                if (ThresholdCondition.isConnected()) {
                    return false;
                }
                return true;
            case DISCONNECT:
                return true;
            default:
                return false;
        }
    }

    /**
     * This is left empty, so reportCondition sends only primary figures, and only when the report
     * is not enabled.
     */
    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
    }
}
