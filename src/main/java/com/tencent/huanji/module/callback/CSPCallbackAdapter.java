/*
 * Implements both CSPCallback methods as empty bodies, so a subclass can override only the
 * response it handles and the other is silently ignored.
 */
package com.tencent.huanji.module.callback;

import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;

public class CSPCallbackAdapter implements CSPCallback {
    @Override
    public void onAddCSPResponse(int i, int i2, AddCSPToCloudResponse addCSPToCloudResponse) {
    }

    @Override
    public void onGetCSPResponse(int i, int i2, GetCSPFromCloudResponse getCSPFromCloudResponse) {
    }
}
