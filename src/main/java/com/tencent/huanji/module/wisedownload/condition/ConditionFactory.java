/*
 * Builds the threshold condition that matches a requested type from a policy. Only the switch,
 * primary and time types produce an object. A null policy or any other type returns null. With a
 * non-null policy, a null type throws NullPointerException from the enum switch.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;

public class ConditionFactory {
    public static ThresholdCondition createCondition(WiseDownloadPolicy policy, ThresholdCondition.CONDITION_TYPE type) {
        ThresholdCondition condition = null;
        if (policy != null) {
            switch (type) {
                case CONDITION_SWITCH:
                    condition = new SwitchCondition(policy);
                    break;
                case CONDITION_PRIMARY:
                    condition = new PrimaryCondition(policy);
                    break;
                case CONDITION_TIME:
                    condition = new TimeWindowCondition(policy);
                    break;
            }
        }
        return condition;
    }
}
