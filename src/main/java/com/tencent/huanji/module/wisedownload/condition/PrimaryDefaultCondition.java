package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadUtils;

/**
 * Primary condition of the booking policy (DefaultWiseDownloadPolicy).
 */
public class PrimaryDefaultCondition extends PrimaryCondition {
    public PrimaryDefaultCondition(WiseDownloadPolicy policy) {
        super(policy);
    }

    @Override
    public boolean checkPrimaryScreen() {
        // A matching allowance for type 5 (booking) in the config passes on its own. Otherwise the
        // screen rule from the base class decides.
        boolean allowed = ((this.config != null && WiseDownloadUtils.isAllowedForType(this.config, 5)) || isScreenAllowed());
        if (!allowed) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_SCREEN);
        }
        return allowed;
    }
}
