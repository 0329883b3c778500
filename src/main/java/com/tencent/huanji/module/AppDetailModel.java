package com.tencent.huanji.module;

import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.GetAppSimpleDetailRequest;

import java.util.ArrayList;

/**
 * The simple app detail request of the old finish screen, for a list of packages; callbacks get
 * the first detail.
 */
public class AppDetailModel extends AppSimpleDetailEngine {
    public int sendRequest(ArrayList<AppDetailParam> params) {
        GetAppSimpleDetailRequest request = new GetAppSimpleDetailRequest();
        request.appDetailParamList = params;
        return send(request);
    }
}
