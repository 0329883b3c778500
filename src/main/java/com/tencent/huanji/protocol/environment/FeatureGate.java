/*
 * Answers whether a numbered feature is on; obtained through ProtocolCodec.getSwitchChecker.
 */
package com.tencent.huanji.protocol.environment;

public interface FeatureGate {
    boolean isFeatureEnabled(int featureId);
}
