/*
 * Passes exactly when the policy reported itself enabled at construction. A null policy leaves it
 * disabled.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;

public class SwitchCondition extends ThresholdCondition {
    public boolean enabled;

    public SwitchCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            this.enabled = policy.isEnabled();
        }
    }

    @Override
    public boolean checkAll() {
        // Leaves the inherited result code untouched, and the flag is not re-read after
        // construction.
        return this.enabled;
    }
}
