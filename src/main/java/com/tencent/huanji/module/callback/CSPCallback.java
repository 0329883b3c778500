/*
 * Declares one method per cloud response type, add and get, each delivered with two ints; an
 * implementer must supply both.
 */
package com.tencent.huanji.module.callback;

import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;

public interface CSPCallback extends ActionCallback {
    void onAddCSPResponse(int i, int i2, AddCSPToCloudResponse addCSPToCloudResponse);

    void onGetCSPResponse(int i, int i2, GetCSPFromCloudResponse getCSPFromCloudResponse);
}
