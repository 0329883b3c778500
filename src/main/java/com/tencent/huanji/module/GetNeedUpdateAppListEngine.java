package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.CallbackHelper;
import com.tencent.huanji.module.callback.NeedUpdateAppListCallback;
import com.tencent.huanji.protocol.jce.ApkFileInfo;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Update check for received APKs: sends the file info of each (keyed by its cache key) and gets
 * back the packages with a newer version and where to download it. Callbacks are called on the
 * main thread.
 */
public class GetNeedUpdateAppListEngine extends BaseEngine<NeedUpdateAppListCallback> {

    public int sendRequest(Map<String, ApkFileInfoV2> apkFileInfoMap) {
        GetNeedUpDateAppListRequest request = new GetNeedUpDateAppListRequest();
        request.apkFileMap = new HashMap<String, ApkFileInfo>();
        request.apkFileV2Map = apkFileInfoMap;
        return send(request);
    }

    @Override
    protected void onRequestSuccessed(final int seq, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<NeedUpdateAppListCallback>() {
            @Override
            public void call(NeedUpdateAppListCallback callback) {
                callback.onStructPairResultById(seq, request, response);
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errorCode, final JceStruct request, final JceStruct response) {
        notifyDataChangedInMainThread(new CallbackHelper.Caller<NeedUpdateAppListCallback>() {
            @Override
            public void call(NeedUpdateAppListCallback callback) {
                callback.onStructPairResult(seq, errorCode, request, response);
            }
        });
    }
}
