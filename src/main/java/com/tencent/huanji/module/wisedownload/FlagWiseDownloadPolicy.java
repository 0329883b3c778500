package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.module.wisedownload.condition.MobileCondition;
import com.tencent.huanji.module.wisedownload.condition.SpaceCondition;

/**
 * Pairs a mobile-network primary check with a storage-space check. Its switch stage reads the
 * enabled flag, not the switch condition. reportState reports that switch result with the space
 * figures as self-update conditions.
 */
public class FlagWiseDownloadPolicy extends WiseDownloadPolicy {
    public FlagWiseDownloadPolicy() {
        this.otherCondition = new SpaceCondition(this);
    }

    @Override
    protected void createPrimaryCondition() {
        this.primaryCondition = new MobileCondition(this);
    }

    /**
     * enabled comes from isSwitchOn, which returns true here. It is refreshed only on a
     * CONDITION_SWITCH change.
     */
    @Override
    public boolean checkSwitchCondition() {
        return this.enabled;
    }

    @Override
    public boolean isSwitchOn() {
        return true;
    }

    @Override
    public void reportState(WiseDownloadCondition wiseDownloadCondition) {
        boolean hasApp = false;
        boolean hasSpace;
        if (wiseDownloadCondition != null) {
            boolean checkSwitchCondition = checkSwitchCondition();
            // hasApp keeps its initial false whenever the space condition is absent or of another
            // type.
            if (this.otherCondition == null || !(this.otherCondition instanceof SpaceCondition)) {
                hasSpace = false;
            } else {
                SpaceCondition spaceCondition = (SpaceCondition) this.otherCondition;
                hasSpace = spaceCondition.checkSpaceForNext();
                hasApp = spaceCondition.hasApp();
            }
            wiseDownloadCondition.setSelfUpdateConditions(checkSwitchCondition, hasSpace, hasApp);
        }
    }
}
