/*
 * Condition that reads no policy and always passes, recording OK.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;

public class NoOpCondition extends ThresholdCondition {
    public boolean passesAll() {
        return true;
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
    }

    @Override
    public boolean checkAll() {
        // No config or device state is consulted, so the outcome never varies.
        setResult(CONDITION_RESULT_CODE.OK);
        return passesAll();
    }
}
