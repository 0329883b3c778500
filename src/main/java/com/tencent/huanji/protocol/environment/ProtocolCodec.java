/*
 * Abstract hooks that Environment2 forwards to for encryption eligibility, command ids, response
 * transformation and the feature gate.
 */
package com.tencent.huanji.protocol.environment;

import com.qq.taf.jce.JceStruct;

public abstract class ProtocolCodec {

    public abstract boolean isEncryptable(JceStruct req);

    public abstract int getCmdId(JceStruct req);

    public abstract JceStruct transformStruct(JceStruct rsp);

    public abstract FeatureGate getSwitchChecker();
}
